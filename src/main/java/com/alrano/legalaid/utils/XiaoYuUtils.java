/*
 * Joins a video cloud through NemoSDK using the map's realname and uid. On success it opens
 * BusinessActivity, passing fish, aid and advid as extras. On failure it shows a long error toast.
 */
package com.alrano.legalaid.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valvirex.sdk.otf.ConnectNemoCallback;
import com.valvirex.sdk.otf.NemoSDK;
import com.alrano.legalaid.video.BusinessActivity;

import java.util.HashMap;

public class XiaoYuUtils {
    private static String TAG = "LegalAidVideo";

    public static void ConnectVideo(final Context context, HashMap<String, String> map){
        String realName = map.get("realname");
        String id = map.get("uid");
        final String fish = map.get("fish");
        String aid = map.get("aid");
        // A missing or empty aid defaults to "0" so the parse below gets digits; any other text is
        // parsed as given; advid is treated the same way.
        aid = (TextUtils.isEmpty(aid)) ? "0" : aid;
        String advid = map.get("advid");
        advid = (TextUtils.isEmpty(advid)) ? "0" : advid;
        final Integer iAid = Integer.parseInt(aid);
        final Integer iAdvid = Integer.parseInt(advid);
        // The callback runs later, so fish and the parsed ids are held in final locals for it to
        // capture.
        NemoSDK.getInstance().connectNemo(realName, id, new ConnectNemoCallback() {
            @Override
            public void onSuccess(String callNumber) {
                Log.e(TAG,"number is " + callNumber);
                Intent intent = new Intent(context, BusinessActivity.class);
                intent.putExtra("fish",fish);
                intent.putExtra("aid",iAid);
                intent.putExtra("advid",iAdvid);
                context.startActivity(intent);
            }

            @Override
            public void onFailed(int errorCode) {
                Toast.makeText(context,"连结视频云平台出错，请稍候再处理！",Toast.LENGTH_LONG).show();
            }
        });
    }
}
