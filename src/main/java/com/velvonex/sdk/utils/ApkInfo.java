/*
 * Static helpers built on the context from AppManager. They read this package's name, label,
 * version, signing hashes and meta-data, and start external screens. Lookups catch their
 * exceptions and return fixed fallbacks instead of failing. jumpToLink sends a link type to an
 * in-app web view, the plain browser path, or the browser path that appends the user's
 * credentials. launchAppDetail picks a store URI and target package from the configured channel.
 */
package com.velvonex.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.login.LoginUiManager;

import java.security.MessageDigest;

public class ApkInfo {
    public static String getPkgName() {
        return AppManager.getIns().getContext().getPackageName();
    }

    /**
     * Returns "" if the package lookup fails or the label is not a String instance.
     */
    public static String getAppName() {
        try {
            Context context = AppManager.getIns().getContext();
            PackageManager packageManager = context.getPackageManager();
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(getPkgName(), 0));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Synchronized like getVersionCode; returns "0.0.0" when the package info cannot be read.
     */
    public static synchronized String getVersionName() {
        try {
            Context context = AppManager.getIns().getContext();
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(getPkgName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getApkVersion exception, return 0.0.0. error= " + e.getMessage());
            return "0.0.0";
        }
    }

    /**
     * Falls back to 1 when the package info cannot be read.
     */
    public static synchronized int getVersionCode() {

        try {
            Context context = AppManager.getIns().getContext();

            PackageInfo pinfo = context.getPackageManager().getPackageInfo(getPkgName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("getApkVersion exception, return 0.0.0. error= " + e.getMessage());

            return 1;
        }
    }

    /**
     * Logs a Base64 digest of each signing certificate under the "KeyHash:" tag. It returns
     * nothing and swallows every exception.
     */
    public static void getKeyHash() {
        try {
            Context context = AppManager.getIns().getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(getPkgName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
    }

    // 读取meta-data中的渠道值，并与配置的渠道比对
    public static String getStringMetaData(String name) {
        try {
            Context context = AppManager.getIns().getContext();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty or missing value falls back to a fixed default. A mismatch with the
            // configured channel only shows a toast and logs, and the value read is still
            // returned. Missing meta-data or any exception gives "error".
            if (appInfo.metaData != null) {
                String metaName = appInfo.metaData.getString(name);
                if (TextUtils.isEmpty(metaName)) {
                    metaName = "google";
                }
                if (!metaName.equals(CoreConfig.getInstance().getVelvonexChannel())) {
                    ToastUtils.showShort("错误,AF渠道不对,请检查");

                    Log.e("getStringMetaData ,AF渠道不对,请检查");
                }
                Log.d("getStringMetaData--" + name + "--" + metaName);
                return metaName;
            } else {
                Log.w("sdkinfo metaData is null");
                return "error";
            }
        } catch (Exception e) {
            Log.e("getStringMetaData error:" + e);
        }
        return "error";
    }

    /**
     * 检查包名是否存在
     */
    public static boolean checkApkExist(String packageName) {
        // Any lookup failure, such as the package not being installed, yields false.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            AppManager.getIns().getContext().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 浏览器打开连接
     */
    public static void gotoBrowser(String linkUrl) {
        try {
            Log.d("gotoBrowser:" + linkUrl);
            Uri uri = Uri.parse(linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed to start an Activity from a non-Activity context. resolveActivity
            // skips the launch when no app can handle the URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(AppManager.getIns().getContext().getPackageManager()) != null) {
                AppManager.getIns().getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void gotoBrowserAndLogin(String url) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            // Both "?" and "=" must be present to join with "&". So "a?x=1" gets "&userid=", "a/b"
            // gets "?userid=", and "a?" also gets "?".
            if (url.contains("?") && url.contains("=")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            sb.append("userid=");
            sb.append(UserManager.newInstance().getUser().getUserId());
            sb.append("&user_name=");
            sb.append(UserManager.newInstance().getUser().getUserName());
            sb.append("&lang=");
            // Takes the part after the first hyphen of the language tag, so "zh-CN" gives "CN". A
            // tag without a hyphen throws, the exception is caught, and no browser opens.
            sb.append(StringUtil.getLocalLanguage().split("-")[1]);
            sb.append("&jh_app_id=");
            sb.append(CoreConfig.getInstance().getAppId());
            // info is the access token and the current Unix time joined by "_". It is
            // Base64-encoded URL-safe without line breaks so it fits in one query value.
            String info = UserManager.newInstance().getUser().getAccessToken() + "_" + TimeUtil.unixTime();
            sb.append("&info=");
            sb.append(Base64.encodeToString(info.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            // 链接中带有登录凭证，只记录原始地址
            Log.d("gotoBrowserAndLogin:" + url);

            Uri uri = Uri.parse(sb.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(AppManager.getIns().getContext().getPackageManager()) != null) {
                AppManager.getIns().getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 1: 内置H5 2/3/5: 系统浏览器 4：浏览器打开附带登录
    public static void jumpToLink(String title, String link, int type) {
        // Types outside 1 to 5 do nothing. Exceptions from the chosen path are caught and printed.
        Log.d("jumpToLink");
        try {
            if (type == 1)
                LoginUiManager.get().openWebViewFragment(title, link);
            else if (type == 2)
                gotoBrowser(link);
            else if (type == 3)
                gotoBrowser(link);
            else if (type == 4)
                gotoBrowserAndLogin(link);
            else if (type == 5)
                gotoBrowser(link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean launchAppDetail(String pkgName) {
        try {
            Context context = AppManager.getIns().getContext();
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = null;

            // Each known channel gets a store-specific URI and target package. For any other
            // channel the intent has no data or package, and if startActivity throws the method
            // returns false.
            String channel = CoreConfig.getInstance().getVelvonexChannel();

            if ("samsung".equals(channel)) {
                uri = Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=" + pkgName);
                intent.setPackage("com.sec.android.app.samsungapps");
            } else if ("onestore".equals(channel)) {
                uri = Uri.parse("onestore://common/product/" + pkgName);
                intent.setPackage("com.skt.skaf.A000Z00040");
            } else if ("huawei".equals(channel)) {
                uri = Uri.parse("market://details?id=" + pkgName);
                intent.setPackage("com.huawei.appmarket");
            } else if ("google".equals(channel)) {
                uri = Uri.parse("market://details?id=" + pkgName);
                intent.setPackage("com.android.vending");
            }

            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Returns true once startActivity returns. It returns false only when an exception was
            // thrown, for example when the target store app is not installed.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("launchAppDetail:" + e.getMessage());
            return false;
        }
    }
}
