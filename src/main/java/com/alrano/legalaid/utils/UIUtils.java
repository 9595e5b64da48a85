package com.alrano.legalaid.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alrano.legalaid.R;
import com.alrano.legalaid.http.HttpConfig;

/**
 * 界面工具类
 */
public class UIUtils {

    /**
     * Background of an aid application's status label, by status_id: 0 待上传材料 and 3 退回修改
     * orange, 1 审核中 blue, 2 已受理 green, 4 驳回 red, 5 and any other gray.
     */
    public static int changeBackgroundForAid(Context context, int statusId) {
        switch (statusId) {
            case 0:
            case 3:
                return R.drawable.shape_status_orange;
            case 1:
                return R.drawable.shape_status_blue;
            case 2:
                return R.drawable.shape_status_green;
            case 4:
                return R.drawable.shape_status_red;
            default:
                return R.drawable.shape_status_gray;
        }
    }

    /**
     * Background of an advice record's status label. kind 1 (video): 1 待审核 blue, 2 orange,
     * 3 已预约 green, 5 未通过 red, others gray. kind 2 (message): 1 待答复 blue, 2 已答复 green,
     * others gray.
     */
    public static int changeBackgroundForAdvice(Context context, int statusId, int kind) {
        if (kind == 1) {
            switch (statusId) {
                case 1:
                    return R.drawable.shape_status_blue;
                case 2:
                    return R.drawable.shape_status_orange;
                case 3:
                    return R.drawable.shape_status_green;
                case 5:
                    return R.drawable.shape_status_red;
                default:
                    return R.drawable.shape_status_gray;
            }
        }
        switch (statusId) {
            case 1:
                return R.drawable.shape_status_blue;
            case 2:
                return R.drawable.shape_status_green;
            default:
                return R.drawable.shape_status_gray;
        }
    }

    /**
     * Shows an HTML fragment; relative links resolve against the server address.
     */
    public static void loadDataForWebView(WebView webView, String html) {
        webView.loadDataWithBaseURL(HttpConfig.DomainPATH + "/", html == null ? "" : html, "text/html", "UTF-8", null);
    }

    /**
     * Sets the ListView's height to the sum of its rows and dividers, so that it shows every row
     * inside a ScrollView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * Converts a size given in sp into pixels for layout parameters.
     */
    public static int sp2px(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
