/*
 * Sends the user to the system dialer or browser through implicit intents. It shows a short toast
 * instead when the number or address is empty, or when no installed app handles the intent.
 */
package com.alrano.legalaid.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 跳转系统页面工具类
 */
public class IntentUtils {

    /**
     * Opens the dialer with the number filled in; the user still presses call.
     */
    public static void call(Activity activity, String tel) {
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(activity, "暂无电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_DIAL, unlike ACTION_CALL, needs no call permission because it only opens the
        // dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开拨号界面", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the address in the browser.
     */
    public static void openBrowser(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "暂无链接地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uri.parse does not validate the text, so a url without a scheme may find no handler and
        // end in the toast below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
