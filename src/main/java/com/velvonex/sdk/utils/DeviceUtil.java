/*
 * Static helpers that read device, hardware, storage, network and settings facts, almost all
 * through the application Context returned by AppManager.getIns().getContext(). No fields are
 * kept, so every call queries the system again and results can change between calls. Failure
 * handling differs per method. Some catch exceptions and return a fallback ("", 0, false, or 1 for
 * getNetworkState). Others, such as getAvailMemory, getAndroidId, getBssid, the storage, sensor,
 * microphone and SIM helpers and isDeviceRooted, let exceptions reach the caller. Memory and
 * storage sizes are mostly converted to megabytes and rounded to a whole number.
 */
package com.velvonex.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velvonex.mvvm.base.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class DeviceUtil {

    /**
     * 格式化设备型号
     *
     * @return String
     */
    public static String getDeviceName() {
        // Any exception, such as a null MODEL or MANUFACTURER, is logged and turned into an empty
        // string.
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The prefix test is case-sensitive. Manufacturer "acme" with model "acme X1" gives
            // "Acme X1", but model "Acme X1" does not start with "acme" and gives "Acme Acme X1".
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        } catch (Exception e) {
            Log.e("getDeviceName: " + e);
            return "";
        }
    }

    /**
     * 字符大写
     *
     * @param s
     * @return
     */
    public static String capitalize(String s) {
        // Null and empty input both become "", so callers never get null back. Only the first
        // character can change: "abc" becomes "Abc", while "Abc" and "1abc" come back with the
        // same text because toUpperCase leaves capitals and digits as they are.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * 返回设备总内存，单位为Mb
     *
     * @return long
     */
    public static long getTotalMemory() {

        // /proc/meminfo读出的内核信息进行解释
        String memInfoPath = "/proc/meminfo";
        String firstLine;

        FileInputStream localFileInputStream = null;
        try {
            localFileInputStream = new FileInputStream(new File(memInfoPath));
            BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream));
            // 读取meminfo第一行，系统总内存大小
            firstLine = localBufferedReader.readLine();

            StringBuffer meminfo = new StringBuffer();
            // Every digit on the first line is joined, wherever it occurs, so "MemTotal:  3823400
            // kB" gives 3823400. An empty file makes firstLine null, and a line without digits
            // leaves the text empty. Both throw, here or in Long.valueOf, and end in the 0
            // fallback.
            for (char ch : firstLine.toCharArray()) {
                if (ch >= '0' && ch <= '9') {
                    meminfo.append(ch);
                }
            }

            // 获得系统总内存大小
            double initial_memory = Long.valueOf(meminfo.toString()).longValue();
            // The kernel reports kilobytes, so one division by 1024 yields megabytes: 3823400 /
            // 1024 = 3733.79, rounded to 3734. Values of 900 or less are returned undivided.
            return Math.round(initial_memory > 900 ? initial_memory / 1024 : initial_memory);
        } catch (Exception ex) {
            Log.d("getTotalMemory:" + ex.getMessage());
            return 0;
        } finally {
            // Closing the file stream in finally releases it on every path, including the normal
            // return and the exception path.
            try {
                if (localFileInputStream != null) {
                    localFileInputStream.close();
                }
            } catch (Exception e1) {
                // do nothing
            }
        }
    }

    /**
     * 返回设备可用内存，单位为Mb
     *
     * @return long
     */
    public static long getAvailMemory() {
        // There is no try/catch, so a null context or service makes this throw to the caller
        // rather than return 0.
        ActivityManager activityManager = (ActivityManager) AppManager.getIns().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        double availMem = memoryInfo.availMem;
        // availMem is in bytes, and each line divides by 1024 only while the value exceeds 900, so
        // two passes turn bytes into megabytes. For example, 2147483648 becomes 2097152 and then
        // 2048. A value that drops to 900 or less after the first pass stays in kilobytes.
        availMem = (availMem > 900.0d) ? availMem / 1024.0d : availMem;
        availMem = (availMem > 900.0d) ? availMem / 1024.0d : availMem;
        return Math.round(availMem);
    }

    /**
     * 获取手机本身的内存容量，以便显示
     *
     * @return long
     */
    public static long getTotalInternalMemory() {
        // Measures the partition holding Environment.getDataDirectory(), not RAM.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getBlockCountLong();
        // The product is computed in long before widening to double, and 1048576 is 1024 × 1024
        // bytes per megabyte. For example, 4096-byte blocks × 30,000,000 blocks = 122,880,000,000
        // bytes, about 117187.5, which Math.round turns into 117188.
        double sum = blockSize * blockCount;
        //获取到的是字节数转化成mb
        double mbSum = sum / 1048576.0;
        return Math.round(mbSum);
    }

    /**
     * 获取手机本身内存可用容量
     *
     * @return long
     */
    public static long getAvailableInternalMemory() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // Same conversion as getTotalInternalMemory, but counting only the blocks free and
        // available to applications, so the result never exceeds the total.
        long availableBlocks = statFs.getAvailableBlocksLong();
        double sum = blockSize * availableBlocks;
        //获取到的是字节数转化成mb
        double mbSum = sum / 1048576.0;
        return Math.round(mbSum);
    }

    /**
     * code:FINGERPRINT
     *
     * @return String
     */
    public static String getFinger() {
        return Build.FINGERPRINT;
    }

    /**
     * code:BOARD
     *
     * @return String
     */
    public static String getBoard() {
        return Build.BOARD;
    }

    /**
     * code:BUILD ID
     *
     * @return String
     */
    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * code:DEVICE
     *
     * @return String
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * code:DISPLAY
     *
     * @return String
     */
    public static String getDisplay() {
        return Build.DISPLAY;
    }

    /**
     * code:PRODUCT
     *
     * @return String
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * code:RADIO
     *
     * @return String
     */
    public static String getRadio() {
        // May return null when the radio firmware version is not known, so callers must allow for
        // that.
        return Build.getRadioVersion();
    }

    /**
     * getAndroidId
     *
     * @return String
     */
    public static String getAndroidId() {
        Context context = AppManager.getIns().getContext();
        // Returns whatever the settings provider holds for the key, possibly null, and nothing is
        // caught here.
        String android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth() {
        // 获取当前的应用上下文
        int width = 0;
        try {
            Context context = AppManager.getIns().getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, including areas taken by system bars.
            // Width stays 0 if the context, service or display lookup throws.
            display.getRealMetrics(metrics);
            width = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight() {
        int height = 0;
        try {
            Context context = AppManager.getIns().getContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            // As in getScreenWidth, this is the full real height in pixels, or 0 after any
            // exception.
            height = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 获取当前连接 Wifi 的 BSSID
     *
     * @return String 无连接信息时返回 02:00:00:00:00:00
     */
    public static String getBssid() {
        // This default is kept when getConnectionInfo() or getBSSID() gives null. Otherwise the
        // result of getBSSID() is returned as is.
        String bssid = "02:00:00:00:00:00";
        Context context = AppManager.getIns().getContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getConnectionInfo may give null when no Wi-Fi information is available, and this check
        // keeps the default in that case.
        if (wifiInfo != null && wifiInfo.getBSSID() != null) {
            bssid = wifiInfo.getBSSID();
        }

        return bssid;
    }

    /**
     * 获取设备默认的浏览器名字
     *
     * @return
     */
    public static String getDefaultBrowser() {
        try {
            Context context = AppManager.getIns().getContext();
            PackageManager pm = null;
            final Intent defBrowserIntent = new Intent(Intent.ACTION_VIEW);
            defBrowserIntent.addCategory(Intent.CATEGORY_DEFAULT);
            defBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Any activity that can view an http URL counts. The user's default browser supplies
            // the label, else the first entry of the list.
            defBrowserIntent.setDataAndType(Uri.parse("http://"), null);
            pm = context.getPackageManager();
            // GET_INTENT_FILTERS only adds filter data to each entry. An empty list means no
            // installed activity handles the URL, and the method returns "".
            final List<ResolveInfo> defBrowserActivities = pm.queryIntentActivities(defBrowserIntent, PackageManager.GET_INTENT_FILTERS);
            if (!defBrowserActivities.isEmpty()) {
                PackageManager pm2 = context.getPackageManager();
                String browserPackage = defBrowserActivities.get(0).activityInfo.packageName;
                // MATCH_DEFAULT_ONLY resolves to the user's chosen default. If that package is not
                // among the listed browsers, the loop leaves the first list entry in place.
                final ResolveInfo defBrowser = pm.resolveActivity(defBrowserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (defBrowser != null && defBrowser.activityInfo != null) {
                    for (ResolveInfo info : defBrowserActivities) {
                        if (info.activityInfo.packageName.equals(defBrowser.activityInfo.packageName)) {
                            browserPackage = info.activityInfo.packageName;
                        }
                    }
                }
                // getApplicationInfo throws NameNotFoundException for an unknown package, and the
                // catch below turns that, like any other failure, into "".
                return pm2.getApplicationLabel(pm2.getApplicationInfo(browserPackage, PackageManager.GET_META_DATA)).toString();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取设备默认的输入法名字
     *
     * @return
     */
    public static String getDefaultInputMethod() {
        String inputMethodName = "";
        try {
            Context context = AppManager.getIns().getContext();
            String defaultInputMethod = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(defaultInputMethod)) {
                // The setting holds a component name "package/class", so
                // "com.example.ime/.ImeService" yields "com.example.ime", whose application label
                // becomes the result.
                final String packageName = defaultInputMethod.split("/")[0];
                PackageManager packageManager = context.getPackageManager();
                inputMethodName = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(packageName,
                                PackageManager.GET_META_DATA)).toString();
            }
        } catch (Exception e) {
            // An unknown package leaves the result as "", the same value returned when the setting
            // is empty.
            Log.d("getDefaultInputMethod:" + e.getMessage());
        }

        return inputMethodName;
    }

    /**
     * 判断是否存在陀螺仪
     *
     * @return
     */
    public static boolean isSupportGyroscope() {
        Context context = AppManager.getIns().getContext();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The uncalibrated gyroscope type is queried first, then Sensor.TYPE_GYROSCOPE.
        List<Sensor> sensors_gyroscope = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE_UNCALIBRATED);
        if (sensors_gyroscope == null || sensors_gyroscope.isEmpty()) {
            sensors_gyroscope = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
        }
        // True when either the uncalibrated or the plain gyroscope list has at least one sensor; a
        // null list counts as none.
        return sensors_gyroscope == null || sensors_gyroscope.isEmpty() ? false : true;
    }

    /**
     * 判断是否存在麦克风
     *
     * @return
     */
    public static boolean isSupportMicrophone() {
        Context context = AppManager.getIns().getContext();
        PackageManager pm = context.getPackageManager();
        // Reports the declared system feature, not whether the microphone is currently usable or
        // permitted.
        boolean hasMicroPhone = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        return hasMicroPhone;
    }

    /**
     * 判断是否存在磁场
     *
     * @return
     */
    public static boolean isSupportMagnetic() {
        Context context = AppManager.getIns().getContext();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors_magnetic = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
        return sensors_magnetic == null || sensors_magnetic.isEmpty() ? false : true;
    }

    /**
     * 获取WIFI名称
     *
     * @return String
     */
    public static String getWifiName() {
        try {
            Context context = AppManager.getIns().getContext();
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = "";
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
                if (TextUtils.isEmpty(ssid)) {
                    return "";
                } else {
                    // SSIDs readable as text come wrapped in double quotes, so "\"HomeNet\""
                    // becomes HomeNet. The check only looks for a quote anywhere, and the first
                    // and last characters are dropped whenever one is found.
                    if (ssid.contains("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }

                    // The placeholder "<unknown ssid>", reported when the name can't be read,
                    // falls through to the final return "", so only a real name is ever returned.
                    if (ssid.equals("<unknown ssid>"))
                        ssid = "";
                    else
                        return ssid;
                }
            } else {
                return "";
            }
        } catch (Exception e) {
            Log.e("getWifiName error:" + e);
        }
        return "";
    }

    /**
     * 获取设备SIM类别
     *
     * @return String
     */
    public static String getSimCarrierIdName() {
        Context context = AppManager.getIns().getContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's numeric MCC+MNC code as a string of digits, not a
        // readable carrier name, or an empty string when no SIM is ready.
        String carrierName = telephonyManager.getSimOperator();
        return carrierName;
    }

    /**
     * 获取IP地址
     *
     * @param useIPv4
     * @return
     */
    public static String getIPAddress(boolean useIPv4) {
        // Stays "" when no address matches, when getNetworkInterfaces yields null (the resulting
        // NullPointerException is caught), or on any other error.
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            LinkedList<InetAddress> inetAddresses = new LinkedList<InetAddress>();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                // Interfaces that are down or loopback are skipped before their addresses are
                // gathered.
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    final Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        // addFirst reverses the order. Interface A with a1, a2, then B with b1,
                        // gives the list b1, a2, a1. So for IPv4 the result is the last IPv4
                        // address met during enumeration.
                        inetAddresses.addFirst(addresses.nextElement());
                    }
                }
            }
            for (InetAddress address : inetAddresses) {
                if (!address.isLoopbackAddress()) {
                    String hostAddress = address.getHostAddress();
                    // Textual IPv6 addresses always contain a colon and IPv4 ones never do, which
                    // is the only test used to tell them apart.
                    boolean isIPv4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4) {
                        if (isIPv4) {
                            return hostAddress;
                        }
                    } else {
                        if (!isIPv4) {
                            int delim = hostAddress.indexOf('%'); // drop ip6 zone suffix
                            // For example "fe80::1%wlan0" becomes "FE80::1". This branch has no
                            // early return, so the IPv6 address visited last is the one returned.
                            ipaddress = delim < 0 ? hostAddress.toUpperCase() : hostAddress.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getIPAddress: " + e);
        }
        return ipaddress;
    }

    /**
     * 判断root方法一
     *
     * @return
     */
    public static boolean isDeviceRooted() {
        // Looks for a file named su in eleven directories. Each entry ends with "/", so appending
        // "su" gives paths such as "/system/xbin/su".
        String[] su = {
                "/system/bin/",
                "/system/xbin/",
                "/sbin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/data/local/",
                "/system/sbin/",
                "/usr/bin/",
                "/vendor/bin/"
        };
        for (int i = 0; i < su.length; i++) {
            File file = new File(su[i] + "su");

            // Only existence is checked, and the first path found returns true at once. A
            // SecurityException from exists() is not caught here.
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取手机网络状态
     * 0:无网络
     * 1:wifi未连接
     * 2:wifi打开已连接
     */
    public static int getNetworkState() {
        NetworkInfo networkInfo;

        int netType = 0;//无网络状态
        // 0 is returned only when the connectivity service or an available active network is
        // missing. Every later path, including an exception or a null Wi-Fi entry, ends in 1 or 2.
        int result = 1;//wifi未连接

        try {
            Context context = AppManager.getIns().getContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return netType;
            }
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return netType;
            }


            // Wi-Fi is checked separately from the active network. On mobile data the active
            // network is available but Wi-Fi is disconnected, so the result is 1, while CONNECTING
            // already counts as 2.
            NetworkInfo wifiState = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != wifiState) {
                NetworkInfo.State state = wifiState.getState();
                if (null != state) {
                    if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        return 2;
                    } else {
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getNetworkState error:" + e);
        }
        return result;
    }

    /**
     * 判断是否为华为设备
     */
    public static boolean isHuawei() {
        boolean isHuawei = false;
        try {
            // The brand test ignores case. Any other device is probed by reflection for a static
            // int field of a vendor build class, where field.get(null) reads it without an
            // instance.
            if (Build.BRAND.equalsIgnoreCase("huawei")) {
                isHuawei = true;
            } else {
                Class systemPropertiesCls = Class.forName("com.huawei.android.os.BuildEx$VERSION");
                Field field = systemPropertiesCls.getDeclaredField("EMUI_SDK_INT");
                int emui_sdk_int = (Integer) field.get(null);
                if (emui_sdk_int > 0) {
                    isHuawei = true;
                }
            }
        } catch (Exception e) {
            // A missing class or field throws ClassNotFoundException or NoSuchFieldException, and
            // a non-Integer value throws ClassCastException on the cast. All of these land here
            // and yield false.
            isHuawei = false;
        }
        return isHuawei;
    }
}
