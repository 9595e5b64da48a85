package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.preferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the server's /login.php and stores the user where the app keeps it. */
    protected ModelUser loginAs(String mobile, String pwd) throws Exception {
        String raw = fetch("/login.php?account=" + mobile + "&pwd=" + URLEncoder.encode(pwd, "UTF-8"));
        ModelUser user = JsonUtils.stringToObject(JsonUtils.getNoteJson(raw, "data"), ModelUser.class);
        assertNotNull(raw, user);
        preferencesUtils.getInstance().putObject(GlobalConfig.keyModelUer, user);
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
