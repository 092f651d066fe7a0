package bridge;

/** A call into the browser's page: expression(payload). */
public final class ScriptCall {
    public final String payload;
    public final String expression;

    public ScriptCall(String payload, String expression) {
        this.payload = payload;
        this.expression = expression;
    }
}
