/*
 * Gives two device facts: an id that stays the same across calls, and a local IPv4 address. When
 * no ANDROID_ID exists, the id falls back to a random UUID kept through SPUtil under
 * SPKEY_DEVICE_UNIQUE_ID, so that path needs the application SPUtil reads from.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

public class DeviceUtil {
    public static final String SPKEY_DEVICE_UNIQUE_ID = "SPKEY_DEVICE_UNIQUE_ID";

    /**
     * The device's ANDROID_ID. A device that has none gets a random id, stored so that it stays
     * the same on later calls.
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        // A first call finds nothing stored and makes the UUID; later calls read the same value
        // back.
        String uniqueId = SPUtil.getStringValueFromSP(SPKEY_DEVICE_UNIQUE_ID);
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            SPUtil.putStringValueToSP(SPKEY_DEVICE_UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    /**
     * The device's first IPv4 address outside loopback, e.g. "192.168.1.5"; null when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them, so on a
            // device with several networks the first non-loopback IPv4 match wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
