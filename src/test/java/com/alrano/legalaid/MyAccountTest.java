/*
 * Drives the member-area screens of a logged-in user (uid "2", mobile 13800000002) and checks each
 * result both on the server's stored rows and in the app's stored user. The flows cover the
 * avatar, the real-name check, email, mobile and password changes, log out, the More menu,
 * feedback, version and the help centre. Most tests log in, open a screen from a member tab, fill
 * fields with type, tap with click, and then wait for a toast, for the screen to finish, or for a
 * server value. Some tests override a server route or stop the server to cover failure paths.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.alrano.legalaid.activity.HelpCenterActivity;
import com.alrano.legalaid.activity.HelpDetailActivity;
import com.alrano.legalaid.activity.LoginActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.MyAccountInfoActivity;
import com.alrano.legalaid.activity.MyBindEmailActivity;
import com.alrano.legalaid.activity.MyBindMobileActivity;
import com.alrano.legalaid.activity.MyInfoIndexActivity;
import com.alrano.legalaid.activity.MyInfoPwdActivity;
import com.alrano.legalaid.activity.MyInfoRealnameActivity;
import com.alrano.legalaid.activity.MyInfoUploadCodePhotoActivity;
import com.alrano.legalaid.activity.MyInfoUploadRealnameActivity;
import com.alrano.legalaid.activity.MyMoreActivity;
import com.alrano.legalaid.activity.MyMoreFeedbackActivity;
import com.alrano.legalaid.activity.MyMoreVersionActivity;
import com.alrano.legalaid.activity.SplashActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.fragment.MemberFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import server.ApiError;

/**
 * My account: avatar, real-name check, password, email and mobile, feedback, version,
 * help centre and log out, from the member and home tabs against the stub server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAccountTest extends ScreenDriver {

    @Test
    public void avatarIsUploadedAndShows() throws Exception {
        // Mounted external storage is set before picking an image, as the avatar flow depends on
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs("13800000002", "123456");
        MyAccountInfoActivity account = next(memberTab(R.id.rl_header), MyAccountInfoActivity.class);
        // The picked image is 7 by 5 pixels, so its width of 7 later identifies it in the header
        // view.
        pickImage(account, account.findViewById(R.id.rlPic), "avatar.png", 7, 5);
        Map<String, Object> user = serverUser("2");
        // The server's avatar must be non-empty and must equal the avatar kept on the stored user.
        waitUntil("the avatar upload", () -> !String.valueOf(user.get("avatar")).isEmpty()
                && user.get("avatar").equals(storedUser().getAvatar()));
        ImageView header = account.findViewById(R.id.ivHeader);
        waitUntil("the uploaded avatar to show", () -> shownWidth(header) == 7);
    }

    @Test
    public void realNameCheckGoesPendingWithPhotosOnlyWhenAgreementTicked() throws Exception {
        loginAs("13800000002", "123456");
        MyInfoIndexActivity index = next(memberTab(R.id.tvMyInfo), MyInfoIndexActivity.class);
        click(index, R.id.tvPersonSMRZ);
        MyInfoRealnameActivity realname = next(index, MyInfoRealnameActivity.class);
        // The real-name form counts as loaded once its ID-number field shows the server's
        // id_number.
        waitUntil("the auth info", () -> serverUser("2").get("id_number").equals(text(realname, R.id.etCode)));

        click(realname, R.id.etPhoto);
        MyInfoUploadRealnameActivity half = next(realname, MyInfoUploadRealnameActivity.class);
        pickImage(half, half.findViewById(R.id.ivPhoto), "half.png", 6, 8);
        click(half, R.id.btnSubmit);
        waitUntil("the half-body photo upload", half::isFinishing);
        // Each upload screen hands its result back to the real-name form before the next step
        // starts.
        returnResult(half, realname);

        click(realname, R.id.etCodePhoto);
        MyInfoUploadCodePhotoActivity card = next(realname, MyInfoUploadCodePhotoActivity.class);
        pickImage(card, card.findViewById(R.id.ivFace), "face.png", 8, 5);
        pickImage(card, card.findViewById(R.id.ivObverse), "obverse.png", 8, 5);
        click(card, R.id.btnSubmit);
        waitUntil("the ID photo upload", card::isFinishing);
        returnResult(card, realname);

        Map<String, Object> user = serverUser("2");
        for (String photo : new String[]{"half_photo", "id_card_facade", "id_card_obverse"}) {
            // Every one of the three photos must be stored as a URL under the server's /files/
            // path.
            assertTrue(photo, String.valueOf(user.get(photo)).startsWith(server.url() + "/files/"));
        }
        type(realname, R.id.etName, "李芳");
        click(realname, R.id.btnSubmit);
        // Submitting before the agreement is ticked gives only a toast, and the next assertion
        // checks that no loading dialog is left showing.
        assertEquals("请同意协议才能提交", latestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
        click(realname, R.id.btnAccept);
        click(realname, R.id.btnSubmit);
        waitUntil("the real-name submit", realname::isFinishing);
        // An auth_status of "0" is the pending state that a new submission leads to.
        assertEquals("0", String.valueOf(user.get("auth_status")));
        assertEquals("李芳", storedUser().getRealname());
    }

    @Test
    public void emailIsBoundButMobileNotWithAWrongCode() throws Exception {
        loginAs("13800000002", "123456");
        MyAccountInfoActivity account = next(memberTab(R.id.rl_header), MyAccountInfoActivity.class);
        Map<String, Object> user = serverUser("2");

        click(account, R.id.rlEmail);
        MyBindEmailActivity email = next(account, MyBindEmailActivity.class);
        type(email, R.id.etPwd, "123456");
        type(email, R.id.etNewEmail, "lifang@example.com");
        click(email, R.id.btnSubmit);
        waitUntil("the email bound", email::isFinishing);
        assertEquals("lifang@example.com", user.get("email"));
        assertEquals("lifang@example.com", storedUser().getEmail());

        click(account, R.id.rlMobile);
        MyBindMobileActivity mobile = next(account, MyBindMobileActivity.class);
        String code = smsCode(mobile, "13900000009");
        type(mobile, R.id.etPwd, "123456");
        // The code typed always differs from the one that was sent: if the SMS code is "000000"
        // the test types "111111", otherwise it types "000000".
        type(mobile, R.id.etMSMCode, code.equals("000000") ? "111111" : "000000");
        click(mobile, R.id.btnSubmit);
        waitUntil("the wrong code refused", () -> "短信验证码错误".equals(latestToast()));
        assertFalse(mobile.isFinishing());
        // The refused bind leaves the server's mobile number unchanged.
        assertEquals("13800000002", user.get("mobile"));
    }

    @Test
    public void newPasswordAndMobileKeepTheSessionUntilLogOutThenBothLogIn() throws Exception {
        loginAs("13800000002", "123456");
        MainActivity main = memberTab(R.id.tvMyInfo);
        MyInfoIndexActivity index = next(main, MyInfoIndexActivity.class);
        click(index, R.id.tvPersonPwd);
        MyInfoPwdActivity pwd = next(index, MyInfoPwdActivity.class);
        // The wrong old password is tried first, and the same screen is then reused with the right
        // one.
        type(pwd, R.id.etOldPwd, "654321");
        type(pwd, R.id.etPwd, "abc12345");
        type(pwd, R.id.etPwdAgain, "abc12345");
        click(pwd, R.id.btnSubmit);
        waitUntil("the refusal", () -> "原密码错误".equals(latestToast()));
        assertFalse(pwd.isFinishing());
        type(pwd, R.id.etOldPwd, "123456");
        click(pwd, R.id.btnSubmit);
        // After a password change the login screen opens, and btnHome leaves it; the stored
        // session still lets the member tab open the account screen.
        click(next(pwd, LoginActivity.class), R.id.btnHome);

        click(main, R.id.tab_member);
        click(main, R.id.rl_header);
        MyAccountInfoActivity account = next(main, MyAccountInfoActivity.class);
        click(account, R.id.rlMobile);
        MyBindMobileActivity mobile = next(account, MyBindMobileActivity.class);
        // The SMS code for the new number and the new password together confirm the mobile change.
        type(mobile, R.id.etMSMCode, smsCode(mobile, "13900000009"));
        type(mobile, R.id.etPwd, "abc12345");
        click(mobile, R.id.btnSubmit);
        click(next(mobile, LoginActivity.class), R.id.btnHome);
        assertEquals("13900000009", serverUser("2").get("mobile"));
        assertEquals("13900000009", storedUser().getMobile());

        server.store.message("2", "手机号已更换", "您的登录手机号已更换为13900000009。");
        // The unread count is read after the message is added, so the member tab must show the new
        // total.
        String unread = String.valueOf(server.store.unread("2"));
        click(main, R.id.tab_member);
        waitUntil("the member counts", () -> unread.equals(text(fragmentView(main, MemberFragment.class), R.id.tv_all_zx)));
        click(main, R.id.rl_header);
        MyAccountInfoActivity again = next(main, MyAccountInfoActivity.class);
        click(again, R.id.btnLogOut);
        waitUntil("the log out", again::isFinishing);
        assertNull(storedUser());
        // Logging out clears the server token to an empty string as well as the stored user.
        assertEquals("", serverUser("2").get("token"));
        returnResult(again, main);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.etPhone, "13900000009");
        type(login, R.id.etPwd, "123456");
        click(login, R.id.btn_Login);
        // The new mobile number with the old password must be refused before the new password is
        // accepted.
        waitUntil("the old password refused", () -> "账号或密码错误".equals(latestToast()));
        type(login, R.id.etPwd, "abc12345");
        click(login, R.id.btn_Login);
        waitUntil("the new mobile and password to log in", login::isFinishing);
        assertEquals("2", storedUser().getUid());
    }

    @Test
    public void moreClearsTheCacheOpensTheRatingAndShowsTheIntroUntilItsButton() throws Exception {
        loginAs("13800000002", "123456");
        MyMoreActivity more = next(memberTab(R.id.tvMyHelp), MyMoreActivity.class);
        // A file placed in the cache directory shows whether clearing the cache really deletes
        // files.
        File cached = new File(more.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        click(more, R.id.tvMyCache);
        waitUntil("the cache cleared", () -> "缓存清除成功".equals(latestToast()));
        assertFalse(cached.exists());

        click(more, R.id.tvMyRate);
        Intent rate = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a VIEW intent for the server's static rate page rather than an activity of
        // the app.
        assertEquals(server.url() + "/static/rate.html", rate.getDataString());

        click(more, R.id.tvMyIntro);
        SplashActivity intro = next(more, SplashActivity.class);
        // When opened from More, the intro must not move on by itself, even after the main looper
        // runs 3 seconds ahead; only its enter button closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
        click(intro, R.id.btnEnter);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void feedbackIsSentAndVersionShowsSupportText() throws Exception {
        loginAs("13800000002", "123456");
        MyMoreActivity more = next(memberTab(R.id.tvMyHelp), MyMoreActivity.class);

        click(more, R.id.tvMyFeedback);
        MyMoreFeedbackActivity feedback = next(more, MyMoreFeedbackActivity.class);
        type(feedback, R.id.etContent, "希望增加夜间咨询服务");
        click(feedback, R.id.btnSubmit);
        waitUntil("the feedback sent", feedback::isFinishing);
        // The first feedback row must hold exactly the text typed.
        assertEquals("希望增加夜间咨询服务", server.store.table("feedback").get(0).get("content"));

        click(more, R.id.tvMyVersion);
        MyMoreVersionActivity version = next(more, MyMoreVersionActivity.class);
        assertEquals(AppContext.getInstance().getModelConfig().getSupport(), text(version, R.id.tvSupport));
        // The support text comes from the model config and is expected to include 12348.
        assertTrue(text(version, R.id.tvSupport).contains("12348"));
        assertTrue(text(version, R.id.tvVersion).startsWith("V"));
    }

    @Test
    public void helpCentreOpensAnArticle() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.btn_home_help);
        HelpCenterActivity help = next(main, HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.listView);
        waitUntil("the help list", () -> list.getAdapter().getCount() > 0);
        // The first help row is opened, because the filter accepts every article.
        HelpDetailActivity detail = openRow(help, article -> true, HelpDetailActivity.class);
        // The detail screen is matched against the title of the first row of the helps table.
        Object title = server.store.table("helps").get(0).get("title");
        waitUntil("the article", () -> title.equals(text(detail, R.id.tvHelpTitle)));
    }

    @Test
    public void cancelledCropUploadsNoAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs("13800000002", "123456");
        MyAccountInfoActivity account = next(memberTab(R.id.rl_header), MyAccountInfoActivity.class);
        ComponentName cropper = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        IntentFilter crops = new IntentFilter("com.android.camera.action.CROP");
        crops.addCategory(Intent.CATEGORY_DEFAULT);
        crops.addDataType("image/*");
        shadowOf(account.getPackageManager()).addActivityIfNotPresent(cropper);
        shadowOf(account.getPackageManager()).addIntentFilterForActivity(cropper, crops);
        pickImage(account, account.findViewById(R.id.rlPic), "avatar.png", 7, 5);
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        // The crop screen leaves an image at its output, then the user cancels it.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 7 by 5 image is written at the crop output path, so a file exists there even though
        // the crop is then cancelled.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(account).receiveResult(crop, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled crop must start no progress dialog and must leave the server's avatar as an
        // empty string.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("", serverUser("2").get("avatar"));
    }

    @Test
    public void realNameTapsDoNothingWhileItsInfoIsNotLoaded() throws Exception {
        loginAs("13800000002", "123456");
        // Any request to the auth-info route fails with this message, which the test then expects
        // as a toast.
        server.route("/user/auth_info.php", req -> {
            throw new ApiError("认证信息暂不可用");
        });
        MyInfoIndexActivity index = next(memberTab(R.id.tvMyInfo), MyInfoIndexActivity.class);
        click(index, R.id.tvPersonSMRZ);
        MyInfoRealnameActivity realname = next(index, MyInfoRealnameActivity.class);
        waitUntil("the refusal", () -> "认证信息暂不可用".equals(latestToast()));
        // With no auth info loaded, submit and both photo fields must neither finish the screen
        // nor start another activity.
        click(realname, R.id.btnSubmit);
        click(realname, R.id.etPhoto);
        click(realname, R.id.etCodePhoto);
        assertFalse(realname.isFinishing());
        assertNull(shadowOf(realname).getNextStartedActivity());
    }

    @Test
    public void helpCentreRefreshEndsWhenTheNetworkFails() {
        MainActivity main = launchMain();
        // The server is stopped before the help centre opens, so its first refresh fails.
        server.stop();
        click(main, R.id.btn_home_help);
        SmartRefreshLayout refresh = next(main, HelpCenterActivity.class).findViewById(R.id.refreshLayout);
        // A new refresh starts only once the failed one has finished.
        waitUntil("the failed refresh to end", refresh::autoRefresh);
    }

    private static int shownWidth(ImageView view) {
        Drawable d = view.getDrawable();
        // Returns the bitmap width of the drawable, or -1 when the view holds no bitmap drawable,
        // so a placeholder never matches a picked image's width.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /**
     * Looks up the "users" row whose uid column matches.
     */
    private Map<String, Object> serverUser(String uid) {
        return server.store.find("users", "uid", uid);
    }
}
