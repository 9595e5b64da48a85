// Stand-in for the legal-aid server (stub for tests and the start command): the member's advice records, messages, favourites and online help.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.num;
import static server.Store.str;

/**
 * /user/advice_list.php, /user/advice_book.php, /user/advice_show.php, /user/advice_retime.php,
 * /user/advice_resetlawyer.php, /user/message.php, /user/message_change.php, /user/collect_info.php,
 * /user/collect_info_del.php, /user/collect_law.php, /user/collect_law_del.php, /user/online_help.php.
 * All need uid and token and touch only the user's own rows (tables "advices", "messages", "news_favs",
 * "lawyer_follows"). A booking may be moved or given to another lawyer while it holds its slot
 * (status 1–3); it then waits for confirmation again (2 已改约). Refusals of those two are status -1.
 */
final class MyAdviceRoutes {
    private MyAdviceRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/advice_list.php", MyAdviceRoutes::list);
        s.route("/user/advice_book.php", req -> Reply.ok(detail(req.store(), own(req, "id", 0))));
        s.route("/user/advice_show.php", MyAdviceRoutes::show);
        s.route("/user/advice_retime.php", MyAdviceRoutes::retime);
        s.route("/user/advice_resetlawyer.php", MyAdviceRoutes::resetLawyer);
        s.route("/user/message.php", MyAdviceRoutes::messages);
        s.route("/user/message_change.php", MyAdviceRoutes::messageRead);
        s.route("/user/collect_info.php", MyAdviceRoutes::articles);
        s.route("/user/collect_info_del.php", req -> unfavour(req, "news_favs", "rid", "已取消收藏"));
        s.route("/user/collect_law.php", MyAdviceRoutes::lawyers);
        s.route("/user/collect_law_del.php", req -> unfavour(req, "lawyer_follows", "lid", "已取消关注"));
        s.route("/user/online_help.php", req -> {
            req.user();
            return Reply.ok(AdviceRoutes.help(req.store(), req.get("area")));
        });
    }

    /** The user's rows of a table, newest (highest id, or latest utime) first. */
    private static List<Map<String, Object>> mine(Store st, String table, String uid, String newest) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : st.table(table)) {
            if (uid.equals(str(r.get("uid")))) rows.add(r);
        }
        Collections.reverse(rows);
        if ("id".equals(newest)) rows.sort(Comparator.comparingInt((Map<String, Object> r) -> -num(r.get("id"))));
        else rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get(newest))).reversed());
        return rows;
    }

    /** The user's advice record named by the param key; refused with status when it is not the user's. */
    private static Map<String, Object> own(Req req, String key, int status) throws ApiError {
        Map<String, Object> a = req.store().findOwn("advices", req.user().get("uid"), "id", req.get(key));
        if (a == null) throw new ApiError(status, "咨询记录不存在");
        return a;
    }

    private static Reply list(Req req) throws ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : mine(req.store(), "advices", str(req.user().get("uid")), "id")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.get("id"));
            m.put("number", a.get("number"));
            m.put("add_time", a.get("add_time"));
            m.put("status", AdviceRoutes.status(a));
            m.put("status_id", a.get("status_id"));
            m.put("link", a.get("link"));
            m.put("lawyer", str(a.get("lawyer")));
            rows.add(m);
        }
        return Reply.pageOf(req, rows);
    }

    /** A record as ModelMyAdviceComment reads it; display 1 when it has a reply. */
    private static Map<String, Object> detail(Store st, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", AdviceRoutes.status(a));
        m.put("status_id", a.get("status_id"));
        for (String k : new String[]{"type", "name", "sex", "nationality", "nation", "id_number", "other_number",
                "link_address", "link_phone", "content", "case_type", "reply_content", "reply_man",
                "reply_man_workplace", "reply_time"}) {
            m.put(k, str(a.get(k)));
        }
        m.put("display", str(a.get("reply_content")).isEmpty() ? 0 : 1);
        return m;
    }

    /**
     * A booking as ModelMyAdviceVideo reads it: recheck 1 while it may be moved or given to another
     * lawyer, video 1 when it is confirmed (已预约) and the call may start, disremark 1 when it was
     * refused and video_check_remark says why.
     */
    private static Reply show(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> a = own(req, "id", 0);
        Map<String, Object> m = detail(st, a);
        Map<String, Object> l = st.find("lawyers", "id", a.get("lid"));
        int s = num(a.get("status_id"));
        m.put("lawyer", str(a.get("lawyer")));
        m.put("video_start_time", str(a.get("video_day")));
        m.put("video_end_time", str(a.get("video_time")));
        m.put("video_check_remark", str(a.get("video_check_remark")));
        m.put("recheck", AdviceRoutes.active(a) ? 1 : 0);
        m.put("video", num(a.get("link")) == 1 && s == 3 ? 1 : 0);
        m.put("disremark", num(a.get("link")) == 1 && s == 5 ? 1 : 0);
        m.put("fish", l == null ? "" : str(l.get("fish")));
        m.put("lid", num(a.get("lid")));
        m.put("phone", l == null ? "" : str(l.get("phone")));
        return Reply.ok(m);
    }

    private static Map<String, Object> movable(Req req) throws ApiError {
        Map<String, Object> a = own(req, "aid", -1);
        if (!AdviceRoutes.active(a)) {
            throw new ApiError(-1, "该咨询" + (num(a.get("link")) == 1 ? "当前状态为“" + AdviceRoutes.status(a) + "”" : "不是视频咨询")
                    + "，不能再修改预约");
        }
        return a;
    }

    /** Moves the booking to another free slot of its lawyer. */
    private static Reply retime(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> a = movable(req);
        String time = req.get("video_time").trim();
        String day = AdviceRoutes.free(st, a.get("lid"), req.get("video_day"), time, a.get("id"), -1);
        a.put("video_day", day);
        a.put("video_time", time);
        a.put("status_id", 2);
        st.message(str(a.get("uid")), "视频咨询已改约",
                "您的视频咨询（编号" + a.get("number") + "）已改约至 " + day + " " + time + "，请等待律师确认。");
        return Reply.ok(new LinkedHashMap<>(), "预约时间已修改，请等待律师确认");
    }

    /** Gives the booking to another lawyer at a free slot of that lawyer. */
    private static Reply resetLawyer(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> a = movable(req);
        Map<String, Object> l = st.find("lawyers", "id", req.get("lid"));
        if (l == null) throw new ApiError(-1, "请选择律师");
        if (str(l.get("id")).equals(str(a.get("lid")))) throw new ApiError(-1, "该咨询已预约此律师，请选择其他律师");
        String time = req.get("video_time").trim();
        String day = AdviceRoutes.free(st, l.get("id"), req.get("video_day"), time, a.get("id"), -1);
        a.put("lid", l.get("id"));
        a.put("lawyer", l.get("name"));
        a.put("video_day", day);
        a.put("video_time", time);
        a.put("status_id", 2);
        st.message(str(a.get("uid")), "视频咨询已更换律师",
                "您的视频咨询（编号" + a.get("number") + "）已更换为" + l.get("name") + "律师，时间 " + day + " " + time + "，请等待律师确认。");
        return Reply.ok(new LinkedHashMap<>(), "已更换为" + l.get("name") + "律师，请等待律师确认");
    }

    private static Reply messages(Req req) throws ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : mine(req.store(), "messages", str(req.user().get("uid")), "id")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "title", "content", "add_time", "status"}) m.put(k, r.get(k));
            m.put("openstatus", 0);
            rows.add(m);
        }
        return Reply.pageOf(req, rows);
    }

    /** Marks the user's message read. */
    private static Reply messageRead(Req req) throws ApiError {
        Map<String, Object> m = req.store().findOwn("messages", req.user().get("uid"), "id", req.get("id"));
        if (m == null) throw new ApiError("消息不存在");
        m.put("status", 1);
        return Reply.ok(new LinkedHashMap<>(), "已读");
    }

    /** The user's favourite articles (ModelFavArticle), newest first. */
    private static Reply articles(Req req) throws ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : mine(req.store(), "news_favs", str(req.user().get("uid")), "utime")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rid", num(f.get("rid")));
            m.put("title", str(f.get("title")));
            m.put("utime", str(f.get("utime")));
            rows.add(m);
        }
        return Reply.pageOf(req, rows);
    }

    /** The lawyers the user follows (ModelFavLayer), newest first. */
    private static Reply lawyers(Req req) throws ApiError {
        Store st = req.store();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : mine(st, "lawyer_follows", str(req.user().get("uid")), "utime")) {
            Map<String, Object> l = st.find("lawyers", "id", f.get("lid"));
            if (l == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rid", num(l.get("id")));
            m.put("name", l.get("name"));
            m.put("utime", str(f.get("utime")));
            m.put("avatar", st.abs(l.get("avatar")));
            m.put("work_start_year", str(l.get("work_start_year")));
            m.put("good_area", l.get("good_area"));
            rows.add(m);
        }
        return Reply.pageOf(req, rows);
    }

    /** Removes the user's favourite whose key equals rid. */
    private static Reply unfavour(Req req, String table, String key, String msg) throws ApiError {
        Map<String, Object> f = req.store().findOwn(table, req.user().get("uid"), key, req.get("rid"));
        if (f == null) throw new ApiError("该收藏不存在");
        req.store().table(table).remove(f);
        return Reply.ok(new LinkedHashMap<>(), msg);
    }
}
