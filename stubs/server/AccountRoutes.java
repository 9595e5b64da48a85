// Stand-in for the legal-aid server (stub for tests and the start command): log in, register, SMS codes, password reset.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** /sendcode.php, /register.php, /login.php, /password.php and the agreement page /reg.html. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("/sendcode.php", AccountRoutes::sendCode);
        s.route("/register.php", AccountRoutes::register);
        s.route("/login.php", AccountRoutes::login);
        s.route("/password.php", AccountRoutes::password);
        s.route("/reg.html", req -> Reply.html(REG_HTML));
    }

    /** The user as the app's ModelUser reads it (never the password), with mes_total = unread messages. */
    private static Map<String, Object> view(Store st, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "token", "realname", "mobile", "id_number", "sex", "nation", "email", "ptype", "login_time"}) {
            m.put(k, u.get(k) == null ? "" : String.valueOf(u.get(k)));
        }
        m.put("avatar", st.abs(u.get("avatar")));
        m.put("display", u.get("display") == null ? 0 : u.get("display"));
        m.put("mes_total", st.unread(String.valueOf(u.get("uid"))));
        return m;
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** Checks the SMS code last sent to the mobile and uses it up. */
    static void useCode(Store st, String mobile, String code) throws ApiError {
        if (code.isEmpty() || !code.equals(st.codes.get(mobile))) throw new ApiError("短信验证码错误");
        st.codes.remove(mobile);
    }

    private static Reply sendCode(Req req) throws ApiError {
        String mobile = req.get("mobile");
        if (!isMobile(mobile)) throw new ApiError("手机号码格式不正确");
        boolean taken = req.store().find("users", "mobile", mobile) != null;
        if ("1".equals(req.get("isnew")) && taken) throw new ApiError("该手机号已注册");
        if (!"1".equals(req.get("isnew")) && !taken) throw new ApiError("该手机号尚未注册");
        req.store().newCode(mobile);
        return Reply.ok(null, "验证码已发送，请注意查收");
    }

    private static Reply register(Req req) throws ApiError {
        Store st = req.store();
        String mobile = req.get("mobile");
        String pwd = req.get("pwd");
        String idNumber = req.get("id_number");
        if (!isMobile(mobile)) throw new ApiError("手机号码格式不正确");
        if (pwd.length() < 6) throw new ApiError("密码长度不够");
        if (req.get("realname").isEmpty()) throw new ApiError("姓名不允许为空");
        if (idNumber.isEmpty()) throw new ApiError("身份证号不允许为空");
        if (st.find("users", "mobile", mobile) != null) throw new ApiError("该手机号已注册");
        useCode(st, mobile, req.get("code"));
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", String.valueOf(st.nextId("users")));
        u.put("mobile", mobile);
        u.put("pwd", pwd);
        u.put("token", st.newToken());
        u.put("realname", req.get("realname"));
        u.put("id_number", idNumber);
        // the 17th digit of an 18-digit ID number is odd for men
        u.put("sex", idNumber.length() == 18 && Character.isDigit(idNumber.charAt(16))
                ? ((idNumber.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "");
        u.put("nation", "");
        u.put("avatar", "");
        u.put("email", "");
        u.put("ptype", "普通用户");
        u.put("display", 0);
        u.put("login_time", st.now());
        u.put("auth_status", -1);
        st.table("users").add(u);
        return Reply.ok(view(st, u), "注册成功");
    }

    private static Reply login(Req req) throws ApiError {
        Store st = req.store();
        String account = req.get("account");
        if (account.isEmpty() || req.get("pwd").isEmpty()) throw new ApiError("账号和密码不允许为空");
        Map<String, Object> u = st.find("users", account.contains("@") ? "email" : "mobile", account);
        if (u == null || !req.get("pwd").equals(String.valueOf(u.get("pwd")))) throw new ApiError("账号或密码错误");
        u.put("token", st.newToken());
        u.put("login_time", st.now());
        return Reply.ok(view(st, u), "登录成功");
    }

    private static Reply password(Req req) throws ApiError {
        Store st = req.store();
        Map<String, Object> u = st.find("users", "mobile", req.get("mobile"));
        if (u == null) throw new ApiError("该手机号尚未注册");
        String pwd = req.get("new_pwd");
        if (pwd.length() < 6) throw new ApiError("密码长度不够");
        if (!pwd.equals(req.get("confirm_pwd"))) throw new ApiError("两次密码不一致");
        useCode(st, req.get("mobile"), req.get("code"));
        u.put("pwd", pwd);
        u.put("token", "");
        return Reply.ok(null, "密码已重置，请用新密码登录");
    }

    private static final String REG_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>用户注册协议</title></head>"
            + "<body style=\"font-size:15px;line-height:1.8;padding:0 12px\"><h3 style=\"text-align:center\">用户注册协议</h3>"
            + "<p>欢迎您注册成为法律援助服务平台的用户。请您在注册前仔细阅读本协议，注册即表示您已阅读并同意本协议的全部内容。</p>"
            + "<p><b>一、服务内容</b><br>本平台为公众提供法律援助申请、法律咨询、法治资讯等公益法律服务，服务免费。</p>"
            + "<p><b>二、账号注册</b><br>您应使用本人手机号码注册，并如实填写真实姓名和身份证号码。"
            + "因信息不真实造成的后果由您本人承担。</p>"
            + "<p><b>三、账号安全</b><br>您应妥善保管账号和密码，不得转借他人使用。发现账号被盗用时，请立即修改密码。</p>"
            + "<p><b>四、用户义务</b><br>您应遵守国家法律法规，不得提交虚假申请材料，不得利用本平台从事违法活动，"
            + "不得发布侮辱、诽谤他人的内容。</p>"
            + "<p><b>五、个人信息保护</b><br>本平台仅为办理法律援助和法律咨询业务收集和使用您的个人信息，"
            + "未经您同意不会向第三方提供，法律法规另有规定的除外。</p>"
            + "<p><b>六、免责说明</b><br>法律咨询意见仅供参考，不构成对案件结果的承诺。因不可抗力造成的服务中断，本平台不承担责任。</p>"
            + "<p><b>七、协议的变更</b><br>本平台可根据需要修改本协议，修改后的协议在平台公布后生效。</p>"
            + "<p><b>八、其他</b><br>本协议的解释、效力及纠纷的解决，适用中华人民共和国法律。</p>"
            + "<p style=\"text-align:right\">法律援助服务平台</p></body></html>";
}
