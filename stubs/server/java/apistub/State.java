package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API stand-in's memory. Tables are lists of JSON records, each seeded on first use from the
 * resource apistub/NAME.json (a JSON array; no file gives an empty table). Requests are answered
 * one at a time while holding this object's lock.
 */
public class State {
    /** A login: what AccountApi's login answers, and the doctor it belongs to. */
    public static class Session {
        public long uuid;
        public String userToken;
        public String videoToken;
        public transient JsonObject doctor;
    }

    /** Logins by userToken. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** Stored uploads by file name (ApiServer.storeFile). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Orders with replies a doctor has not read yet, by doctorid. */
    private final Map<String, Set<String>> unread = new HashMap<>();
    private long lastId = 100000;

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            InputStream in = State.class.getClassLoader().getResourceAsStream("apistub/" + name + ".json");
            if (in != null) {
                JsonArray seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
                for (JsonElement record : seed) table.add(record.getAsJsonObject());
            }
            tables.put(name, table);
        }
        return table;
    }

    /** The first record of the table whose field has the value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject record : table(table)) {
            JsonElement v = record.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return record;
        }
        return null;
    }

    /** A new id, unique in this server's life. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public synchronized void markUnread(String doctorid, String orderId) {
        unread.computeIfAbsent(doctorid, k -> new HashSet<>()).add(orderId);
    }

    public synchronized void markRead(String doctorid, String orderId) {
        Set<String> orders = unread.get(doctorid);
        if (orders != null) orders.remove(orderId);
    }

    public synchronized boolean isUnread(String doctorid, String orderId) {
        Set<String> orders = unread.get(doctorid);
        return orders != null && orders.contains(orderId);
    }

    public synchronized boolean hasUnread(String doctorid) {
        Set<String> orders = unread.get(doctorid);
        return orders != null && !orders.isEmpty();
    }
}
