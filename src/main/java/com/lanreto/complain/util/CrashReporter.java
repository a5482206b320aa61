/*
 * Configures Bugly crash reporting and upgrades. init must run after App.sApplication is set. It
 * sets the Beta upgrade flags, then initializes Bugly again with a strategy whose crash callback
 * attaches X5 WebView crash information and a fixed extra payload. checkUpgrade starts an upgrade
 * check on demand.
 */
package com.lanreto.complain.util;

import com.lanreto.complain.App;
import com.lanreto.complain.CacheKeys;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReporter {

    public static void init() {
        // This first call carries no strategy. The call at the end of init repeats it with the
        // crash callback attached.
        Bugly.init(App.sApplication, CacheKeys.buglyAppId, false);

        //启动时自动初始化升级模块
        Beta.autoInit = true;

        //是否自动检查更新
        Beta.autoCheckUpgrade = true;

        //设置WIFI下自动下载
        Beta.autoDownloadOnWifi = true;

        // Hotfix patching is turned off while the upgrade checks above stay on.
        Beta.enableHotfix = false;

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(App.sApplication);

        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            // Returns one entry keyed "x5crashInfo", holding WebView's crash message for the X5
            // core.
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                LinkedHashMap map = new LinkedHashMap();
                String x5CrashInfo = WebView.getCrashExtraMessage(App.sApplication);
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            // Always returns the bytes of the fixed text "Extra data.". The catch returns null
            // only if encoding throws.
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }

        });

        // 带上崩溃回调策略再次初始化
        Bugly.init(App.sApplication, CacheKeys.buglyAppId, false, strategy);
    }

    public static void checkUpgrade() {
        Beta.checkUpgrade(false, false);
    }
}
