/*
 * Static helpers for usage records and event tracking that keep their state in static fields for
 * the life of the process and persist part of it in KvCache. First-launch and install times are
 * read from KvCache on first use, saved with the current time when nothing is stored, then served
 * from memory; checkEnabled and daysSinceInstall build on them. Umeng is set up in two steps,
 * preInitUmeng and then initUmeng, whose init runs only once. Every event method funnels into
 * trackEventWithParams, which fills a JSONObject and passes it to the cn.thinkingdata.analytics
 * call.
 */
package com.peltenia.ptphoto.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.utils.XSystemUtil;
import com.elvetor.yyplat.util.TimeUtils2;
import com.umeng.commonsdk.UMConfigure;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用统计工具类
 * 负责：
 * 1. 用户访问记录
 * 2. 统计埋点
 */
public class AppStatsUtil {

    private static final String TAG = StringDecoder.decode("", "");

    static {
        SystemPropertyUtils.isPropertyEqualThree();
        new ArrayList<>();
    }


    /**
     * 首次启动时间
     */
    private static long firstLaunchTime;

    private static boolean initialized = false;


    private static long installTime;

    private static int cachedBucket = 0;


    /**
     * 判重窗口大小
     */
    private static final int DEDUP_WINDOW_SIZE = 100;


    /**
     * 最近出现过的ID列表
     */
    private static List<String> recentIds = new ArrayList<>();

    /**
     * Once checkEnabled sets this to false, it stays false until the process restarts.
     */
    private static boolean enabled = true;

    public static long getFirstLaunchTime() {
        ensureFirstLaunchTime();
        return firstLaunchTime;
    }


    /**
     * 检查并记录首次启动时间
     */
    public static void ensureFirstLaunchTime() {
        // Zero marks "not loaded". The first call reads KvCache and, if nothing is stored (default
        // 0), saves the current time, so later calls skip storage entirely.
        if (firstLaunchTime == 0) {
            firstLaunchTime = KvCache.instance.getLongWithDefault(StringDecoder.decode("", ""), 0);
            if (firstLaunchTime == 0) {
                firstLaunchTime = System.currentTimeMillis();
                KvCache.instance.putLong(StringDecoder.decode("", ""), firstLaunchTime);
            }
        }
    }

    public static void initUmeng(Context context) {
        // Later calls only log and return.
        if (initialized) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            return;
        }
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
        UMConfigure.setLogEnabled(SystemPropertyUtils.isPropertyEqualOne());

        String appKey = FeatureFlags.getDefaultTitle();
        String channel = FeatureFlags.getDefaultName();
        UMConfigure.init(context,
                appKey,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                "");


        // Set only after init returns, so an exception from init leaves it false and a later call
        // tries again.
        initialized = true;

    }

    public static void preInitUmeng(Context context) {
        String appKey = FeatureFlags.getDefaultTitle();
        String channel = FeatureFlags.getDefaultName();
        UMConfigure.preInit(context, appKey, channel);
    }

    public static long getInstallTime() {
        ensureInstallTime();
        return installTime;
    }

    /**
     * 检查并记录安装时间
     */
    public static void ensureInstallTime() {
        if (installTime == 0) {
            installTime = KvCache.instance.getLongWithDefault(StringDecoder.decode("", ""), 0);
            if (installTime == 0) {
                installTime = System.currentTimeMillis();
                KvCache.instance.putLong(StringDecoder.decode("", ""), installTime);
            }
        }
    }


    /**
     * 获取设备分桶
     * 根据设备标识的哈希值分为1~12号桶，结果会被缓存
     *
     * @return Int 分桶号，0表示开关关闭未参与
     */
    public static int getDeviceBucket() {
        // !!! 控制开关 !!!
        if (!com.peltenia.ptphoto.network.FeatureFlags.INSTANCE.isScanAllowed()) {
            // With the flag off, 0 is returned and nothing is cached, so a bucket is still
            // computed once the flag allows it.
            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""));
            return 0;
        }


        // 有缓存直接返回
        if (cachedBucket > 0) {
            return cachedBucket;
        }


        // 1. 生成设备标识
        String deviceId = XSystemUtil.getAndroidId(YoYoApplication.instance.getApplicationContext()) + StringDecoder.decode("", "");
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + deviceId);

        int hashCode = Math.abs(deviceId.hashCode());

        // Example: a hash of 25 gives 25 % 12 + 1 = 2, and a hash of 11 gives 12; the bucket is
        // then kept for the rest of the process.
        cachedBucket = hashCode % 12 + 1;

        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + cachedBucket);
        return cachedBucket;
    }

    public static boolean checkEnabled() {
        // 已关闭时直接返回false
        if (!enabled) {
            return false;
        }

        // 如果缓存的结果为true,再次进行判断
        boolean result = TimeUtils2.isToday(getFirstLaunchTime());
        // Example: if the first launch was yesterday, this stores false, and every later call
        // returns false without checking the date again.
        enabled = result;
        return enabled;
    }

    /**
     * 检查并记录已出现过的ID
     *
     * @param linkId ID
     * @return 是否已存在
     */
    public static synchronized boolean markSeen(String linkId) {
        // Empty or null ids are never stored and are reported as not seen.
        if (TextUtils.isEmpty(linkId)) {
            return false;
        }

        if (recentIds.contains(linkId)) {
            return true;
        }

        // Oldest-first eviction keeps at most 100 ids. An id seen again does not move, so it can
        // still be evicted while it recurs.
        if (recentIds.size() >= DEDUP_WINDOW_SIZE) {
            recentIds.remove(0);
        }
        recentIds.add(linkId);
        return false;
    }

    /**
     * trackEvent, onEvent and reportEvent all end in trackEventWithParams with no parameters.
     */
    public static void trackEvent(String eventId) {
        trackEventWithParams(eventId, null);
    }

    public static void onEvent(String eventId) {
        trackEvent(eventId);
    }

    public static void reportEvent(String eventId) {
        trackEvent(eventId);
    }

    public static void trackEventWithParams(String eventId, Map<String, ?> params) {
        // 创建属性对象
        JSONObject properties = new JSONObject();
        // Below API 24 the event is dropped without being sent, since Map.forEach exists only from
        // API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        if (params != null) {
            // 使用 forEach（API 24+）
            params.forEach((key, value) -> {
                try {
                    // An entry that put rejects has its stack trace printed and is skipped; the
                    // remaining entries are still added.
                    properties.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // 记录自定义事件
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(eventId, properties);
    }

    /**
     * 获取安装天数
     */
    public static long daysSinceInstall() {
        long interval = getInstallTime();
        // Example: an install 74 hours ago gives 74 / 24 = 3 whole days, plus 1, so 4; a call on
        // the install day gives 1. Math.abs keeps the result positive if the clock is set before
        // the install time.
        return Math.abs(System.currentTimeMillis() - interval) / (1000 * 60 * 60 * 24) + 1;
    }

    /**
     * Turns the init mode from AdConfigManager into a label: -1 and 0 to 8 each map to their own
     * StringDecoder result, and any other value comes back as its digits, so 9 gives "9".
     */
    public static String getNetworkType() {

        // 获取InitMode参数
        int initModeValue = AdConfigManager.getInstance().getInitMode();
        String initMode = String.valueOf(initModeValue);

        // 根据InitMode值添加描述

        switch (initMode) {
            case "0":
                initMode = StringDecoder.decode("", "");
                break;
            case "1":
                initMode = StringDecoder.decode("", "");
                break;
            case "2":
                initMode = StringDecoder.decode("", "");
                break;
            case "3":
                initMode = StringDecoder.decode("", "");
                break;
            case "4":
                initMode = StringDecoder.decode("", "");
                break;
            case "5":
                initMode = StringDecoder.decode("", "");
                break;
            case "6":
                initMode = StringDecoder.decode("", "");
                break;
            case "7":
                initMode = StringDecoder.decode("", "");
                break;
            case "8":
                initMode = StringDecoder.decode("", "");
                break;
            case "-1":
                initMode = StringDecoder.decode("", "");
                break;
        }

        return initMode;
    }

    /**
     * Counts days with a launch, not launches. Only the first call on a new day raises the stored
     * count, and a gap of several days still adds only 1.
     */
    public static int updateLaunchCount() {
        // 获取上次启动时间
        long lastLaunchTime = KvCache.instance.getLongWithDefault(StringDecoder.decode("", ""), 0);
        int currentCount = 0;
        
        if (lastLaunchTime == 0) {
            // 首次启动，记录第一次启动时间和计数
            KvCache.instance.putLong(StringDecoder.decode("", ""), System.currentTimeMillis());
            KvCache.instance.putInt(StringDecoder.decode("", ""), 1);
            currentCount = 1;
        } else {
            // 使用TimeUtils2.isToday判断日期是否不同
            boolean differentDay = !TimeUtils2.isToday(lastLaunchTime);
            
            if (differentDay) {
                // 如果不是同一天，增加计数并更新时间
                currentCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) + 1;
                KvCache.instance.putLong(StringDecoder.decode("", ""), System.currentTimeMillis());
                KvCache.instance.putInt(StringDecoder.decode("", ""), currentCount);
            }
                    }
            
            // 如果是同一天，不更新存储，返回1
            return currentCount == 0 ? 1 : currentCount;
        }
}
