// Stand-in for the legal-aid server (stub for tests and the start command): news articles and article favourites.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /news_home.php, /news_home_list.php, /news_list.php, /news_show.php, /news_show_collect.php.
 * Articles (table "news") list newest first; categories are table "news_cats"; favourites are
 * table "news_favs", rows {uid, rid (article id), title, utime}.
 */
final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(StubServer s) {
        s.route("/news_home.php", NewsRoutes::home);
        s.route("/news_home_list.php", req -> Reply.pageOf(req, list(req, "")));
        s.route("/news_list.php", req -> Reply.pageOf(req, list(req, req.get("cid"))));
        s.route("/news_show.php", NewsRoutes::show);
        s.route("/news_show_collect.php", NewsRoutes::collect);
    }

    /** An article as the lists read it (no content). */
    private static Map<String, Object> item(Store st, Map<String, Object> n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.get("id"));
        m.put("title", n.get("title"));
        m.put("img", st.abs(n.get("img")));
        m.put("source", n.get("source") == null ? "" : n.get("source"));
        m.put("update_time", n.get("update_time"));
        m.put("cname", n.get("cname"));
        return m;
    }

    /** All stored articles, newest first. */
    private static List<Map<String, Object>> newest(Store st) {
        List<Map<String, Object>> all = new ArrayList<>(st.table("news"));
        all.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("update_time")))
                .thenComparing(n -> Integer.parseInt(String.valueOf(n.get("id")))).reversed());
        return all;
    }

    /** The articles of a category (all when cid is ""), newest first, as list items. */
    private static List<Map<String, Object>> list(Req req, String cid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : newest(req.store())) {
            if (cid.isEmpty() || cid.equals(String.valueOf(n.get("cid")))) rows.add(item(req.store(), n));
        }
        return rows;
    }

    /** The newest five featured articles (ad) and the categories (nav). */
    private static Reply home(Req req) {
        List<Map<String, Object>> ad = new ArrayList<>();
        for (Map<String, Object> n : newest(req.store())) {
            if ("1".equals(String.valueOf(n.get("featured"))) && ad.size() < 5) ad.add(item(req.store(), n));
        }
        List<Map<String, Object>> nav = new ArrayList<>();
        for (Map<String, Object> c : req.store().table("news_cats")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(c.get("id")));
            m.put("name", c.get("name"));
            nav.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ad", ad);
        m.put("nav", nav);
        return Reply.ok(m);
    }

    /** The article with its content, and status 1 when the uid given has it in favourites. */
    private static Reply show(Req req) throws ApiError {
        Map<String, Object> n = req.store().find("news", "id", req.get("id"));
        if (n == null) throw new ApiError("文章不存在");
        Map<String, Object> m = item(req.store(), n);
        m.put("content", n.get("content"));
        m.put("status", req.store().findOwn("news_favs", req.get("uid"), "rid", n.get("id")) != null ? 1 : 0);
        return Reply.ok(m);
    }

    /** Toggles the article in the user's favourites; the msg says which. */
    private static Reply collect(Req req) throws ApiError {
        Store st = req.store();
        String uid = String.valueOf(req.user().get("uid"));
        Map<String, Object> n = st.find("news", "id", req.get("id"));
        if (n == null) throw new ApiError("文章不存在");
        Map<String, Object> f = st.findOwn("news_favs", uid, "rid", n.get("id"));
        if (f != null) {
            st.table("news_favs").remove(f);
            return Reply.ok(null, "已取消收藏");
        }
        f = new LinkedHashMap<>();
        f.put("uid", uid);
        f.put("rid", n.get("id"));
        f.put("title", n.get("title"));
        f.put("utime", st.now());
        st.table("news_favs").add(f);
        return Reply.ok(null, "收藏成功");
    }
}
