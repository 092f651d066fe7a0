package io.sentry;

import io.sentry.protocol.w_2;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Sentry's SpanContext (shrunk name): trace, span, operation, parent and origin (u); toString is its JSON. */
public final class Y2_2 {
    private final w_2 traceId;
    private final a3_2 spanId;
    private final String op;
    private final a3_2 parentSpanId;
    public String u;

    public Y2_2(w_2 traceId, a3_2 spanId, String op, a3_2 parentSpanId) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.op = op;
        this.parentSpanId = parentSpanId;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("trace_id", String.valueOf(traceId));
            json.put("span_id", String.valueOf(spanId));
            if (parentSpanId != null) {
                json.put("parent_span_id", parentSpanId.toString());
            }
            json.put("op", op);
            if (u != null) {
                json.put("origin", u);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
