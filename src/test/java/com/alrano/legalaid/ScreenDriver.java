package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrano.legalaid.activity.ControlChooseDateTimeActivity;
import com.alrano.legalaid.activity.LoginActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.XutilsHttp;
import com.alrano.legalaid.model.ModelCalendar;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * Drives the app's screens under Robolectric against a fresh stub server for each test. The
 * server's address reaches the app through the system property legalaid.domain, which is assigned
 * to HttpConfig.DomainPATH.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenDriver {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = StubServer.start(0);
        System.setProperty("legalaid.domain", server.url());
        HttpConfig.DomainPATH = System.getProperty("legalaid.domain");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, and the time it schedules, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** MainActivity, once the config and regions it loads have come, as a user finds it. */
    protected static MainActivity launchMain() {
        MainActivity main = launch(MainActivity.class);
        waitUntil("the config and regions", () -> AppContext.getInstance().getModelConfig() != null
                && AppContext.getInstance().getListArea() != null);
        return main;
    }

    /**
     * Waits for the next screen of this app that `from` starts, checks its class and brings it up.
     * Intents for the system's screens (permission requests, pickers, the dialer) are passed over.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            while (started[0] != null && (started[0].getComponent() == null
                    || !started[0].getComponent().getClassName().startsWith("com.alrano.legalaid."))) {
                started[0] = shadowOf(from).getNextStartedActivity();
            }
            return started[0] != null;
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return launch(type, started[0]);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at (fromX, y) of the screen's window, moved and lifted at (toX, y). */
    protected static void swipe(Activity screen, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the view with a finger, through whatever the screen draws over it. */
    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        waitUntil("the screen laid out", () -> view.getWidth() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        swipe(screen, x, x, at[1] + view.getHeight() / 2f);
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the tab host, shows the member tab and taps one of its entries. */
    protected static MainActivity memberTab(int entry) {
        MainActivity main = launchMain();
        click(main, R.id.tab_member);
        click(main, entry);
        return main;
    }

    /** The view of the screen's fragment of that class, or null while it has none. */
    protected static View fragmentView(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Taps the first row of the screen's list (R.id.listView) whose item matches, and brings up the
     * screen it opens.
     */
    protected static <T extends Activity> T openRow(Activity screen, Predicate<Object> matches, Class<T> type) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (matches.test(adapter.getItem(i))) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return next(screen, type);
            }
        }
        throw new AssertionError("no such row in " + screen.getClass().getSimpleName());
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity finished, Activity to) {
        assertTrue(finished.getClass().getSimpleName() + " is finishing", finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a button that picks a picture, chooses 相册 in the dialog it shows and answers the pick
     * with a width x height PNG written into the app's cache dir under that name.
     */
    protected static void pickImage(Activity screen, View button, String name, int width, int height) throws Exception {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(screen.getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture for a row of the screen's material list (R.id.listView) with its upload button. */
    protected static void pickMaterial(Activity screen, int row, String name) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        pickImage(screen, list.getAdapter().getView(row, null, list).findViewById(R.id.btnUpload), name, 16, 16);
    }

    /**
     * In the date picker that `from` has just opened, picks the nth working day of the server's
     * calendar and a time slot, and hands the choice back; returns the day (yyyy-MM-dd).
     */
    protected static String pickDateTime(Activity from, int nth, int slot) throws Exception {
        ControlChooseDateTimeActivity picker = next(from, ControlChooseDateTimeActivity.class);
        waitUntil("the time slots", () -> picker.findViewById(slot).getVisibility() == View.VISIBLE);
        String workday = JsonUtils.stringToObject(fetch("/calendar.json"), ModelCalendar.class).getWorkday().get(nth);
        if (Integer.parseInt(workday.split("-")[1]) != Calendar.getInstance().get(Calendar.MONTH) + 1) {
            find(picker, "下月 〉", View.FIND_VIEWS_WITH_TEXT).performClick();
        }
        find(picker, workday.replace("-0", "-"), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        click(picker, slot);
        click(picker, R.id.btnSubmit);
        returnResult(picker, from);
        return workday;
    }

    private static View find(Activity screen, String what, int flags) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, what, flags);
        assertEquals(what, 1, found.size());
        return found.get(0);
    }

    /** Asks for an SMS code on the screen and reads it from the server, as the SMS would bring it. */
    protected String smsCode(Activity screen, String mobile) {
        type(screen, R.id.etPhone, mobile);
        click(screen, R.id.btnMSMCode);
        waitUntil("the SMS code", () -> server.store.codes.containsKey(mobile));
        return server.store.codes.get(mobile);
    }

    /**
     * Sends one request through the app's own HTTP client and waits for its answer: a request the
     * app started before it has reached the server by then, so a check that nothing was sent can
     * follow.
     */
    protected static void awaitEarlierRequests() {
        boolean[] answered = new boolean[1];
        XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/config.json", null, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                answered[0] = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                answered[0] = true;
            }
        });
        waitUntil("an answer to a later request", () -> answered[0]);
    }

    /**
     * Fills an aid application form opened with no saved form and submits it: the server answers,
     * since the group and case are picked on the screen before this one.
     */
    protected static void submitFirstForm(Activity apply) {
        for (int id : new int[]{R.id.etRegion, R.id.etHeath, R.id.etCultural, R.id.etHousehold, R.id.etHouseholdDetail,
                R.id.etOffenAddressSel, R.id.etOffenAddress, R.id.etPostAddressSel, R.id.etPostAddress, R.id.etContent}) {
            type(apply, id, "北京");
        }
        click(apply, R.id.btnSubmit);
        waitUntil("the server's answer", () -> "请选择申请人群".equals(latestToast()));
    }

    /** Whether the pull-to-refresh still shows its spinner. */
    protected static boolean spinning(SmartRefreshLayout refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof MaterialHeader) return refresh.getChildAt(i).isShown();
        }
        return false;
    }

    /** Gives user 1 a new token on the server, so the one the app holds has expired. */
    protected void expireToken() {
        server.store.find("users", "uid", 1).put("token", "renewed");
    }

    /** A field of the server's row with that id in the table. */
    protected Object seed(String table, Object id, String key) {
        return server.store.find(table, "id", id).get(key);
    }

    /** The user the app keeps as logged in, or null. */
    protected static ModelUser storedUser() {
        return (ModelUser) preferencesUtils.getInstance().getObject(GlobalConfig.keyModelUser);
    }

    /** Logs in on the login screen that `from` opened, as a user does, and hands its result back. */
    protected static void logInOnScreen(Activity from, String mobile, String pwd) {
        LoginActivity login = next(from, LoginActivity.class);
        type(login, R.id.etPhone, mobile);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.btn_Login);
        waitUntil("the login", login::isFinishing);
        returnResult(login, from);
    }

    /** Logs in through the server's /login.php and stores the user where the app keeps it. */
    protected ModelUser loginAs(String mobile, String pwd) throws Exception {
        String raw = fetch("/login.php?account=" + mobile + "&pwd=" + URLEncoder.encode(pwd, "UTF-8"));
        ModelUser user = JsonUtils.stringToObject(JsonUtils.getNoteJson(raw, "data"), ModelUser.class);
        assertNotNull(raw, user);
        preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUser, user);
        preferencesUtils.getInstance().putString(GlobalConfig.keyLoginName, mobile);
        return user;
    }

    /** Reads a path of the server the way a browser would, outside the app. */
    protected static String fetch(String path) throws Exception {
        try (InputStream in = new URL(HttpConfig.DomainPATH + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
