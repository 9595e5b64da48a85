// Stand-in for the legal-aid server (stub for tests and the start command): the member's account paths.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.Store.num;
import static server.Store.str;

/**
 * /user/upload_avatar.php, /user/auth_info.php, /user/name_auth.php (form and multipart),
 * /user/my_password.php, /user/my_email.php, /user/bind_mobile.php, /user/logout.php,
 * /user/help_message.php (feedback kept in table "feedback"). All need uid and token.
 */
final class MyAccountRoutes {
    private MyAccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/upload_avatar.php", MyAccountRoutes::uploadAvatar);
        s.route("/user/auth_info.php", req -> Reply.ok(auth(req.store(), req.user())));
        s.route("/user/name_auth.php", MyAccountRoutes::nameAuth);
        s.route("/user/my_password.php", MyAccountRoutes::myPassword);
        s.route("/user/my_email.php", MyAccountRoutes::myEmail);
        s.route("/user/bind_mobile.php", MyAccountRoutes::bindMobile);
        s.route("/user/logout.php", MyAccountRoutes::logout);
        s.route("/user/help_message.php", MyAccountRoutes::helpMessage);
    }

    /** The real-name check as the app's ModelAuthInfo reads it; absent photos are "". */
    private static Map<String, Object> auth(Store st, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("real_name", str(u.get("real_name")));
        m.put("id_number", str(u.get("id_number")));
        m.put("auth_status", num(u.get("auth_status")));
        m.put("auth_remark", str(u.get("auth_remark")));
        m.put("half_photo", st.abs(u.get("half_photo")));
        m.put("id_card_facade", st.abs(u.get("id_card_facade")));
        m.put("id_card_obverse", st.abs(u.get("id_card_obverse")));
        return m;
    }

    private static void checkPassword(Req req, Map<String, Object> u) throws ApiError {
        if (!req.get("password").equals(str(u.get("pwd")))) throw new ApiError("登录密码错误");
    }

    private static Reply uploadAvatar(Req req) throws ApiError {
        Map<String, Object> u = req.user();
        byte[] data = req.files().get("avatar");
        if (data == null) throw new ApiError("请选择头像图片");
        String url = req.store().saveFile(req.fileNames().get("avatar"), data);
        u.put("avatar", url);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", url);
        return Reply.ok(m, "头像上传成功");
    }

    /**
     * With real_name (the form): stores the name and moves the check to pending (0), once the
     * half-body photo and both ID photos are stored. Without it (multipart): stores the photos
     * sent — attach1 the half-body photo, attach2 the ID front, attach3 the back — and answers
     * the check with their URLs.
     */
    private static Reply nameAuth(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = req.user();
        int status = num(u.get("auth_status"));
        if (status == 0) throw new ApiError("实名认证正在审核中");
        if (status == 1) throw new ApiError("您已通过实名认证");
        if (!req.get("real_name").isEmpty()) {
            if (str(u.get("half_photo")).isEmpty()) throw new ApiError("请上传半身照");
            if (str(u.get("id_card_facade")).isEmpty() || str(u.get("id_card_obverse")).isEmpty()) {
                throw new ApiError("请上传身份证的正反面照片");
            }
            u.put("real_name", req.get("real_name"));
            u.put("realname", req.get("real_name"));
            u.put("auth_status", 0);
            u.put("auth_remark", "实名认证资料已提交，请等待审核");
            return Reply.ok(auth(st, u), "提交成功，请等待审核");
        }
        String[][] fields = {{"attach1", "half_photo"}, {"attach2", "id_card_facade"}, {"attach3", "id_card_obverse"}};
        int saved = 0;
        for (String[] f : fields) {
            byte[] data = req.files().get(f[0]);
            if (data != null) {
                u.put(f[1], st.saveFile(req.fileNames().get(f[0]), data));
                saved++;
            }
        }
        return Reply.ok(auth(st, u), saved > 0 ? "照片上传成功" : "照片未改变");
    }

    private static Reply myPassword(Req req) throws ApiError {
        Map<String, Object> u = req.user();
        if (!req.get("old_password").equals(str(u.get("pwd")))) throw new ApiError("原密码错误");
        String pwd = req.get("password");
        if (pwd.length() < 6) throw new ApiError("新密码长度不够");
        if (!pwd.equals(req.get("re_password"))) throw new ApiError("两次密码不一致");
        u.put("pwd", pwd);
        return Reply.ok(null, "密码修改成功，请重新登录");
    }

    private static Reply myEmail(Req req) throws ApiError {
        Map<String, Object> u = req.user();
        checkPassword(req, u);
        String email = req.get("email");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new ApiError("邮箱格式不正确");
        Map<String, Object> other = req.store().find("users", "email", email);
        if (other != null && other != u) throw new ApiError("该邮箱已被其他账号绑定");
        u.put("email", email);
        return Reply.ok(null, "邮箱绑定成功");
    }

    private static Reply bindMobile(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = req.user();
        checkPassword(req, u);
        String mobile = req.get("new_mobile");
        if (!AccountRoutes.isMobile(mobile)) throw new ApiError("手机号码格式不正确");
        if (st.find("users", "mobile", mobile) != null) throw new ApiError("该手机号已注册");
        AccountRoutes.useCode(st, mobile, req.get("code"));
        u.put("mobile", mobile);
        return Reply.ok(null, "手机号绑定成功，请用新手机号登录");
    }

    private static Reply logout(Req req) throws ApiError {
        req.user().put("token", "");
        return Reply.ok(null, "已退出登录");
    }

    private static Reply helpMessage(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = req.user();
        if (req.get("content").trim().isEmpty()) throw new ApiError("请填写反馈内容");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", st.nextId("feedback"));
        f.put("uid", str(u.get("uid")));
        f.put("content", req.get("content"));
        f.put("add_time", st.now());
        st.table("feedback").add(f);
        return Reply.ok(null, "感谢您的反馈");
    }
}
