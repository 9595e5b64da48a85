/*
 * Holds app-wide state: the located sub-locality and street, the region list, the remote config
 * and a reference to the main activity. onCreate starts the video SDK and its incoming-call
 * service, installs leak detection and a crash handler, initializes xUtils and builds the OkHttp
 * client registered with OkHttpUtils. initRegionData and initAppConfig fill the region list and
 * config asynchronously from the server and fall back to bundled assets; initLocation updates
 * location and street from location callbacks and can notify a Handler. Each field stays null
 * until its setter or loader callback has run, so readers must allow for that.
 */
package com.alrano.legalaid.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.Settings;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.http.HttpConfig;
import com.alrano.legalaid.http.OkHttpUtils;
import com.alrano.legalaid.http.XutilsHttp;

import com.alrano.legalaid.http.log.LoggerInterceptor;
import com.alrano.legalaid.model.ModelArea;
import com.alrano.legalaid.model.ModelConfig;
import com.alrano.legalaid.utils.FileUtils;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.utils.LocationUtils;
import com.alrano.legalaid.video.IncomingCallService;
import com.squareup.leakcanary.LeakCanary;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import org.xutils.x;

public class AppContext extends Application {
    /**
     * Set by the constructor, so once the system has created the application, getInstance returns
     * that same object.
     */
    private static AppContext app;

    private String location;
    private String street;
    private List<ModelArea> listArea;
    private ModelConfig modelConfig;

    private MainActivity mainActivity;

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public ModelConfig getModelConfig() {
        return modelConfig;
    }

    public void setModelConfig(ModelConfig modelConfig) {
        this.modelConfig = modelConfig;
    }

    public List<ModelArea> getListArea() {
        return listArea;
    }

    public void setListArea(List<ModelArea> listArea) {
        this.listArea = listArea;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public AppContext() {
        app = this;
    }

    public static synchronized AppContext getInstance() {
        if (app == null) {
            app = new AppContext();
        }
        return app;
    }

    public void initRegionData(){
        try {

            // The request is asynchronous: listArea keeps its old value, null at first, until one
            // of the callbacks runs. A server error and an exception thrown while starting the
            // request both parse region.json from the app's assets instead.
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/region.json", null, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    Log.e("LegalAid", result);
                    listArea = JsonUtils.stringToList(result, ModelArea.class);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    String region = FileUtils.getFromAsset(app,"region.json");
                    listArea = JsonUtils.stringToList(region, ModelArea.class);
                }
            });
        }catch (Exception e){
            Log.e("LegalAid", e.getMessage());
            String region = FileUtils.getFromAsset(app,"region.json");
            listArea = JsonUtils.stringToList(region, ModelArea.class);
        }
    }

    public void initAppConfig(){
        try {

            // Same pattern as initRegionData: the server's config.json replaces modelConfig on
            // success, and the bundled asset copy is parsed on error or when starting the call
            // throws.
            XutilsHttp.getInstance().get(HttpConfig.DomainPATH + "/config.json", null, new XutilsHttp.XCallBack() {
                @Override
                public void onResponse(String result) {
                    Log.e("LegalAid", result);
                    modelConfig = JsonUtils.stringToObject(result, ModelConfig.class);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    String config = FileUtils.getFromAsset(app,"config.json");
                    modelConfig = JsonUtils.stringToObject(config, ModelConfig.class);
                }
            });
        }catch (Exception e){
            Log.e("LegalAid", e.getMessage());
            String config = FileUtils.getFromAsset(app,"config.json");
            modelConfig = JsonUtils.stringToObject(config, ModelConfig.class);
        }
    }

    public void initLocation(Handler handler){
        // Both callbacks do the same work: turn the fix into a sub-locality and a street, store
        // each only if it is non-empty, and send message 1 to the handler only when a street was
        // found. A fix that yields a sub-locality but no street updates location without notifying
        // the handler.
        LocationUtils.register(app, 1000L, 1L, new LocationUtils.OnLocationChangeListener() {
            @Override
            public void getLastKnownLocation(Location location) {

                String name = LocationUtils.getSubLocality(app, location.getLatitude(), location.getLongitude());
                String streetName = LocationUtils.getStreet(app, location.getLatitude(), location.getLongitude());
                if (!TextUtils.isEmpty(name)) {
                    AppContext.getInstance().setLocation(name);
                }
                if (!TextUtils.isEmpty(streetName)) {
                    AppContext.getInstance().setStreet(streetName);
                    if(handler != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onLocationChanged(Location location) {

                String name = LocationUtils.getSubLocality(app, location.getLatitude(), location.getLongitude());
                String streetName = LocationUtils.getStreet(app, location.getLatitude(), location.getLongitude());
                if (!TextUtils.isEmpty(name)) {
                    AppContext.getInstance().setLocation(name);
                }
                if (!TextUtils.isEmpty(streetName)) {
                    AppContext.getInstance().setStreet(streetName);
                    if(handler != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }

            // Provider status changes are ignored; only new fixes update location and street.
            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }
        });
    }

    @Override
    public void onCreate() {
        // 程序创建的时候执行
        super.onCreate();
        Settings settings = new Settings("YOUR_NEMO_APP_ID");
        int pId = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        //获取系统中所有正在运行的进程
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == pId) {
                String mainProcessName = info.processName;
                break;
            }
        }
        NemoSDK nemoSDK = NemoSDK.getInstance();
        nemoSDK.init(this, settings);
        Intent intent = new Intent(this, IncomingCallService.class);
        startService(intent);

        LeakCanary.install(this);
        registerUncaughtExceptionHandler();

        // Initializing xUtils in onCreate makes it ready before any activity runs.
        x.Ext.init(this);


        // Cookies are held in memory and persisted to SharedPreferences, so the HTTP session's
        // cookies survive a restart of the app.
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        // Connect and read time out after 60 seconds and writes after 100 seconds; each request
        // and response passes through the logging interceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)

                .writeTimeout(100000L, TimeUnit.MILLISECONDS)

                .addInterceptor(new LoggerInterceptor("TAG"))
                .cookieJar(cookieJar)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Host names are checked by the platform's default HTTPS verifier, so this
                        // wrapper adds no rule of its own.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }

    private void registerUncaughtExceptionHandler() {
        // Any thread without its own handler passes uncaught exceptions to the handler
        // AppException provides.
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
    }
}
