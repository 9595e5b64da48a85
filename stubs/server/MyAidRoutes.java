// Stand-in for the legal-aid server (stub for tests and the start command): the member tab's counts and the member's legal-aid applications.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.num;
import static server.Store.str;

/**
 * /user/index_num.php, /user/aid_list.php, /user/aid_show.php, /user/aid_ready.php, /user/aid_save.php,
 * /user/aid_economic.php. All need uid and token and reach only the user's own applications and forms.
 * A sent-back (3) or pending (0) application may be edited; resubmitting it (changestatus 1) makes it
 * 审核中 (1) when every material has a file, else 待上传材料 (0).
 */
final class MyAidRoutes {
    private MyAidRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/index_num.php", MyAidRoutes::indexNum);
        s.route("/user/aid_list.php", MyAidRoutes::list);
        s.route("/user/aid_show.php", req -> Reply.ok(AidRoutes.view(req.store(), AidRoutes.own(req, "id"))));
        s.route("/user/aid_ready.php", MyAidRoutes::ready);
        s.route("/user/aid_save.php", MyAidRoutes::save);
        s.route("/user/aid_economic.php", MyAidRoutes::economic);
    }

    private static int count(Store st, String table, String uid) {
        int n = 0;
        for (Map<String, Object> r : st.table(table)) {
            if (uid.equals(str(r.get("uid")))) n++;
        }
        return n;
    }

    /** The user's counts of applications, advice records and unread messages, avatar and real-name status. */
    private static Reply indexNum(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = req.user();
        String uid = str(u.get("uid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aid_total", String.valueOf(count(st, "applications", uid)));
        m.put("adv_total", String.valueOf(count(st, "advices", uid)));
        m.put("mes_total", String.valueOf(st.unread(uid)));
        m.put("avatar", st.abs(u.get("avatar")));
        m.put("auth_status", num(u.get("auth_status")));
        return Reply.ok(m);
    }

    /** The user's applications, newest first. */
    private static Reply list(Req req) throws ApiError {
        Store st = req.store();
        String uid = str(req.user().get("uid"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : st.table("applications")) {
            if (uid.equals(str(a.get("uid")))) mine.add(a);
        }
        mine.sort(Comparator.comparing((Map<String, Object> a) -> str(a.get("add_time")))
                .thenComparingInt(a -> num(a.get("id"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : mine) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.get("id"));
            m.put("number", a.get("number"));
            m.put("add_time", a.get("add_time"));
            m.put("status", AidRoutes.STATUS[num(a.get("status_id"))]);
            m.put("status_id", a.get("status_id"));
            m.put("legal_aid_matter", a.get("legal_aid_matter"));
            m.put("case_reason", AidRoutes.caseReason(st, a));
            rows.add(m);
        }
        return Reply.pageOf(req, rows);
    }

    /** What a pending application (status 0) still needs. */
    private static Reply ready(Req req) throws ApiError {
        Map<String, Object> a = AidRoutes.own(req, "aid");
        if (num(a.get("status_id")) != 0) throw new ApiError("该申请" + AidRoutes.STATUS[num(a.get("status_id"))] + "，无需再上传材料");
        return Reply.ok(AidRoutes.responseAid(req.store(), a));
    }

    /** Stores the edits of a sent-back or pending application; changestatus 1 checks them and resubmits. */
    private static Reply save(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> a = AidRoutes.own(req, "id");
        int s = num(a.get("status_id"));
        if (s != 0 && s != 3) throw new ApiError("该申请" + AidRoutes.STATUS[s] + "，不能再修改");
        boolean submit = req.getInt("changestatus", 0) == 1;
        AidRoutes.fill(req, a, submit);
        if (!submit) return Reply.ok(new LinkedHashMap<>(), "保存成功");
        int to = AidRoutes.complete(a) ? 1 : 0;
        a.put("status_id", to);
        a.put("reason", "");
        st.message(str(a.get("uid")), "法律援助申请已重新提交", "您的法律援助申请（编号" + a.get("number") + "）已重新提交，"
                + (to == 1 ? "正在审核。" : "请上传案件材料。"));
        return Reply.ok(new LinkedHashMap<>(), "申请已重新提交");
    }

    /** The user's economic form by id (eid), read-only. */
    private static Reply economic(Req req) throws ApiError {
        Map<String, Object> e = req.store().findOwn("economies", req.user().get("uid"), "id", req.get("id"));
        if (e == null) throw new ApiError("经济状况表不存在");
        return Reply.ok(AidRoutes.ecoView(e));
    }
}
