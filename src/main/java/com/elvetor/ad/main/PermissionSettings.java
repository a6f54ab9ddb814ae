/*
 * Keeps process-wide static switches for the device data an ad library may read, plus the stored
 * OAID and two flags that decide isFromAd. Each switch is a Boolean that stays null until its
 * setter runs, and until then its getter returns ou39fu3bfOu39f.oOΟoo() instead. Most setters also
 * pass the value on to MobadsPermissionSettings or GlobalSetting, with each call inside a try that
 * swallows any Throwable, so the value is recorded even when a library call fails.
 */
package com.elvetor.ad.main;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.blankj.utilcode.util.oOO0u3bf;
import com.blankj.utilcode.util.ou39fu3bfOu39f;
import com.elvetor.ad.utils.XLog;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限设置
 */
public class PermissionSettings {


    /**
     * Null means never set, so the getter falls back to ou39fu3bfOu39f.oOΟoo(); the same holds for
     * each Boolean switch below.
     */
    private static Boolean canUseAndroidId;

    private static Boolean canUsePhoneState;

    private static Boolean canUseStorage;

    private static Boolean canUseLocation;

    private static Boolean canUseNotification;

    private static Boolean canUseAppList;

    private static Boolean canUsePackageBroadcast;

    /**
     * 记录录音权限需要
     */
    private static Boolean canUsePermissionRecordAudio;

    private static Boolean canUseWifiState;

    /**
     * Cached OAID, filled lazily by getOaid or directly by setOaid.
     */
    private static String oaid;
    /**
     * isFromAd is true only when isAttribution is true and isAudiMode is false.
     */
    private static boolean isAudiMode;
    private static boolean isAttribution;


    /**
     * Reads through oOO0u3bf under the _OAID_ key and keeps the result; later calls reuse the
     * cached value as long as it is not null.
     */
    public static String getOaid() {
        if (oaid == null){
            oaid = oOO0u3bf.ΟOOoο().o0OOΟ("_OAID_","");
        }
        return oaid;
    }

    public static boolean isCanUseAndroidId() {
        return canUseAndroidId == null?ou39fu3bfOu39f.oOΟoo():canUseAndroidId;
    }

    public static boolean isCanUseAppList() {
        return canUseAppList == null?ou39fu3bfOu39f.oOΟoo():canUseAppList;
    }

    public static boolean isCanUseLocation() {
        return canUseLocation == null?ou39fu3bfOu39f.oOΟoo():canUseLocation;
    }

    public static boolean isCanUseNotification() {
        return canUseNotification == null?ou39fu3bfOu39f.oOΟoo():canUseNotification;
    }

    public static boolean isCanUsePackageBroadcast() {
        return canUsePackageBroadcast == null?ou39fu3bfOu39f.oOΟoo():canUsePackageBroadcast;
    }

    /**
     * Only "packageBroadcast" maps to a stored switch; any other name gets the fallback value
     * whatever the other switches hold. A null name throws NullPointerException, because switching
     * on a null String does.
     */
    public static boolean isCanUsePermission(String permissionName) {
        switch (permissionName) {
            case "packageBroadcast":
                return isCanUsePackageBroadcast();

            default:
        }

        return ou39fu3bfOu39f.oOΟoo();
    }

    public static boolean isCanUsePermissionRecordAudio() {
        return canUsePermissionRecordAudio == null?ou39fu3bfOu39f.oOΟoo():canUsePermissionRecordAudio;
    }

    public static boolean isCanUsePhoneState() {
        return canUsePhoneState == null?ou39fu3bfOu39f.oOΟoo():canUsePhoneState;
    }

    public static boolean isCanUseStorage() {
        return canUseStorage == null?ou39fu3bfOu39f.oOΟoo():canUseStorage;
    }

    public static boolean isCanUseWifiState() {
        return canUseWifiState == null? ou39fu3bfOu39f.oOΟoo():canUseWifiState;
    }

    public static boolean isFromAd() {
        return !isAudiMode && isAttribution;
    }

    public static void setAttribution(boolean b) {
        isAttribution = b;
    }

    public static void setAudiMode(boolean audiMode) {
        isAudiMode = audiMode;
    }

    /**
     * Besides recording the flag, it forwards the value to GlobalSetting's Android ID consent.
     */
    public static void setCanUseAndroidId(boolean canUseAndroidId) {
        PermissionSettings.canUseAndroidId = canUseAndroidId;
        try {
            GlobalSetting.setAgreeReadAndroidId(canUseAndroidId);
        }catch (Throwable e){

        }
    }

    public static void setCanUseAppList(boolean canUseAppList) {
        PermissionSettings.canUseAppList = canUseAppList;

        // The two library calls sit in separate try blocks, so a failure in the first still lets
        // the second run.
        try {
            MobadsPermissionSettings.setPermissionAppList(canUseAppList);
        }catch (Throwable e){

        }
        try {
            GlobalSetting.setEnableCollectAppInstallStatus(canUseAppList);
        }catch (Throwable e){

        }
    }


    public static void setCanUseLocation(boolean canUseLocation) {
        PermissionSettings.canUseLocation = canUseLocation;
        try {
            MobadsPermissionSettings.setPermissionLocation(canUseLocation);
        }catch (Throwable e){

        }
    }

    /**
     * Only recorded; no library is told. The record-audio and wifi-state setters work the same
     * way.
     */
    public static void setCanUseNotification(boolean canUseNotification) {
        PermissionSettings.canUseNotification = canUseNotification;
    }

    public static void setCanUsePackageBroadcast(boolean enable) {
        canUsePackageBroadcast = enable;
        try {
            // Sent to GlobalSetting as a one-entry map.
            Map<String, Boolean> info = new HashMap<>();
            info.put("hieib", enable);
            GlobalSetting.setConvOptimizeInfo(info);
        }catch (Throwable ignored){

        }
    }

    public static void setCanUsePermission(String permissionName, boolean enable) {
        // Null or empty names are logged and ignored, unknown non-empty names are ignored
        // silently, and only "packageBroadcast" has an effect.
        if (TextUtils.isEmpty(permissionName)) {
            XLog.e("PermissionSettings", "setCanUsePermission permissionName is empty");
            return;
        }
        switch (permissionName) {
            case "packageBroadcast":
                setCanUsePackageBroadcast(enable);
                break;

            default:
        }
    }

    public static void setCanUsePermissionRecordAudio(boolean canUseAudioRecord) {
        PermissionSettings.canUsePermissionRecordAudio = canUseAudioRecord;
    }

    public static void setCanUsePhoneState(boolean canUsePhoneState) {
        PermissionSettings.canUsePhoneState = canUsePhoneState;
        // One flag drives three MobadsPermissionSettings switches that share a try block, so if
        // one throws, the calls after it are skipped.
        try {
            MobadsPermissionSettings.setPermissionReadDeviceID(canUsePhoneState);
            MobadsPermissionSettings.setPermissionOAID(canUsePhoneState);
            MobadsPermissionSettings.setPermissionDeviceInfo(canUsePhoneState);
        }catch (Throwable e){

        }
        try {
            // The same flag also grants or denies three privacy keys at once through
            // GlobalSetting.
            Map<String, Boolean> info = new HashMap<>();
            info.put("mac_address", canUsePhoneState);
            info.put("android_id", canUsePhoneState);
            info.put("device_id", canUsePhoneState);
            GlobalSetting.setAgreeReadPrivacyInfo(info);
        }catch (Throwable e){

        }
    }

    public static void setCanUseStorage(boolean canUseStorage) {
        PermissionSettings.canUseStorage =  canUseStorage;
        try {
            MobadsPermissionSettings.setPermissionStorage(canUseStorage);
        }catch (Throwable e){

        }
    }


    public static void setCanUseWifiState(boolean canUseWifiState) {
        PermissionSettings.canUseWifiState =  canUseWifiState;
    }

    /**
     * Updates the cache and also writes the value through oOO0u3bf under the same key getOaid
     * reads; a null value leaves the cache empty, so the next getOaid reads again.
     */
    public static void setOaid(String oaid) {
        PermissionSettings.oaid = oaid;
        oOO0u3bf.ΟOOoο().oοΟoO("_OAID_",oaid);
    }

}
