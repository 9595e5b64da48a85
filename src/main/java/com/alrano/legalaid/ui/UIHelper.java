package com.alrano.legalaid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrano.legalaid.activity.AidLicenceActivity;
import com.alrano.legalaid.activity.LoginActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.MyInfoRealnameActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.AppManager;

/**
 * Toasts and the app's shared navigation: login, home, the real-name check and the aid notice.
 */
public class UIHelper {

    public static void ToastMessage(Context context, String msg) {
        ToastMessage(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows msg for the given Toast duration; an empty msg shows nothing.
     */
    public static void ToastMessage(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void showLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Opens login for a result; it answers RESULT_OK once the user has logged in.
     */
    public static void showLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * Closes every screen but MainActivity and shows its home tab; opens MainActivity when it is
     * not running.
     */
    public static void showHome(Activity activity) {
        AppManager.getInstance().finishAllButOneActivity();
        MainActivity mainActivity = AppContext.getInstance().getMainActivity();
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.clickFragment(0);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    public static void showAuth(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoRealnameActivity.class));
    }

    public static void showAidLicence(Activity activity) {
        activity.startActivity(new Intent(activity, AidLicenceActivity.class));
    }
}
