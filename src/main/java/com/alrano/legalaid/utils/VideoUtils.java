package com.alrano.legalaid.utils;

import android.app.Activity;

import com.alrano.legalaid.model.ModelVideoParameter;

import java.util.HashMap;

/**
 * Starts a video call from a ModelVideoParameter: connects the user to the video cloud and opens
 * the call screen on fish (XiaoYuUtils does the connect).
 */
public class VideoUtils {

    public static void ConnectVideo(Activity activity, ModelVideoParameter parameter) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("realname", parameter.getRealname());
        map.put("uid", parameter.getUid());
        map.put("fish", parameter.getFish());
        map.put("aid", String.valueOf(parameter.getAid()));
        map.put("advid", String.valueOf(parameter.getAdvid()));
        XiaoYuUtils.ConnectVideo(activity, map);
    }
}
