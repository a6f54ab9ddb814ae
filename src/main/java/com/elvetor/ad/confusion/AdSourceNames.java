package com.elvetor.ad.confusion;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.elvetor.ad.bean.MediaBean;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.XLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Ad sources by id (1 Baidu, 2 GDT, 3 CSJ, 6 own ads, 10 KS, 12 GroMore, 13 Sigmob, 15 vivo,
 * 16 OPPO, 17 TopOn, 18/19 Xiaomi, 20 Windmill, 22 Huawei): their names, which were started by
 * init, and the media the server assigned.
 */
public class AdSourceNames {
    public static final int DEFAULT_SOURCE = 6;
    public static Context appContext;
    public static Context defaultContext;
    public static Context adActivityParam;
    private static final SparseArray<String> NAMES = new SparseArray<>();
    private static final AdSourceNames INSTANCE = new AdSourceNames();

    static {
        NAMES.put(1, "AD_BAIDU");
        NAMES.put(2, "AD_GDT");
        NAMES.put(3, "AD_CSJ");
        NAMES.put(6, "AD_YY");
        NAMES.put(10, "AD_KS");
        NAMES.put(12, "AD_GROMORE");
        NAMES.put(13, "AD_SIGMOB");
        NAMES.put(15, "AD_VIVO");
        NAMES.put(16, "AD_OPPO");
        NAMES.put(17, "AD_TOPON");
        NAMES.put(18, "AD_XIAOMI");
        NAMES.put(19, "AD_XIAOMI");
        NAMES.put(20, "AD_WINDMILL");
        NAMES.put(22, "AD_HUAWEI");
    }

    private final Set<Integer> started = new HashSet<>();
    private String appId;
    private String appKey;
    private boolean debug;
    private MediaBean media;

    public static AdSourceNames getInstance() {
        return INSTANCE;
    }

    /** The tag a source reports itself by; an unknown id gives AD_EMPTY. */
    public static String getSourceName(int sourceId) {
        return NAMES.get(sourceId, "AD_EMPTY");
    }

    public static String getName(int sourceId) {
        return getSourceName(sourceId);
    }

    /** The id of a source tag, or -1. */
    public static int getSourceId(String name) {
        for (int i = 0; i < NAMES.size(); i++) {
            if (NAMES.valueAt(i).equals(name)) {
                return NAMES.keyAt(i);
            }
        }
        return -1;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Starts each requested source and reports how long each took, by name. The ad SDKs are
     * stand-ins here that need no start of their own, so starting one marks it available.
     */
    public void initSdk(Application application, Set<Integer> sourceIds, YyAdManager.IAdInitCallBack callBack) {
        appContext = application;
        defaultContext = application;
        adActivityParam = application;
        AttributionApi.application = application;
        ActivityManager.getInstance().init(application);
        Map<String, Long> cost = new HashMap<>();
        if (sourceIds != null) {
            for (Integer id : sourceIds) {
                long start = System.currentTimeMillis();
                loadSources(id);
                cost.put(getSourceName(id), System.currentTimeMillis() - start);
            }
        }
        XLog.d("AdSourceNames", "initSdk appId = " + appId + ", debug = " + debug + ", sources = " + started);
        if (callBack != null) {
            callBack.initEnd(cost);
        }
    }

    public synchronized void loadSources(int sourceId) {
        started.add(sourceId);
    }

    private synchronized boolean isStarted(int... ids) {
        for (int id : ids) {
            if (started.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** The channel is the app key given at init, when one was. */
    public String getChannelCode() {
        return appKey;
    }

    public boolean hasChannelCode() {
        return appKey != null && !appKey.isEmpty();
    }

    public void saveMedia(MediaBean media) {
        this.media = media;
    }

    public boolean isConfigLoaded() {
        return media != null;
    }

    public synchronized boolean isSourceReady() {
        return !started.isEmpty();
    }

    public boolean isAdSdkEnabled() {
        return isSourceReady();
    }

    /** The library asks for no runtime permission of its own. */
    public boolean isPermissionNeeded() {
        return false;
    }

    public boolean isBaiduAvailable() { return isStarted(1); }
    public boolean isTencentAvailable() { return isStarted(2); }
    public boolean isToutiaoAvailable() { return isStarted(3); }
    public boolean isYyAvailable() { return isStarted(6); }
    public boolean isKsAvailable() { return isStarted(10); }
    public boolean isGromoreAvailable() { return isStarted(12); }
    public boolean isSigmobAvailable() { return isStarted(13); }
    public boolean isVivoAvailable() { return isStarted(15); }
    public boolean isOppoAvailable() { return isStarted(16); }
    public boolean isTopOnAvailable() { return isStarted(17); }
    public boolean isXiaomiAvailable() { return isStarted(18, 19); }
    public boolean isWindmillAvailable() { return isStarted(20); }
    public boolean isHuaweiAvailable() { return isStarted(22); }
}
