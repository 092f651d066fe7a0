package app.tauri.plugin;

import callbacks.ResultCallback;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONException;

/**
 * Stand-in for Tauri's Android API: one call from the page, with its JSON arguments; the answer
 * (a result or an error) goes to the caller's callback.
 */
public class Invoke {
    // Fields are filled by their own names too, as Kotlin's "isEink" (setter setEink) is.
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    public final String args;
    private final ResultCallback answer;

    public Invoke(String args, ResultCallback answer) {
        this.args = args;
        this.answer = answer;
    }

    public JSObject getArgs() throws JSONException {
        return new JSObject(args);
    }

    /** Fills an @InvokeArg class from the arguments. */
    public <T> T parseArgs(Class<T> type) throws Exception {
        return MAPPER.readValue(args, type);
    }

    public void resolve(JSObject data) {
        answer.onResult(data, null);
    }

    /** Resolves with no data. */
    public void resolve() {
        answer.onResult(null, null);
    }

    /** Rejects with a message. */
    public void reject(String message) {
        answer.onResult(null, message);
    }
}
