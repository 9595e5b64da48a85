/*
 * Forwards SDK log setup and log lines to the native call SDK through CallSdkJni. initSdk sends an
 * "initSDK" JSON payload with OS version, app version, device model, log file path, Info log level
 * and SDK folder. log sends "uilog" lines in the form "level,text".
 */
package com.valvirex.sdk.util;

import android.log.ISdkLog;
import android.log.LogLevel;
import android.log.LogSettings;
import android.os.Build;
import android.os.Environment;

import com.valvirex.util.JsonUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import vulture.module.call.sdk.CallSdkJni;

/**
 * {@hide}
 * Initializes the native SDK log and forwards log lines to the native SDK.
 */
public class SdkLogger implements ISdkLog {
	
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static SdkLogger instance = new SdkLogger();
	
	private SdkLogger() {
	}
	
	public static SdkLogger getInstance( ) {
		return instance ;
	}
	
	public void initSdk(String nemoAPPVersion) {
		CallSdkJni.invokeSdk("initSDK", buildInitJson(nemoAPPVersion));
	}

	/**
	 * build the init json string for init SDK
	 */
	private String buildInitJson(String nemoAPPVersion) {
		File logFile = new File(
				Environment.getExternalStoragePublicDirectory(LogSettings.getFolderName()), LogSettings.getFileName());
		String logPath = logFile.getAbsolutePath();

		File sdkFolder = new File(
				Environment.getExternalStoragePublicDirectory(LogSettings.getFolderName()));

		// Creates the public log folder if it is missing, so the native side can write to logPath.
		if (!sdkFolder.exists()) {
			sdkFolder.mkdirs();
		}


		Map<String, Object> kv = new HashMap<>();
		kv.put("sysType", "SYS_TYPE_ANDROID_SDK");
		kv.put("osVersion", Build.VERSION.RELEASE);
		kv.put("swVersion", nemoAPPVersion);
		// Brand and model are concatenated with no separator.
		kv.put("deviceModel", Build.BRAND + Build.MODEL);
		kv.put("logPath", logPath);
		kv.put("logLevel", LogLevel.LogLevel_Info);
		kv.put("sdkFolder", sdkFolder.getAbsolutePath());
		return JsonUtil.toJson(kv);
	}
	@Override
	public void log(LogLevel level, String log) {
		CallSdkJni.invokeSdk("uilog", level.getValue() + "," + log);
	}
}
