/*
 * Application subclass that sets up process-wide services in onCreate in a fixed order: utilities,
 * the network client, the X5 web core, activity tracking, the video player, crash reporting, MMKV,
 * and finally the stored user. It exposes itself through sApplication and keeps a list of live
 * activities. When NetWorkLib reports that login is required, the stored user is cleared and
 * LoginActivity is opened.
 */
package com.lanreto.complain;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.lanreto.complain.mvp.view.activity.LoginActivity;
import com.lanreto.complain.util.CrashReporter;
import com.lanreto.complain.util.RequestHeaders;
import com.lanreto.networklib.NetWorkLib;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import java.util.LinkedList;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class App extends Application {
    /**
     * Set at the very start of onCreate, because CrashReporter and ImageLoader read it and must
     * only run after it is assigned.
     */
    public static Application sApplication;
    /**
     * Holds activities in creation order. Each one is added on create and removed on destroy.
     */
    public static LinkedList<Activity> sActivityLinkedList = new LinkedList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;

        initReserved();
        // Must come before initNetwork. Reading ApiUrls.baseUrl loads ApiUrls, and its static
        // block calls SPUtils.getInstance(), which needs Utils to be initialized.
        initUtils();
        initNetwork();
        initX5();
        registerActivityCallbacks();

        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

        CrashReporter.init();

        MMKV.initialize(this);
        // Comes after initNetwork. loadUser rebuilds the NetWorkLib headers, so the stored token
        // and user id replace the empty values set at network setup.
        UserManager.loadUser();
    }

    /**
     * 监听所有 Activity 生命周期，维护一个 Activity 栈
     */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                sActivityLinkedList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Removes by reference, so only the destroyed instance leaves the list.
                sActivityLinkedList.remove(activity);

            }
        });
    }

    private void initUtils() {
        Utils.init(this);

        // Logging, log files, borders and log heads are all switched off.
        LogUtils.getConfig()
                .setGlobalTag("COMPLAIN")
                .setLog2FileSwitch(false)
                .setLogSwitch(false)
                .setBorderSwitch(false)
                .setLogHeadSwitch(false);
    }

    public void initNetwork() {
        NetWorkLib.setBaseUrl(ApiUrls.baseUrl);
        NetWorkLib.setApplication(this);
        NetWorkLib.setHeaders(RequestHeaders.toHeaders());
        // NetWorkLib calls this back when the server requires a login.
        NetWorkLib.setLoginCallBack(()->App.onLoginRequired());
    }

    private static void onLoginRequired() {
        // Passing null clears the in-memory user, so isLoggedIn becomes false. It also rebuilds
        // the headers with empty TOKEN and USERID values before the login screen opens.
        UserManager.saveUser(null);
        // Started from the application object because no activity is at hand here.
        LoginActivity.Companion.start(sApplication);
    }

    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                LogUtils.iTag("QbSdk", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        // The callback only logs whether the X5 core was used. Startup does not wait for it.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initReserved() {
    }
}
