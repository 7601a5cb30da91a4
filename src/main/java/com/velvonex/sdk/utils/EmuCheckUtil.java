/*
 * Gives six independent static checks, each true when it finds one trait of an emulator. They read
 * Build fields, known file paths, the sensor service, text under /proc and the network interface
 * names. Nothing here combines the results. A failed read or lookup is logged and counts as false.
 */
package com.velvonex.sdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.velvonex.mvvm.base.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Emulator heuristics. Each one is only a hint, reported as is.
 */
public class EmuCheckUtil {
    /**
     * The presence of any one of these paths is enough.
     */
    private static final String[] QEMU_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};

    /**
     * Build values that emulator images carry.
     */
    public static boolean mayOnEmulator() {
        // One substring match in any field is enough; a product name containing "sdk" anywhere
        // counts.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk");
    }

    public static boolean isEmulatorFromQemuFeatures() {
        for (String path : QEMU_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when there is no sensor service or no default light sensor.
     */
    public static boolean notHasLightSensorManager() {
        SensorManager sensorManager = (SensorManager) AppManager.getIns().getContext().getSystemService(Context.SENSOR_SERVICE);
        return sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    /**
     * Phones run ARM cores; an Intel or AMD CPU in /proc/cpuinfo points to an emulator on a PC.
     */
    public static boolean checkIsNotRealPhone() {
        // Lowercasing lets vendor strings such as "GenuineIntel" or "AuthenticAMD" match. An
        // unreadable file gives empty text, so the check is false.
        String cpuInfo = readText("/proc/cpuinfo").toLowerCase();
        return cpuInfo.contains("intel") || cpuInfo.contains("amd");
    }

    /**
     * The emulator's goldfish tty driver is listed in /proc/tty/drivers.
     */
    public static boolean isRunningInEmualtor() {
        return readText("/proc/tty/drivers").contains("goldfish");
    }

    public static boolean hasEth0Interface() {
        try {
            // Any exception here, from listing or from the names, is logged and the check returns
            // false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if ("eth0".equals(networkInterface.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("hasEth0Interface: " + e);
        }
        return false;
    }

    /**
     * Returns the file's lines, each ending in a newline, up to the point a read failed; a file
     * that cannot be opened gives an empty string.
     */
    private static String readText(String path) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            Log.d("read " + path + ": " + e);
        }
        return sb.toString();
    }
}
