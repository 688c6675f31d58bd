/*
 * Application class that records the launch time and runs start-up in order: the authorize
 * singleton gets the base context before the superclass attach, then the application before and
 * after the framework's onCreate. Only the process named after the package reads the channel
 * metadata, passes it to JNI and initializes authorize and the ad SDK. The StrictMode and WebView
 * steps run in every process.
 */
package com.telmenia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;

import java.util.List;

public class MyApplication extends MultiDexApplication {

    private static final String TAG = MyApplication.class.getCanonicalName();
    public static long LAUNCHTIME = 0l;
    @Override
    public void onCreate() {
        LAUNCHTIME = System.currentTimeMillis();
        Authorize.getInstance().initOnCreateHead(this);
        super.onCreate();
        // 该App可能在包名不同的进程中也会执行到，只在主进程执行
        if (getCurrentProcessName(getApplicationContext())
                .equals(getPackageName())) {
            try {
                ApplicationInfo applicationInfo = getPackageManager()
                        .getApplicationInfo(getPackageName(),
                                PackageManager.GET_META_DATA);
                // Bundle.getInt gives 0 and getString gives null when a key is absent, and both
                // values are passed to JNI as they come.
                int channel = applicationInfo.metaData
                        .getInt("TELMENIA_CHANNEL");
                String udid_prex = applicationInfo.metaData
                        .getString("TELMENIA_UDIDPREX");
                JNI.device_setChannelId(channel);
                JNI.device_setUdidPrex(udid_prex);

                Authorize.getInstance().initOnCreateBack(this);
                AdUtil.initSDk(this);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // The builder has no detections enabled, so this replaces any VM-wide StrictMode
            // checks already in force.
            StrictMode.setVmPolicy(builder.build());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                // From P several processes may not share one WebView data directory, so each
                // secondary process gets its own suffix before it uses a WebView.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {  //super之前调用
        Authorize.getInstance().initAttachContext(base);
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Matches this pid against the running app processes; with a null or empty list or no
        // match it returns "", so onCreate treats the process as secondary.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> process = manager
                .getRunningAppProcesses();
        if (process != null && process.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : process) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    return processName;
                }
            }
        }
        return processName;
    }

}
