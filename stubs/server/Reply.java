// Stand-in for the legal-aid server (stub for tests and the start command): what a route answers.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

/**
 * One answer: mostly the envelope the app reads, {@code {"status":1,"msg":"…","data":<JSON>,"toalRecord":N}}
 * (the app's own spelling), with data always parsable ({@code []} or {@code {}} when there is none);
 * or raw bytes for the static JSON files, pages and pictures.
 */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int code;
    final String contentType;
    final byte[] body;

    private Reply(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope; a null data becomes {@code emptyData}. */
    static Reply envelope(int status, String msg, Object data, String emptyData, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg == null ? "" : msg);
        JsonElement d = data == null ? GSON.fromJson(emptyData, JsonElement.class) : GSON.toJsonTree(data);
        o.add("data", d);
        o.addProperty("toalRecord", total);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(Object data) {
        return ok(data, "操作成功");
    }

    /** Success; a list's toalRecord is its size. */
    public static Reply ok(Object data, String msg) {
        int total = data instanceof Collection ? ((Collection<?>) data).size() : 0;
        return envelope(1, msg, data, "{}", total);
    }

    /**
     * Cuts the page asked for by {@code pageindex} (1-based, default 1) and {@code pagesize} (default 10)
     * out of all, with toalRecord = all's size.
     */
    public static Reply pageOf(Req req, List<?> all) {
        int size = Math.max(1, req.getInt("pagesize", 10));
        int index = Math.max(1, req.getInt("pageindex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        return envelope(1, "操作成功", all.subList(from, Math.min(all.size(), from + size)), "[]", all.size());
    }

    /** Refusal: status 0, data {@code []}. */
    public static Reply fail(String msg) {
        return envelope(0, msg, null, "[]", 0);
    }

    /** Another status (e.g. -1) with a msg and data {@code []}. */
    public static Reply status(int status, String msg) {
        return envelope(status, msg, null, "[]", 0);
    }

    public static Reply raw(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply html(String html) {
        return raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Raw JSON text without the envelope (/config.json, /region.json, /calendar.json). */
    public static Reply json(String rawJson) {
        return raw("application/json; charset=utf-8", rawJson.getBytes(StandardCharsets.UTF_8));
    }

    /** A reply with another HTTP status code (404 for unknown paths, 500 for server faults). */
    static Reply withCode(int code, Reply r) {
        return new Reply(code, r.contentType, r.body);
    }
}
