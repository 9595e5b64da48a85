// Stand-in for the legal-aid server (stub for tests and the start command): its in-memory state.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables of rows (maps), each seeded on first use from the classpath file /server/seed/&lt;name&gt;.json
 * (a JSON array of objects) or empty; the SMS codes sent; the uploaded files. Whole JSON numbers
 * become Integers (Long when too big), so a seeded 3 stays 3.
 */
public final class Store {
    private final String baseUrl;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int fileCount;
    /** mobile → the last SMS code sent to it. */
    public final Map<String, String> codes = new HashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The live rows of a table. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            String text = resource(name + ".json");
            if (text != null) {
                for (Object o : (List<Object>) parse(text)) rows.add((Map<String, Object>) o);
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The next free id: the largest "id" ("uid" in users) + 1. */
    public synchronized int nextId(String table) {
        String key = "users".equals(table) ? "uid" : "id";
        int max = 0;
        for (Map<String, Object> r : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(String.valueOf(r.get(key))));
            } catch (NumberFormatException ignored) {
                // rows without a numeric id do not count
            }
        }
        return max + 1;
    }

    /** The first row whose key's value equals value, both compared as strings; null if none. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (r.get(key) != null && String.valueOf(r.get(key)).equals(String.valueOf(value))) return r;
        }
        return null;
    }

    /** The user's (uid's) first row whose key's value equals value, compared as strings; null if none. */
    public synchronized Map<String, Object> findOwn(String table, Object uid, String key, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (r.get(key) != null && str(value).equals(str(r.get(key))) && str(uid).equals(str(r.get("uid")))) return r;
        }
        return null;
    }

    /** A fresh six-digit code for the mobile, kept, and printed as the SMS gateway's stand-in. */
    public synchronized String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[sms] " + mobile + " code " + code);
        return code;
    }

    /** A fresh login token. */
    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Adds an unread message (status 0) for the user and returns it. */
    public synchronized Map<String, Object> message(String uid, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextId("messages"));
        m.put("uid", uid);
        m.put("title", title);
        m.put("content", content);
        m.put("add_time", now());
        m.put("status", 0);
        table("messages").add(m);
        return m;
    }

    /** The user's unread messages. */
    public synchronized int unread(String uid) {
        int n = 0;
        for (Map<String, Object> m : table("messages")) {
            if (uid.equals(String.valueOf(m.get("uid"))) && "0".equals(String.valueOf(m.get("status")))) n++;
        }
        return n;
    }

    /** Keeps the bytes and returns the absolute URL at which the server serves them (/files/…). */
    public synchronized String saveFile(String name, byte[] data) {
        String clean = name == null ? "" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = (++fileCount) + "_" + (clean.isEmpty() ? "file" : clean);
        files.put(key, data);
        return baseUrl + "/files/" + key;
    }

    /** An uploaded file by its name under /files/; null if none. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** A server-relative path ("/static/…") made absolute at this server; other text unchanged. */
    public String abs(Object path) {
        String p = path == null ? "" : String.valueOf(path);
        return p.startsWith("/") ? baseUrl + p : p;
    }

    /** Now as "yyyy-MM-dd HH:mm". */
    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A seed file's bytes from /server/seed/; null if absent. */
    public byte[] resourceBytes(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed/" + name)) {
            return in == null ? null : Req.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A seed file's text; null if absent. */
    public String resource(String name) {
        byte[] b = resourceBytes(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** A stored value as text; "" for null. */
    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A stored value as a whole number; 0 when it is none. */
    static int num(Object o) {
        try {
            return Integer.parseInt(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** JSON text as maps, lists, Strings, Booleans and numbers (whole ones as Integer or Long). */
    public static Object parse(String json) {
        return toJava(Reply.GSON.fromJson(json, JsonElement.class));
    }

    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) m.put(f.getKey(), toJava(f.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(toJava(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (!p.isNumber()) return p.getAsString();
        BigDecimal d = p.getAsBigDecimal();
        try {
            return d.intValueExact();
        } catch (ArithmeticException notInt) {
            try {
                return d.longValueExact();
            } catch (ArithmeticException notLong) {
                return d.doubleValue();
            }
        }
    }
}
