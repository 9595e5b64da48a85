// Stand-in for the legal-aid server (stub for tests and the start command): legal advice — online help, lawyers, video bookings, left messages.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.num;
import static server.Store.str;

/**
 * /lawyer_help.php, /lawyer_list_search.php, /lawyer_list.php, /lawyer_show.php, /lawyer_show_collect.php,
 * /lawyer_name.php, /lawyer_normal.php, /calendar.json, /lawyer_video.php, /lawyer_message.php.
 * Tables: "lawyers", "lawyer_areas" (the area filter), "lawyer_follows" {uid, lid, utime}, "online_help"
 * (phone and video settings per area; the row with area "" is the default) and "advices": the users'
 * video bookings (link 1) and left messages (link 2).
 * A booking's status_id: 1 待审核, 2 已改约 (moved, waits for confirmation again), 3 已预约, 4 已完成,
 * 5 未通过; 1–3 hold their slot and may still be moved. A message's: 1 待答复, 2 已答复.
 */
final class AdviceRoutes {
    /** The time slots of every working day. */
    private static final List<String> SLOTS = Arrays.asList("09:00-10:00", "10:00-11:00", "11:00-12:00",
            "14:00-15:00", "15:00-16:00", "16:00-17:00");
    /** The calendar covers this many days from today on; Monday to Friday are working days. */
    private static final int DAYS = 28;
    /** The form fields of a booking or message that must not be empty, with their labels. */
    private static final String[] REQUIRED = {"name", "姓名", "sex", "性别", "nationality", "国籍/地区", "nation", "民族",
            "id_number", "身份证号码", "link_address", "联系地址", "link_phone", "联系电话", "content", "咨询内容"};
    private static final String[] FORM = {"name", "sex", "nationality", "nation", "id_number", "other_number",
            "link_address", "link_phone", "content", "location"};

    private AdviceRoutes() {
    }

    static void register(StubServer s) {
        s.route("/lawyer_help.php", req -> Reply.ok(help(req.store(), req.get("area"))));
        s.route("/lawyer_list_search.php", AdviceRoutes::search);
        s.route("/lawyer_list.php", AdviceRoutes::list);
        s.route("/lawyer_show.php", AdviceRoutes::show);
        s.route("/lawyer_show_collect.php", AdviceRoutes::collect);
        s.route("/lawyer_name.php", req -> Reply.ok(prefill(req, 1)));
        s.route("/lawyer_normal.php", req -> Reply.ok(prefill(req, 2)));
        s.route("/calendar.json", req -> Reply.json(Reply.GSON.toJson(calendar())));
        s.route("/lawyer_video.php", AdviceRoutes::video);
        s.route("/lawyer_message.php", AdviceRoutes::message);
    }

    /** The phone and video settings of an area (ModelOnlieHelp); the default row when the area has none. */
    static Map<String, Object> help(Store st, String area) {
        Map<String, Object> row = st.find("online_help", "area", area.trim());
        if (row == null) row = st.find("online_help", "area", "");
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"phone", "display", "fish", "videoflag", "videotip"}) m.put(k, row.get(k));
        return m;
    }

    private static Map<String, Object> item(Object id, Object name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(id));
        m.put("name", name);
        return m;
    }

    /** The area filter (all areas first) and the sort choices of the lawyer list. */
    private static Reply search(Req req) {
        List<Map<String, Object>> area = new ArrayList<>();
        area.add(item("", "全部地区"));
        for (Map<String, Object> a : req.store().table("lawyer_areas")) area.add(item(a.get("id"), a.get("name")));
        List<Map<String, Object>> sort = new ArrayList<>();
        sort.add(item("", "默认排序"));
        sort.add(item("1", "执业年限最长"));
        sort.add(item("2", "服务次数最多"));
        sort.add(item("3", "人气最高"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("area", area);
        m.put("sort", sort);
        return Reply.ok(m);
    }

    /** A lawyer as the app's ModelLayer reads it. */
    private static Map<String, Object> lawyer(Store st, Map<String, Object> l, boolean followed) {
        Map<String, Object> m = new LinkedHashMap<>(l);
        m.remove("area_id");
        m.remove("phone");
        m.remove("fish");
        m.put("avatar", st.abs(l.get("avatar")));
        m.put("collect_status", followed ? 1 : 0);
        return m;
    }

    /**
     * A page of lawyers in area cid (all when empty), ordered by order: 1 longest practice, 2 most
     * consultations, 3 most viewed, else online ones first. When aid names a booking being given to
     * another lawyer, its present lawyer is left out.
     */
    private static Reply list(Req req) {
        Store st = req.store();
        String cid = req.get("cid");
        Map<String, Object> advice = req.getInt("aid", 0) > 0 ? st.find("advices", "id", req.get("aid")) : null;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : st.table("lawyers")) {
            if (!cid.isEmpty() && !cid.equals(str(l.get("area_id")))) continue;
            if (advice != null && str(advice.get("lid")).equals(str(l.get("id")))) continue;
            rows.add(l);
        }
        Comparator<Map<String, Object>> byId = Comparator.comparingInt(l -> num(l.get("id")));
        String key;
        int sign;
        switch (req.get("order")) {
            case "1": key = "work_start_year"; sign = 1; break;
            case "2": key = "ser_total"; sign = -1; break;
            case "3": key = "click"; sign = -1; break;
            default: key = "push"; sign = -1; break;
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> l) -> sign * num(l.get(key))).thenComparing(byId));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : rows) out.add(lawyer(st, l, false));
        return Reply.pageOf(req, out);
    }

    /** One lawyer, counted as viewed once more; collect_status 1 when the uid given follows the lawyer. */
    private static Reply show(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> l = st.find("lawyers", "id", req.get("id"));
        if (l == null) throw new ApiError("律师不存在");
        l.put("click", num(l.get("click")) + 1);
        return Reply.ok(lawyer(st, l, st.findOwn("lawyer_follows", req.get("uid"), "lid", l.get("id")) != null));
    }

    /** Follows the lawyer, or stops following; the msg says which. */
    private static Reply collect(Req req) throws ApiError {
        Store st = req.store();
        String uid = str(req.user().get("uid"));
        Map<String, Object> l = st.find("lawyers", "id", req.get("id"));
        if (l == null) throw new ApiError("律师不存在");
        Map<String, Object> f = st.findOwn("lawyer_follows", uid, "lid", l.get("id"));
        if (f != null) {
            st.table("lawyer_follows").remove(f);
            return Reply.ok(null, "已取消关注");
        }
        f = new LinkedHashMap<>();
        f.put("uid", uid);
        f.put("lid", l.get("id"));
        f.put("utime", st.now());
        st.table("lawyer_follows").add(f);
        return Reply.ok(null, "关注成功");
    }

    /** The user's newest advice record of that link (else of any), or null. */
    private static Map<String, Object> last(Store st, String uid, int link) {
        Map<String, Object> same = null;
        Map<String, Object> any = null;
        for (Map<String, Object> a : st.table("advices")) {
            if (!uid.equals(str(a.get("uid")))) continue;
            if (any == null || num(a.get("id")) > num(any.get("id"))) any = a;
            if (num(a.get("link")) == link && (same == null || num(a.get("id")) > num(same.get("id")))) same = a;
        }
        return same != null ? same : any;
    }

    /** The applicant's details for a new booking (link 1) or message (link 2): from the last record, else the account. */
    private static Map<String, Object> prefill(Req req, int link) throws ApiError {
        Map<String, Object> u = req.user();
        Map<String, Object> a = last(req.store(), str(u.get("uid")), link);
        Map<String, Object> m = new LinkedHashMap<>();
        if (a != null) {
            for (String k : FORM) m.put(k, str(a.get(k)));
        } else {
            m.put("name", str(u.get("realname")));
            m.put("sex", str(u.get("sex")));
            m.put("nationality", "中国");
            m.put("nation", str(u.get("nation")));
            m.put("id_number", str(u.get("id_number")));
            m.put("other_number", "");
            m.put("link_address", "");
            m.put("link_phone", str(u.get("mobile")));
        }
        m.remove("location");
        m.put("content", "");
        return m;
    }

    /** Today's and the coming days' working days (Monday to Friday) and holidays, and the time slots. */
    private static Map<String, Object> calendar() {
        List<String> work = new ArrayList<>();
        List<String> holiday = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? holiday : work).add(f.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("workday", work);
        m.put("holiday", holiday);
        m.put("time", SLOTS);
        return m;
    }

    /** A day as the date picker sends it ("2024-5-7" or "2024-05-07") as "yyyy-MM-dd"; "" when it is no date. */
    private static String day(String text) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(text.trim()));
        } catch (ParseException e) {
            return "";
        }
    }

    /** Whether a booking still holds its slot and may be moved (待审核, 已改约, 已预约). */
    static boolean active(Map<String, Object> a) {
        int s = num(a.get("status_id"));
        return num(a.get("link")) == 1 && s >= 1 && s <= 3;
    }

    /**
     * Checks that the lawyer is free on that working day and slot (the booking self aside) and
     * returns the day as "yyyy-MM-dd"; refuses with status otherwise.
     */
    static String free(Store st, Object lid, String videoDay, String time, Object self, int status) throws ApiError {
        String day = day(videoDay);
        if (day.isEmpty() || time.isEmpty()) throw new ApiError(status, "请选择咨询日期和时间");
        if (!((List<?>) calendar().get("workday")).contains(day)) throw new ApiError(status, day + " 不是可预约的工作日，请重新选择");
        if (!SLOTS.contains(time)) throw new ApiError(status, "请选择可预约的时间段");
        for (Map<String, Object> a : st.table("advices")) {
            if (active(a) && str(lid).equals(str(a.get("lid"))) && day.equals(a.get("video_day"))
                    && time.equals(a.get("video_time")) && !str(a.get("id")).equals(str(self))) {
                throw new ApiError(status, "该律师" + day + " " + time + "已有预约，请选择其他时间");
            }
        }
        return day;
    }

    /** A new advice record of the user from the form sent (link 1 booking, 2 message), status 1. */
    private static Map<String, Object> record(Req req, Map<String, Object> u, int link) throws ApiError {
        for (int i = 0; i < REQUIRED.length; i += 2) {
            if (req.get(REQUIRED[i]).trim().isEmpty()) throw new ApiError("请填写" + REQUIRED[i + 1]);
        }
        Store st = req.store();
        Map<String, Object> a = new LinkedHashMap<>();
        int id = st.nextId("advices");
        a.put("id", id);
        a.put("uid", str(u.get("uid")));
        a.put("number", "ZX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        a.put("add_time", st.now());
        a.put("link", link);
        a.put("type", link == 1 ? "视频咨询" : "留言咨询");
        a.put("status_id", 1);
        for (String k : FORM) a.put(k, req.get(k).trim());
        for (String k : new String[]{"case_type", "video_check_remark", "reply_content", "reply_man",
                "reply_man_workplace", "reply_time", "video_day", "video_time", "lawyer"}) {
            a.put(k, "");
        }
        a.put("lid", 0);
        return a;
    }

    private static Map<String, Object> msgs(Object id, String msg1, String msg2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("msg1", msg1);
        m.put("msg2", msg2);
        return m;
    }

    /** Stores a video booking with the lawyer lid on a free working day and slot. */
    private static Reply video(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = req.user();
        Map<String, Object> l = st.find("lawyers", "id", req.get("lid"));
        if (l == null) throw new ApiError("请选择咨询律师");
        Map<String, Object> a = record(req, u, 1);
        String time = req.get("video_time").trim();
        String day = free(st, l.get("id"), req.get("video_day"), time, null, 0);
        a.put("lid", l.get("id"));
        a.put("lawyer", l.get("name"));
        a.put("video_day", day);
        a.put("video_time", time);
        st.table("advices").add(a);
        String when = l.get("name") + "律师 " + day + " " + time;
        st.message(str(u.get("uid")), "视频咨询预约已提交",
                "您预约的" + when + " 视频咨询（编号" + a.get("number") + "）已提交，请等待审核。");
        return Reply.ok(msgs(a.get("id"), "预约提交成功",
                "您已预约" + when + " 的视频咨询，预约编号" + a.get("number") + "。审核结果将通过“我的消息”通知您，届时请在“我的咨询”中发起视频。"),
                "预约提交成功");
    }

    /** Stores a left message for the lawyers to answer. */
    private static Reply message(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = req.user();
        Map<String, Object> a = record(req, u, 2);
        st.table("advices").add(a);
        st.message(str(u.get("uid")), "留言咨询已提交", "您的留言咨询（编号" + a.get("number") + "）已提交，律师答复后将通知您。");
        return Reply.ok(msgs(a.get("id"), "留言提交成功",
                "您的留言（编号" + a.get("number") + "）已提交，律师将在3个工作日内答复，答复内容可在“我的咨询”中查看。"),
                "留言提交成功");
    }

    /** The status text of an advice record. */
    static String status(Map<String, Object> a) {
        String[] texts = num(a.get("link")) == 1
                ? new String[]{"", "待审核", "已改约", "已预约", "已完成", "未通过"}
                : new String[]{"", "待答复", "已答复"};
        int s = num(a.get("status_id"));
        return s > 0 && s < texts.length ? texts[s] : "";
    }
}
