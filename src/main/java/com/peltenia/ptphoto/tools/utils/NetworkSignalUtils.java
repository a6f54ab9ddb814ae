/*
 * Reads facts about the device's current network for callers: Wi-Fi SSID (or the Wi-Fi network's
 * extra info, via getApnName), de-duplicated Wi-Fi scan results, Wi-Fi or cellular signal
 * strength, VPN presence and Wi-Fi band. getWifiSsid, getUniqueScanResults, getApnName and
 * getWifiNetworkType take system services from YoYoApplication.instance's application context,
 * while the others use the caller's context. getWifiSsid, getUniqueScanResults and getCellSignal
 * turn exceptions into fallback strings or default values. rssiToLevel and rssiToPercent map a dBm
 * value onto small integer scales.
 */
package com.peltenia.ptphoto.tools.utils;

import UiHelpers.Callbacks.permission.PermissionChecker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ou3bf0Oo;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkSignalUtils {

    /**
     * Tag passed with the empty-scan message in getUniqueScanResults.
     */
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Returns a fallback string at every exit that yields no name: a failed permission check, a
     * null SSID, a value caught by the marker checks, or any exception.
     */
    public static String getWifiSsid() {
        if (!PermissionChecker.hasPermission(YoYoApplication.instance.getApplicationContext(), StringDecoder.decode("", ""))) {
            return StringDecoder.decode("", "");
        }
        try {
            String wifiSSID = NetworkUtils.OοOΟO();
            // Before KitKat the value from NetworkUtils.OοOΟO() is returned unchanged once it
            // passes two substring checks; no characters are removed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if ((wifiSSID != null) && (!wifiSSID.contains(StringDecoder.decode("", ""))) && (!wifiSSID.contains(StringDecoder.decode("", "")))) {
                    return wifiSSID;
                }
                else {
                    return StringDecoder.decode("", "");
                }
            }
            // From KitKat on, the value must avoid one marker and, when ou3bf0Oo.o0OOΟ() is true,
            // must not equal a particular string after a removal; the same removal is applied to
            // the returned name.
            if ((wifiSSID != null) && (!wifiSSID.contains(StringDecoder.decode("", ""))) && (!ou3bf0Oo.o0OOΟ() || !StringDecoder.decode("", "").equals(wifiSSID.replace(StringDecoder.decode("", ""), "")))) {
                // If the stripped name still holds a certain substring, the name comes from
                // getApnName instead; anything that method throws lands in the catch below.
                if (wifiSSID.replace(StringDecoder.decode("", ""), "").contains(StringDecoder.decode("", ""))) {
                    return getApnName();
                }
                return wifiSSID.replace(StringDecoder.decode("", ""), "");
            }
            else {
                return StringDecoder.decode("", "");
            }
        }
        catch (Exception ex) {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * Keeps the first result met for each SSID plus capabilities pair, in scan order, and skips
     * entries with an empty SSID; signal strength is not compared. For example, two "Home" entries
     * with the same capabilities collapse to the first, while "Home" entries with different
     * capabilities both stay.
     */
    public static List<ScanResult> getUniqueScanResults() {
        List<ScanResult> uniqueResults = new ArrayList<>();
        try {
            WifiManager wifiManager = (WifiManager) YoYoApplication.instance.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if ((scanResults == null) || (scanResults.size() <= 0)) {
                u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""));
            } else {
                Map<String, Integer> strongestBySsidAndCaps = new HashMap<>();
                for (int i = 0; i < scanResults.size(); i++) {
                    ScanResult result = scanResults.get(i);
                    if ( result.SSID.isEmpty() )
                        continue;

                    // A space joins SSID and capabilities so that the pair forms one map key.
                    String ssidAndCaps = result.SSID + " " + result.capabilities;
                    if (strongestBySsidAndCaps.containsKey(ssidAndCaps))
                        continue;

                    strongestBySsidAndCaps.put(ssidAndCaps, i);
                    uniqueResults.add(result);
                }
            }
            return uniqueResults;
        } catch (Exception e) {
        }

        // Reached only after an exception; results added before the failure are still returned, so
        // the list may be partial or empty.
        return uniqueResults;
    }

    /**
     * Returns (dBm, level) and stays at (-1, 0) when the telephony service is missing, the SDK is
     * below 17, no cell info is available or an exception occurs. Each registered cell overwrites
     * the previous values, so with several registered cells the last one in the list wins.
     */
    @SuppressLint("MissingPermission")
    public static Pair<Integer, Integer> getCellSignal(Context context) {
        int rssi = -1;
        int level = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            if (sdkInt >= 17) {
                if (mTelephonyManager == null) {

                    return new Pair<Integer, Integer>(-1, 0);
                }
                List<CellInfo> cellInfoList = mTelephonyManager.getAllCellInfo();
                if (cellInfoList != null) {
                    for (CellInfo info : cellInfoList) {
                        if (!info.isRegistered()) continue;
                        if (info instanceof CellInfoGsm) {
                            CellSignalStrengthGsm cw = ((CellInfoGsm) info).getCellSignalStrength();
                            rssi = cw.getDbm();
                            level = cw.getLevel();
                        } else if (info instanceof CellInfoCdma) {
                            CellSignalStrengthCdma cw = ((CellInfoCdma) info).getCellSignalStrength();
                            rssi = cw.getDbm();
                            level = cw.getLevel();

                        } else if (info instanceof CellInfoLte) {
                            CellSignalStrengthLte cw = ((CellInfoLte) info).getCellSignalStrength();
                            rssi = cw.getDbm();
                            level = cw.getLevel();

                        } else if ((sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) && (info instanceof CellInfoWcdma)) {
                            CellSignalStrengthWcdma cw = ((CellInfoWcdma) info).getCellSignalStrength();
                            rssi = cw.getDbm();
                            level = cw.getLevel();
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return new Pair<Integer, Integer>(rssi, level);
    }

    //android.permission.ACCESS_WIFI_STATE
    public static WifiInfo getWifiInfo(Context context) {
        // Returns null instead of throwing when the Wi-Fi service is unavailable, so callers must
        // check the result.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        } else {
            return null;
        }
    }

    /**
     * 网络信号强度值
     */
    public static int getWifiRssi(Context context) {
        // When NetworkUtils.oOΟoo() is true the Wi-Fi RSSI is used, or -1 if there is no WifiInfo.
        // Otherwise the cellular dBm from getCellSignal is returned, which is also -1 when
        // unavailable.
        if (NetworkUtils.oOΟoo()) {
            WifiInfo info = getWifiInfo(context);
            if (info != null) {
                int rssi = info.getRssi();
                return rssi;
            }
            return -1;
        }
        return getCellSignal(context).first;
    }

    /**
     * Reads the extra info of the Wi-Fi NetworkInfo. A null value or one containing either
     * rejected substring yields the fallback, and so does a name left empty after trimming.
     * Exceptions are not caught here; when called from getWifiSsid, that method's catch handles
     * them.
     */
    public static String getApnName() {
        Context applicationContext = YoYoApplication.instance.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) applicationContext.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String name = networkInfo.getExtraInfo();
        if ((name == null) || (name.contains(StringDecoder.decode("", ""))) || (name.contains(StringDecoder.decode("", "")))) {
            return StringDecoder.decode("", "");
        }
        if (name.startsWith(StringDecoder.decode("", ""))) {
            // Exactly one character is removed from the front, and below one from the back, when
            // the name starts or ends with the given strings.
            name = name.substring(1, name.length());
        }
        if (name.endsWith(StringDecoder.decode("", ""))) {
            name = name.substring(0, name.length() - 1);
        }
        return TextUtils.isEmpty(name) ? StringDecoder.decode("", "") : name;
    }

    /**
     * Returns true as soon as any network reports VPN transport; it returns false when the service
     * is null or no network has it.
     */
    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        if (cm != null) {
            Network[] networks = cm.getAllNetworks();
            NetworkCapabilities caps;
            for (Network n : networks) {
                caps = cm.getNetworkCapabilities(n);
                if ((caps != null) && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前 WiFi 的频段
     */
    public static String getWifiNetworkType() {
        WifiInfo info = getWifiInfo(YoYoApplication.instance.getApplicationContext());
        // Frequencies above 4900 MHz count as 5G; anything else, including a missing WifiInfo or a
        // frequency of 0, is reported as 2.4G.
        return info != null && info.getFrequency() > 4900 ? "5G" : "2.4G";
    }

    /**
     * Bands: -70 to 0 gives 4, -80 to -71 gives 3, -90 to -81 gives 2. Positive values and values
     * below -90 fall to 1; for example, -85 gives 2.
     */
    public static int rssiToLevel(int rssi) {
        int level;
        if ((rssi <= 0) && (rssi >= -70)) {
            level = 4;
        } else if ((rssi < -70) && (rssi >= -80)) {
            level = 3;
        } else if ((rssi < -80) && (rssi >= -90)) {
            level = 2;
        } else {
            level = 1;
        }
        return level;
    }

    /**
     * The result is on a 0 to 4 scale, not 0 to 100.
     */
    public static int rssiToPercent(int rssi) {
        if (rssi <= -100) {
            return 0;
        } else if (rssi >= -70) {
            return 4;
        } else {
            // For example, -85 gives 15*4/30 = 2, -71 gives 116/30 = 3, and -99 gives 4/30 = 0.
            return (rssi - -100) * 4 / 30;//先转换成1~30,然后整除
        }
    }

}
