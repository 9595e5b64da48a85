// Stand-in for the legal-aid server (stub for tests and the start command): applying for legal aid, the economic-hardship form, material uploads.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.num;
import static server.Store.str;

/**
 * /aid_check.php, /aid_tip.html, /aid_matter_type.php, /aid_case_type.php, /aid_agency.php,
 * /aid_material.php, /aid_apply.php, /user/aid_material_upload.php, /eco_apply_info.php, /eco_apply.php.
 * Tables: "aid_matter_type"; "aid_case_type" (per typeid, case → child case; ids unique over both
 * levels); "aid_agency" (agency → area, with the agency's phone and video settings); "aid_material"
 * (cases [] = every case, else the case ids, a parent's id counting for its children);
 * "applications" (owned by uid, materials in "material"); "economies" (the economic forms).
 * An application's status_id: 0 待上传材料, 1 审核中, 2 已受理, 3 已退回, 4 已驳回, 5 已办结. It is stored
 * with 0 and moves to 1 once every material has a file.
 */
final class AidRoutes {
    static final String[] STATUS = {"待上传材料", "审核中", "已受理", "已退回", "已驳回", "已办结"};
    /**
     * The hardship rule of /eco_apply.php (amounts in yuan, incomes monthly): a family is in economic
     * hardship when it has no villa or luxury home, its monthly income per person — the sum of the
     * income rows' totals divided by the applicant plus the family members listed — is below
     * INCOME_LINE, and its cash savings are below SAVINGS_LINE.
     */
    private static final int INCOME_LINE = 1500;
    private static final int SAVINGS_LINE = 50000;
    private static final String[] INTS = {"matter_id", "case_second", "case_third", "agency_id", "agency_area_id",
            "huji_province", "huji_city", "huji_district", "often_live_province", "often_live_city",
            "often_live_district", "book_send_province", "book_send_city", "book_send_district"};
    private static final String[] TEXTS = {"legal_aid_matter", "case_file_type", "accept_agency", "accept_agency_area",
            "name", "sex", "nationality", "nation", "id_number", "other_number", "health_status", "education_level",
            "link_phone", "workplace", "job", "huji_address", "often_live_address", "book_send_address", "zip_code",
            "agent_name", "agent_sex", "agent_relation", "agent_link_phone", "agent_address", "main_reason"};
    /** The applicant's fields that must not be empty, with their labels. */
    private static final String[] REQUIRED = {"name", "申请人姓名", "sex", "性别", "nationality", "国籍", "nation", "民族",
            "id_number", "身份证号码", "health_status", "健康状况", "education_level", "文化程度", "link_phone", "联系电话",
            "huji_address", "户籍所在地详细地址", "often_live_address", "经常居住地详细地址",
            "book_send_address", "文书邮寄详细地址", "main_reason", "申请法律援助事项的主要理由"};
    private static final String[] ECONOMY = {"name", "id_number", "location", "family_member", "family_economic",
            "has_villa", "has_house", "house_area", "has_car", "total_money", "expenses"};

    private AidRoutes() {
    }

    static void register(StubServer s) {
        s.route("/aid_check.php", AidRoutes::check);
        s.route("/aid_tip.html", req -> Reply.html(req.store().resource("aid_tip.html")));
        s.route("/aid_matter_type.php", req -> Reply.ok(items(req.store().table("aid_matter_type"), 0)));
        s.route("/aid_case_type.php", req -> Reply.ok(items(req.store().table("aid_case_type"), req.getInt("typeid", -1))));
        s.route("/aid_agency.php", req -> Reply.ok(items(req.store().table("aid_agency"), 0)));
        s.route("/aid_material.php", req -> Reply.ok(materials(req.store(), req.getInt("id", 0))));
        s.route("/aid_apply.php", AidRoutes::apply);
        s.route("/user/aid_material_upload.php", AidRoutes::upload);
        s.route("/eco_apply_info.php", AidRoutes::ecoInfo);
        s.route("/eco_apply.php", AidRoutes::ecoApply);
    }

    private static double money(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The three applicant groups (typeid 1, 2, 3), all open to a logged-in user. */
    private static Reply check(Req req) throws ApiError {
        req.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name1", "免经济困难审查人群");
        m.put("name2", "刑事及国家赔偿案件");
        m.put("name3", "其他人群（需经济困难审查）");
        m.put("state1", 1);
        m.put("state2", 1);
        m.put("state3", 1);
        return Reply.ok(m, "请阅读法律援助申请须知");
    }

    /** Rows as ModelItem trees {id, name, child}; typeid &gt; 0 keeps only that group's rows. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(List<?> rows, int typeid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : rows) {
            Map<String, Object> r = (Map<String, Object>) o;
            if (typeid > 0 && num(r.get("typeid")) != typeid) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(r.get("id")));
            m.put("name", r.get("name"));
            m.put("child", r.get("child") instanceof List ? items((List<?>) r.get("child"), 0) : new ArrayList<>());
            out.add(m);
        }
        return out;
    }

    /** The case with that id, at either level, and its parent (or itself); null when none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] findCase(Store st, int id) {
        for (Map<String, Object> c : st.table("aid_case_type")) {
            if (num(c.get("id")) == id) return new Map[]{c, c};
            if (c.get("child") instanceof List) {
                for (Object o : (List<Object>) c.get("child")) {
                    if (num(((Map<String, Object>) o).get("id")) == id) return new Map[]{(Map<String, Object>) o, c};
                }
            }
        }
        return null;
    }

    /** The materials the case needs, as ModelMaterial {id, name, file_url ""}. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> materials(Store st, int caseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object>[] c = findCase(st, caseId);
        if (c == null) return out;
        for (Map<String, Object> m : st.table("aid_material")) {
            List<Object> cases = (List<Object>) m.get("cases");
            boolean fits = cases.isEmpty();
            for (Object id : cases) {
                fits |= num(id) == caseId || num(id) == num(c[1].get("id"));
            }
            if (fits) out.add(material(m.get("id"), m.get("name"), ""));
        }
        return out;
    }

    private static Map<String, Object> material(Object id, Object name, String fileUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", num(id));
        m.put("name", str(name));
        m.put("file_url", fileUrl);
        return m;
    }

    /** The case reason shown for an application: the chosen case's name. */
    static String caseReason(Store st, Map<String, Object> a) {
        int id = num(a.get("case_third")) != 0 ? num(a.get("case_third")) : num(a.get("case_second"));
        Map<String, Object>[] c = findCase(st, id);
        return c == null ? "" : str(c[0].get("name"));
    }

    /** The user's application named by the param key; refused when it is another user's. */
    static Map<String, Object> own(Req req, String key) throws ApiError {
        Map<String, Object> a = req.store().findOwn("applications", req.user().get("uid"), "id", req.get(key));
        if (a == null) throw new ApiError("申请不存在或不属于当前用户");
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> materialsOf(Map<String, Object> a) {
        Object m = a.get("material");
        return m instanceof List ? (List<Map<String, Object>>) m : new ArrayList<>();
    }

    /** Whether every material of the application has a file. */
    static boolean complete(Map<String, Object> a) {
        for (Map<String, Object> m : materialsOf(a)) {
            if (str(m.get("file_url")).isEmpty()) return false;
        }
        return true;
    }

    /**
     * Takes the application form's fields from the request into the application; with check, refuses
     * the first missing one first. The materials follow case_file_type, keeping the files already given.
     */
    static void fill(Req req, Map<String, Object> a, boolean check) throws ApiError {
        Store st = req.store();
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : INTS) f.put(k, req.getInt(k, 0));
        for (String k : TEXTS) f.put(k, req.get(k).trim());
        Map<String, Object> matter = st.find("aid_matter_type", "id", f.get("matter_id"));
        Map<String, Object>[] kase = findCase(st, num(f.get("case_third")) != 0 ? num(f.get("case_third")) : num(f.get("case_second")));
        Map<String, Object> agency = st.find("aid_agency", "id", f.get("agency_id"));
        List<Map<String, Object>> old = materialsOf(a);
        List<Map<String, Object>> mats = new ArrayList<>();
        for (String id : str(f.get("case_file_type")).split(",")) {
            Map<String, Object> m = st.find("aid_material", "id", id.trim());
            if (m == null) continue;
            String file = "";
            for (Map<String, Object> o : old) {
                if (num(o.get("id")) == num(m.get("id"))) file = str(o.get("file_url"));
            }
            mats.add(material(m.get("id"), m.get("name"), file));
        }
        if (check) {
            if (matter == null) throw new ApiError("请选择援助事项");
            if (kase == null) throw new ApiError("请选择案由");
            if (mats.isEmpty()) throw new ApiError("请至少勾选一项案件材料");
            if (agency == null || num(f.get("agency_area_id")) == 0) throw new ApiError("请选择受理机构");
            for (int i = 0; i < REQUIRED.length; i += 2) {
                if (str(f.get(REQUIRED[i])).isEmpty()) throw new ApiError("请填写" + REQUIRED[i + 1]);
            }
            if (num(f.get("huji_province")) == 0) throw new ApiError("请选择户籍所在地省市区");
            if (num(f.get("often_live_province")) == 0) throw new ApiError("请选择经常居住地省市区");
            if (num(f.get("book_send_province")) == 0) throw new ApiError("请选择文书邮寄地址省市区");
        }
        if (matter != null && str(f.get("legal_aid_matter")).isEmpty()) f.put("legal_aid_matter", matter.get("name"));
        if (agency != null && str(f.get("accept_agency")).isEmpty()) f.put("accept_agency", agency.get("name"));
        a.putAll(f);
        a.put("material", mats);
    }

    private static List<Map<String, Object>> filesOut(Store st, Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : materialsOf(a)) out.add(material(m.get("id"), m.get("name"), st.abs(m.get("file_url"))));
        return out;
    }

    /** The phone and video settings of the application's agency (the default online help when none). */
    private static Map<String, Object> contact(Store st, Map<String, Object> a) {
        Map<String, Object> agency = st.find("aid_agency", "id", a.get("agency_id"));
        Map<String, Object> m = agency != null ? agency : st.find("online_help", "area", "");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"fish", "phone", "videoflag", "videotip"}) out.put(k, m.get(k));
        return out;
    }

    /** ModelResponseAid: what the application still needs and how to reach its agency. */
    static Map<String, Object> responseAid(Store st, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.get("id"));
        m.put("case_reason", caseReason(st, a));
        m.put("material", filesOut(st, a));
        m.putAll(contact(st, a));
        m.put("msg1", "法律援助申请已提交");
        m.put("msg2", "申请编号：" + a.get("number") + "。案件材料齐全后进入审核，审核结果将通过“我的消息”通知您。");
        return m;
    }

    /** A region path by its ids, e.g. "北京市朝阳区" (a name equal to the one before it is not repeated). */
    @SuppressWarnings("unchecked")
    private static String region(Store st, Object... ids) {
        StringBuilder b = new StringBuilder();
        List<Object> level = (List<Object>) Store.parse(st.resource("region.json"));
        String last = "";
        for (Object id : ids) {
            Map<String, Object> hit = null;
            for (Object o : level == null ? new ArrayList<>() : level) {
                if (str(((Map<String, Object>) o).get("id")).equals(str(id))) hit = (Map<String, Object>) o;
            }
            if (hit == null) break;
            if (!last.equals(str(hit.get("name")))) b.append(hit.get("name"));
            last = str(hit.get("name"));
            level = (List<Object>) hit.get("child");
        }
        return b.toString();
    }

    /** An application as ModelMyAid reads it (no uid or token). */
    static Map<String, Object> view(Store st, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.remove("uid");
        m.remove("token");
        m.put("status", STATUS[num(a.get("status_id"))]);
        m.put("case_reason", caseReason(st, a));
        for (String p : new String[]{"huji", "often_live", "book_send"}) {
            m.put(p + "_ads", region(st, a.get(p + "_province"), a.get(p + "_city"), a.get(p + "_district")));
        }
        m.put("material", filesOut(st, a));
        Map<String, Object> c = contact(st, a);
        m.put("fish", c.get("fish"));
        m.put("phone", c.get("phone"));
        return m;
    }

    /**
     * Stores a new application (status 0, a number "YZ" + date + id) from the ModelAidApply sent;
     * typeid 3 needs the user's economic form that passed the hardship rule as eid.
     */
    private static Reply apply(Req req) throws ApiError {
        Store st = req.store();
        String uid = str(req.user().get("uid"));
        int typeid = req.getInt("typeid", 0);
        if (typeid < 1 || typeid > 3) throw new ApiError("请选择申请人群");
        int eid = 0;
        if (typeid == 3) {
            Map<String, Object> e = st.findOwn("economies", uid, "id", req.get("eid"));
            if (e == null || num(e.get("check_status")) != 1) {
                throw new ApiError("请先填写家庭经济状况并通过经济困难审查");
            }
            eid = num(e.get("id"));
        }
        Map<String, Object> a = new LinkedHashMap<>();
        fill(req, a, true);
        int id = st.nextId("applications");
        a.put("id", id);
        a.put("uid", uid);
        a.put("typeid", typeid);
        a.put("eid", eid);
        a.put("number", "YZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        a.put("add_time", st.now());
        a.put("status_id", 0);
        a.put("reason", "");
        a.put("remark", "");
        a.put("video_record", "");
        st.table("applications").add(a);
        st.message(uid, "法律援助申请已提交", "您的法律援助申请（编号" + a.get("number") + "）已提交，请尽快上传案件材料。");
        return Reply.ok(responseAid(st, a), "申请提交成功");
    }

    /**
     * Stores the files sent as attach&lt;materialId&gt; for the user's application id; a pending
     * application (0) goes to review (1) once every material has a file.
     */
    private static Reply upload(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> a = own(req, "id");
        int s = num(a.get("status_id"));
        if (s != 0 && s != 1 && s != 3) throw new ApiError("该申请" + STATUS[s] + "，不能再修改材料");
        Map<String, Map<String, Object>> targets = new LinkedHashMap<>();
        for (String field : req.files().keySet()) {
            Map<String, Object> hit = null;
            for (Map<String, Object> m : materialsOf(a)) {
                if (field.equals("attach" + num(m.get("id")))) hit = m;
            }
            if (hit == null) throw new ApiError("所传材料不属于该申请");
            targets.put(field, hit);
        }
        if (targets.isEmpty()) throw new ApiError("请选择要上传的材料");
        for (Map.Entry<String, Map<String, Object>> t : targets.entrySet()) {
            t.getValue().put("file_url", st.saveFile(req.fileNames().get(t.getKey()), req.files().get(t.getKey())));
        }
        if (s == 0 && complete(a)) {
            a.put("status_id", 1);
            st.message(str(a.get("uid")), "法律援助申请审核中", "您的法律援助申请（编号" + a.get("number") + "）材料已齐全，正在审核。");
        }
        return Reply.ok(filesOut(st, a), "材料上传成功");
    }

    /** An economic form as ModelEconomy reads it. */
    static Map<String, Object> ecoView(Map<String, Object> e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.get("id"));
        for (String k : ECONOMY) m.put(k, str(e.get(k)));
        m.put("house_num", num(e.get("house_num")));
        return m;
    }

    /** The user's last economic form, else one with the account's name and ID number. */
    private static Reply ecoInfo(Req req) throws ApiError {
        Map<String, Object> u = req.user();
        Map<String, Object> last = null;
        for (Map<String, Object> e : req.store().table("economies")) {
            if (str(u.get("uid")).equals(str(e.get("uid")))) last = e;
        }
        if (last == null) {
            last = new LinkedHashMap<>();
            last.put("name", u.get("realname"));
            last.put("id_number", u.get("id_number"));
            last.put("family_member", "[]");
            last.put("family_economic", "[]");
        }
        return Reply.ok(ecoView(last));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        try {
            Object o = Store.parse(json);
            if (o instanceof List) {
                for (Object r : (List<Object>) o) {
                    if (r instanceof Map) out.add((Map<String, Object>) r);
                }
            }
        } catch (RuntimeException ignored) {
            // not a list: no rows
        }
        return out;
    }

    /** Stores the economic form and judges hardship by the rule at INCOME_LINE; check_status 1 with the new id when met. */
    private static Reply ecoApply(Req req) throws ApiError {
        Store st = req.store();
        String uid = str(req.user().get("uid"));
        if (req.get("name").trim().isEmpty()) throw new ApiError("请输入申请人姓名");
        if (req.get("id_number").trim().isEmpty()) throw new ApiError("请输入申请人身份证号码");
        List<Map<String, Object>> members = rows(req.get("family_member"));
        List<Map<String, Object>> incomes = rows(req.get("family_economic"));
        if (incomes.isEmpty()) throw new ApiError("申请人家庭成员经济收入状况不能为空");
        for (String k : new String[]{"has_villa", "has_house", "has_car"}) {
            if (req.get(k).isEmpty()) throw new ApiError("请选择家庭财产状况");
        }
        double income = 0;
        for (Map<String, Object> r : incomes) {
            double total = money(r.get("jtotal"));
            income += total > 0 ? total : money(r.get("jwage")) + money(r.get("jmanage")) + money(r.get("jpro")) + money(r.get("jmeta"));
        }
        int persons = members.size() + 1;
        double perPerson = income / persons;
        double savings = money(req.get("total_money"));
        String why = null;
        if ("有".equals(req.get("has_villa"))) {
            why = "家庭拥有别墅或高档住宅";
        } else if (perPerson >= INCOME_LINE) {
            why = String.format("家庭人均月收入%.0f元，不低于本地经济困难标准%d元", perPerson, INCOME_LINE);
        } else if (savings >= SAVINGS_LINE) {
            why = String.format("家庭现金存款%.0f元，不低于%d元", savings, SAVINGS_LINE);
        }
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", st.nextId("economies"));
        e.put("uid", uid);
        for (String k : ECONOMY) e.put(k, req.get(k));
        e.put("family_member", members.isEmpty() ? "[]" : req.get("family_member"));
        e.put("house_num", req.getInt("house_num", 0));
        e.put("check_status", why == null ? 1 : 0);
        e.put("add_time", st.now());
        st.table("economies").add(e);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.get("id"));
        m.put("check_status", e.get("check_status"));
        if (why == null) {
            m.put("msg1", "经审查，您符合法律援助经济困难标准");
            m.put("msg2", String.format("家庭人均月收入%.0f元。请继续填写法律援助申请。", perPerson));
        } else {
            m.put("msg1", "经审查，您暂不符合法律援助经济困难标准");
            m.put("msg2", why + "。如有疑问，可拨打12348公共法律服务热线咨询。");
        }
        return Reply.ok(m, str(m.get("msg1")));
    }
}
