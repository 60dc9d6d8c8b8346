/*
 * Collects device and app facts into public static fields that the rest of the program reads, so
 * those fields stay null, apart from AppPlatform, until init has run. init reads the Android ID,
 * OS release, manufacturer and model, a per-install random UUID kept in the phone_info
 * preferences, and the app's version name, label and channel meta-data from PackageManager.
 * getLocalMacAddress asks the Wi-Fi service afresh on each call.
 */
package com.soldalio.commlib.http.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备和应用信息，在 Application.onCreate 中调用 init
 */
public class PhoneInfo {
    public static String DeviceID;
    public static String uuid;
    public static String AppPlatform = "android";
    public static String OSVer;
    public static String VersionName;
    public static String AppName;
    public static String UmengChannel;
    public static String ROM_TYPE;
    public static String Model;

    public static void init(Context context) {
        DeviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 每次安装生成一次的随机码
        SharedPreferences sp = context.getSharedPreferences("phone_info", Context.MODE_PRIVATE);
        uuid = sp.getString("uuid", null);
        // A UUID is made only when none is stored, so later launches reuse the same value until
        // the app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        OSVer = Build.VERSION.RELEASE;
        ROM_TYPE = Build.MANUFACTURER;
        Model = Build.MODEL;
        try {
            PackageManager pm = context.getPackageManager();
            VersionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            AppName = String.valueOf(pm.getApplicationLabel(appInfo));
            // Without a meta-data bundle the channel is left null.
            UmengChannel = appInfo.metaData != null ? appInfo.metaData.getString("UMENG_CHANNEL") : null;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, VersionName, AppName and the channel keep their earlier
            // values while the device fields are already set.
            e.printStackTrace();
        }
    }

    /**
     * 取不到时返回 null
     */
    public static String getLocalMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            // Any exception, including a null Wi-Fi service or connection info, returns null.
            return null;
        }
    }
}
