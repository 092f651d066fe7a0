/*
 * toString builds a JSON object of the ids and op, adding parent_span_id and origin only when they
 * are non-null.
 */
package io.sentry;

import io.sentry.protocol.SentryId;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Sentry's SpanContext: trace, span, operation, parent and origin; toString is its JSON. */
public final class SpanContext {
    private final SentryId traceId;
    private final SpanId spanId;
    private final String op;
    private final SpanId parentSpanId;
    public String origin;

    public SpanContext(SentryId traceId, SpanId spanId, String op, SpanId parentSpanId) {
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
            if (origin != null) {
                json.put("origin", origin);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
