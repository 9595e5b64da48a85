// Stand-in for the legal-aid server (stub for tests and the start command): configuration, regions, home totals, help centre.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** /config.json and /region.json (raw), /index.php, /help_list.php, /help_show.php. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.route("/config.json", HomeRoutes::config);
        s.route("/region.json", req -> Reply.json(req.store().resource("region.json")));
        s.route("/index.php", HomeRoutes::index);
        s.route("/help_list.php", HomeRoutes::helpList);
        s.route("/help_show.php", HomeRoutes::helpShow);
    }

    /** The seed config with its server-relative links ("/static/…") made absolute. */
    @SuppressWarnings("unchecked")
    private static Reply config(Req req) {
        Map<String, Object> config = (Map<String, Object>) Store.parse(req.store().resource("config.json"));
        for (Map.Entry<String, Object> e : config.entrySet()) {
            if (e.getValue() instanceof String) e.setValue(req.store().abs(e.getValue()));
        }
        return Reply.json(Reply.GSON.toJson(config));
    }

    /** The totals counted from the stored applications, advice bookings and articles, and the banner. */
    private static Reply index(Req req) {
        Store st = req.store();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aid_total", String.valueOf(st.table("applications").size()));
        m.put("adv_total", String.valueOf(st.table("advices").size()));
        m.put("info_total", String.valueOf(st.table("news").size()));
        m.put("banner", st.abs("/static/banner.png"));
        return Reply.ok(m);
    }

    private static Reply helpList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : req.store().table("helps")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(h.get("id")));
            m.put("title", h.get("title"));
            m.put("img", req.store().abs(h.get("img")));
            rows.add(m);
        }
        return Reply.pageOf(req, rows);
    }

    private static Reply helpShow(Req req) throws ApiError {
        Map<String, Object> h = req.store().find("helps", "id", req.get("id"));
        if (h == null) throw new ApiError("帮助内容不存在");
        Map<String, Object> m = new LinkedHashMap<>(h);
        m.put("id", String.valueOf(h.get("id")));
        m.put("img", req.store().abs(h.get("img")));
        return Reply.ok(m);
    }
}
