/*
 * Drives the account screens as a user would, from the home screen's member tab, against the stub
 * server that ScreenDriver provides. Registration is checked end to end: the licence page, an SMS
 * code from the server, the stored user row, then a logout and a fresh login that shows the home
 * tab and the unread count. The tests also cover a password reset, input that must be refused
 * before any request, a wrong password, the edge swipe that closes screens, and where the password
 * travels in each request. That last test repoints the app's base URL at a local recorder so it
 * can inspect raw requests.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alrano.legalaid.activity.ForgetPwdActivity;
import com.alrano.legalaid.activity.HelpCenterActivity;
import com.alrano.legalaid.activity.LicenceActivity;
import com.alrano.legalaid.activity.LoginActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.RegisterActivity;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.preferencesUtils;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Log in, register and reset a forgotten password through the account screens, reached from the
 * member tab as a user reaches them, against the stub server.
 */
public class AccountTest extends ScreenDriver {
    /**
     * A mobile number the stub server already holds a user for, so tests can log in or reset its
     * password without registering first.
     */
    private static final String SEEDED = "13800000001";

    /** The home screen, then the member tab, which asks for a login when nobody is stored. */
    private LoginActivity openLogin(MainActivity main) {
        click(main, R.id.tab_member);
        // Tapping the member tab with no stored user must start the login screen; next fails the
        // test otherwise.
        return next(main, LoginActivity.class);
    }

    /**
     * Fills only the password, so the phone field must already hold the number, either remembered
     * from an earlier login or typed by the caller.
     */
    private void logIn(LoginActivity login, String pwd) {
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btn_Login);
        // A successful login finishes the login screen; a refusal leaves it open, and this wait
        // then fails.
        waitUntil("the login to finish", login::isFinishing);
    }

    @Test
    public void registerWithServerCodeThenLogInShowsHomeTab() {
        MainActivity main = launchMain();
        LoginActivity login = openLogin(main);
        click(login, R.id.btn_Submit);
        RegisterActivity register = next(login, RegisterActivity.class);

        click(register, R.id.btnLicence);
        LicenceActivity licence = next(register, LicenceActivity.class);
        String page = shadowOf((WebView) licence.findViewById(R.id.scrollWebView)).getLastLoadedUrl();
        // The licence screen loads its page from the stub server's base URL, so this also proves
        // the page address is built from the configured server.
        assertEquals(server.url() + "/reg.html", page);
        // The page has no height here, so it is at its end at once: the OK bar shows.
        waitUntil("the agreement's OK bar", () -> licence.findViewById(R.id.rl_Reg).getVisibility() == View.VISIBLE);
        click(licence, R.id.btn_Submit);
        assertTrue(licence.isFinishing());

        String mobile = "13912345678";
        // The code comes from the server for this number, so registration below is checked with a
        // code the server really issued.
        String code = smsCode(register, mobile);
        type(register, R.id.etPwd, "abc123");
        type(register, R.id.etRealName, "王小明");
        type(register, R.id.etCode, "11010119950101002X");
        type(register, R.id.etMSMCode, code);
        // The agreement checkbox is ticked after the fields are typed and before submitting, since
        // registration goes nowhere without it.
        click(register, R.id.btnLicenceAccept);
        click(register, R.id.btn_Submit);
        waitUntil("the registration", register::isFinishing);
        Map<String, Object> user = server.store.find("users", "mobile", mobile);
        assertNotNull(user);
        // The user stored on the device must be the very row the server created, matched by uid.
        assertEquals(String.valueOf(user.get("uid")), storedUser().getUid());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Hands the register screen's RESULT_OK back to the login screen, which then finishes on
        // its own as the user is now logged in.
        returnResult(register, login);
        assertTrue(login.isFinishing());

        // Logged out again (as the account screen's logout does), the member tab asks for a login;
        // the phone is remembered.
        preferencesUtils.getInstance().remove(GlobalConfig.keyModelUser);
        // Queues one message for the new user, so the later login should report an unread count of
        // 1.
        server.store.message(String.valueOf(user.get("uid")), "通知", "您有一条新消息");
        click(main, R.id.tab_home);
        login = openLogin(main);
        // The phone typed at registration is prefilled on the next login screen, which is why
        // logIn only needs the password.
        assertEquals(mobile, text(login, R.id.etPhone));
        logIn(login, "abc123");
        ModelUser stored = storedUser();
        assertEquals(user.get("token"), stored.getToken());
        assertEquals(mobile, preferencesUtils.getInstance().getString(GlobalConfig.keyLoginName, ""));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // After login the home fragment tab0 shows and the member fragment tab4 is hidden, so the
        // app returns to the home tab rather than the tab that asked for the login.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab4").isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvUnread).getVisibility());
        assertEquals("1", stored.getMes_total());
        assertEquals("1", text(main, R.id.tvUnread));
    }

    @Test
    public void resetForgottenPasswordWithCodeThenLogInWithNewOne() {
        MainActivity main = launchMain();
        LoginActivity login = openLogin(main);
        click(login, R.id.btnForget);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        String code = smsCode(forget, SEEDED);
        type(forget, R.id.etPwd, "new888");
        type(forget, R.id.etPwdAgain, "new888");
        type(forget, R.id.etMSMCode, code);
        click(forget, R.id.btnSubmit);
        waitUntil("the reset", forget::isFinishing);
        assertEquals("密码已重置，请用新密码登录", latestToast());

        type(login, R.id.etPhone, SEEDED);
        logIn(login, "new888");
        assertEquals(SEEDED, storedUser().getMobile());
        assertEquals(server.store.find("users", "mobile", SEEDED).get("token"), storedUser().getToken());
    }

    @Test
    public void emptyPhoneOrPasswordToastsAndSendsNothing() {
        LoginActivity login = openLogin(launchMain());
        // Counted before anything is typed, so any loading dialog shown by a request would raise
        // the count at the end.
        int dialogs = ShadowDialog.getShownDialogs().size();
        type(login, R.id.etPhone, "");
        type(login, R.id.etPwd, "123456");
        click(login, R.id.btn_Login);
        assertEquals("手机号不允许为空", latestToast());

        type(login, R.id.etPhone, SEEDED);
        type(login, R.id.etPwd, "");
        click(login, R.id.btn_Login);
        assertEquals("密码不允许为空", latestToast());
        // A request would show the loading dialog and, once answered, the server's refusal.
        awaitEarlierRequests();
        assertEquals("密码不允许为空", latestToast());
        // No new dialog and an unchanged toast after earlier requests are awaited means neither
        // empty field reached the server.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(login.isFinishing());
        assertNull(storedUser());
    }

    @Test
    public void wrongPasswordLeavesUserLoggedOut() {
        LoginActivity login = openLogin(launchMain());
        type(login, R.id.etPhone, SEEDED);
        type(login, R.id.etPwd, "wrong1");
        click(login, R.id.btn_Login);
        // The toast is the server's own refusal text, so the wait ends only once the request has
        // been answered.
        waitUntil("the refusal", () -> "账号或密码错误".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertNull(storedUser());
    }

    @Test
    public void swipeFromTheLeftEdgeClosesAScreenButNotTheLogin() {
        MainActivity main = launchMain();
        click(main, R.id.btn_home_help);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        LoginActivity login = openLogin(main);
        for (Activity screen : new Activity[]{help, login}) {
            // The swipe distance is a fraction of the screen width, so each screen must be laid
            // out with a non-zero width before it is swiped.
            waitUntil("the screen laid out", () -> screen.getWindow().getDecorView().getWidth() > 0);
            int width = screen.getWindow().getDecorView().getWidth();
            // Both screens get the same gesture, 80 percent of their width, so the different
            // outcomes below come from the screens themselves.
            swipe(screen, 2, width * 0.8f, 300);
        }
        assertTrue(help.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginRegisterAndResetSendThePasswordInTheBodyNotTheUrl() throws Exception {
        LoginActivity login = openLogin(launchMain());
        Map<String, String> sent = new ConcurrentHashMap<>();
        // From here on every app request goes to the recorder, which refuses all of them, so no
        // screen finishes and the login screen stays open for the register and reset buttons.
        HttpServer recorder = recordRequests(sent);
        try {
            type(login, R.id.etPhone, SEEDED);
            type(login, R.id.etPwd, "abc123");
            click(login, R.id.btn_Login);

            // Register and reset use made-up codes; the recorder only stores what was sent, so no
            // real code is needed.
            click(login, R.id.btn_Submit);
            RegisterActivity register = next(login, RegisterActivity.class);
            type(register, R.id.etPhone, "13912345678");
            type(register, R.id.etPwd, "abc123");
            type(register, R.id.etRealName, "王小明");
            type(register, R.id.etCode, "11010119950101002X");
            type(register, R.id.etMSMCode, "123456");
            click(register, R.id.btnLicenceAccept);
            click(register, R.id.btn_Submit);

            click(login, R.id.btnForget);
            ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
            type(forget, R.id.etPhone, SEEDED);
            type(forget, R.id.etPwd, "abc123");
            type(forget, R.id.etPwdAgain, "abc123");
            type(forget, R.id.etMSMCode, "123456");
            click(forget, R.id.btnSubmit);

            // The map is keyed by path, so three entries means each of the three endpoints was
            // called at least once.
            waitUntil("the three requests", () -> sent.size() == 3);
        } finally {
            // Stops the recorder even when the wait fails, so its port and thread do not outlive
            // the test.
            recorder.stop(0);
        }
        for (String path : new String[]{"/login.php", "/register.php", "/password.php"}) {
            // The stored text is the method, the full URI and a newline, so a query string would
            // sit between the path and the newline; matching "POST /login.php\n" exactly proves
            // the URL has none.
            assertTrue(sent.get(path), sent.get(path).startsWith("POST " + path + "\n"));
            assertTrue(sent.get(path), sent.get(path).contains("pwd=abc123"));
        }
        assertTrue(sent.get("/register.php").contains("id_number=11010119950101002X"));
    }

    /**
     * Points the app at a server that keeps each request as "METHOD uri", a newline and the body,
     * under its path, and refuses it.
     */
    private static HttpServer recordRequests(Map<String, String> sent) throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        recorder.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Keyed by path alone, so a later request to the same endpoint replaces the earlier
            // one.
            sent.put(ex.getRequestURI().getPath(), ex.getRequestMethod() + " " + ex.getRequestURI() + "\n" + body);
            // A JSON reply with status 0 and a message, which the app's screens show as a refusal.
            byte[] reply = "{\"status\":0,\"msg\":\"已记录\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            // Closing the response body ends the exchange; without it the app's request would not
            // complete.
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        recorder.start();
        // Reads the chosen port back from the running server to build the base URL the app's
        // requests use.
        HttpConfig.DomainPATH = "http://127.0.0.1:" + recorder.getAddress().getPort();
        return recorder;
    }
}
