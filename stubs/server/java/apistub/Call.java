package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One request to the API stand-in, as an endpoint sees it: the query (the request's first map,
 * less the common params it needs not read), the JSON body (its second map), the raw body (for
 * uploads) and, for routes that need the user, the session of the logged-in doctor.
 */
public class Call {
    public final ApiServer server;
    public final State state;
    public final String path;
    public final Map<String, String> query;
    /** Null when the body is empty or not a JSON object. */
    public final JsonObject body;
    public final byte[] raw;
    /** Null on routes that do not need the user. */
    public final State.Session session;

    Call(ApiServer server, String path, Map<String, String> query, JsonObject body, byte[] raw, State.Session session) {
        this.server = server;
        this.state = server.state;
        this.path = path;
        this.query = query;
        this.body = body;
        this.raw = raw;
        this.session = session;
    }

    /** The logged-in doctor's record (routes that need the user). */
    public JsonObject doctor() {
        return session.doctor;
    }

    /** A parameter from the body, else from the query; null when absent or JSON null. */
    public String param(String name) {
        JsonElement value = body == null ? null : body.get(name);
        if (value != null && !value.isJsonNull()) return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        return query.get(name);
    }

    /** A parameter that must be there and not be empty, else the call is refused (400). */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) throw new ApiError(400, "缺少参数：" + name);
        return value;
    }

    public long number(String name) {
        String value = require(name);
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误：" + name);
        }
    }
}
