/*
 * Decides whether the device should be treated as cheating by running an ordered chain of gates in
 * checkApps: app-list permission, two stored preference flags, a secure-setting test, a 72-hour
 * saved hit time, an in-memory blacklist, and finally a server fetch. Installed apps are matched
 * against the blacklist by AdConfigManager.filterBlackApps, and a hit is reported through
 * reportOnce, which sends AES-encrypted device info to AntiFraudApi. Static fields hold the
 * blacklist, the fetch and scan times, the last verdict and the codes already reported, so all
 * callers in the process share one state. Network results are observed on the Android main thread.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.elvetor.ad.utils.Aes;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.BlackAppBean;
import com.peltenia.ptphoto.commonfunction.notification.PreferenceStore;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AppStatsUtil;
import com.peltenia.ptphoto.utils.SystemPropertyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * 应用黑名单反作弊检查器
 */
public class AppBlacklistChecker {

    private static final String logTag = StringDecoder.decode("", "");
    private static List<BlackAppBean> blacklist;
    /**
     * Codes the server acknowledged in reportAndRecord. A code is added only on that
     * acknowledgement, so a failed or unacknowledged report is sent again on the next reportOnce.
     */
    private static Set<Integer> blockedCodes = new HashSet<>();
    /**
     * Set on every fetch attempt, success or error, and compared with AdConfigManager's configure
     * interval to decide whether the in-memory blacklist is still fresh.
     */
    private static long lastFetchMillis;
    /**
     * Time of the last local scan of installed apps against the blacklist. A rescan updates it
     * without touching lastFetchMillis.
     */
    private static long lastCheckMillis;
    private static final long CHECK_CACHE_MS = 10 * 60 * 1000; // 10分钟缓存
    /**
     * Set true by queryBlockStatus on a matching status and cleared by an acknowledged report.
     * While true, checkWithCallback answers without a request.
     */
    private static boolean fraudFlag = false;
    /**
     * Stays null until a fetch completes, so the first tryUpdate call always reaches the network
     * path.
     */
    private static Boolean cachedResult = null;

    /**
     * Retry is allowed here, so one call can send at most two report requests for the code.
     */
    public static void reportOnce(Context context, int code, List<String> list) {
        if (blockedCodes.contains(code)) {
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
            return;
        }
        reportAndRecord(context, code, true, list);
    }

    /**
     * isCheat true means the device is to be treated as cheating.
     */
    public interface BoolCallback { void onResult(boolean isCheat); }

    /**
     * The gates run in a fixed order, and the first one that fires answers and returns. Every path
     * past the null check answers exactly once: synchronously for the local gates, and from the
     * fetch callback on the network path.
     */
    public static void checkApps( final Context context,  final BoolCallback callback, boolean tryUpdate, boolean riskCheck, boolean checkPreference, boolean checkPermission) {
        LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + tryUpdate
                + StringDecoder.decode("", "") + riskCheck
                + StringDecoder.decode("", "") + checkPreference
                + StringDecoder.decode("", "") + checkPermission);
        // With a null context or callback there is no answer at all, so callback is never null
        // below this line.
        if (context == null || callback == null) return;
        // isPermitted also turns the tips flag on when access is missing. A later call with
        // checkPreference then stops at the next gate even if checkPermission is false.
        if (checkPermission && (!isPermitted(context))) {
            if (callback != null) callback.onResult(true);
            return;
        }
        // The tips flag is set by isPermitted, by the risky-environment branch and by one
        // fetchBlacklist status. Once set, it answers true here and tracks code 10, but only when
        // markSeen returns false.
        if (checkPreference && PreferenceStore.isTipsEnabled(context)) {
            if (callback != null) callback.onResult(true);
            if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), String.valueOf(10));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
            }
            return;
        }

        if (riskCheck && PreferenceStore.isPushEnabled(context)) {
            LogUtils.oOΟoo(logTag, StringDecoder.decode("", ""));
            if (callback != null) callback.onResult(true);
            if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), String.valueOf(9));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
            }
            return;
        }

        // On a hit, code 9 is reported without a package list and the tips flag is set, so later
        // calls that check preferences stop at the earlier gate without re-reading the secure
        // setting.
        if (riskCheck && isEnvironmentRisky(context)) {
            LogUtils.oOΟoo(logTag, StringDecoder.decode("", ""));
            if (callback != null) callback.onResult(true);
            reportWithoutList(context, 9);
            PreferenceStore.setTipsEnabled(context, true);
            if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), String.valueOf(9));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
            }
            return;
        }


        // 保存的命中时间在 72 小时内，直接回调 true 并停止后续流程
        if (tryUpdate) {
            // Math.abs lets a saved time that lies ahead of now still count as recent. Example: a
            // hit saved 10 hours ago gives 36,000,000 < 259,200,000 ms, so the answer is true. A
            // saved time of 0 puts now far outside the window.
            long time = PreferenceStore.getSavedTime(context);
            long now = System.currentTimeMillis();
            if (Math.abs(now - time) < 72 * 60 * 60 * 1000) {
                LogUtils.oOΟoo(logTag, StringDecoder.decode("", ""));
                if (callback != null) callback.onResult(true);
                if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode("", ""), String.valueOf(8));
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                }
                return;
            }
        }

        // 黑名单在缓存时效内：10分钟内直接回调缓存结果，否则重新检查已安装应用
        if (tryUpdate && cachedResult != null) {
            // Both a non-empty blacklist and a fetch within the configured interval are needed.
            // Otherwise control falls through to a fresh fetch.
            if (blacklist != null && blacklist.size() > 0 && Math.abs(System.currentTimeMillis() - lastFetchMillis) < AdConfigManager.getInstance().getConfigureIntervalMs()) {
                LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + cachedResult);
                // Example: a scan 4 minutes ago gives 240,000 < 600,000 ms, so the earlier verdict
                // is returned without rescanning.
                if (Math.abs(System.currentTimeMillis() - lastCheckMillis) < CHECK_CACHE_MS) {
                    if (callback != null) callback.onResult(cachedResult);
                    return;
                }

                // This rescan reuses the in-memory list without any network call. It refreshes
                // lastCheckMillis but not lastFetchMillis, so the configured interval still counts
                // from the last fetch.
                List<String> filtered = AdConfigManager.filterBlackApps(context, blacklist);
                long now = System.currentTimeMillis();
                if (filtered != null && filtered.size() > 0) {
                    LogUtils.oOΟoo(logTag, StringDecoder.decode("", ""));
                    cachedResult = true;
                    lastCheckMillis = now;
                    reportOnce(context, 8, filtered);
                    PreferenceStore.saveTimestamp(context, now);
                    if (callback != null) callback.onResult(true);
                    if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                        Map<String, String> map = new HashMap<>();
                        map.put(StringDecoder.decode("", ""), String.valueOf(8));
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                    }
                    return;
                } else {
                    cachedResult = false;
                    lastCheckMillis = now;
                    if (callback != null) callback.onResult(false);
                    return;
                }
            }
        }
        // 从服务端拉取黑名单，失败时使用本地缓存的黑名单
        if (tryUpdate) {
            // retry is true, so one more fetch is made when fetchBlacklist sees its retry status.
            fetchBlacklist(context, true, new ResultCallback<BlackAppListBean>() {
                @Override
                public void onSuccess(BlackAppListBean data) {
                    long now = System.currentTimeMillis();
                    lastFetchMillis = now;
                    // Setting both times lets calls within the next 10 minutes reuse cachedResult
                    // through the cached branch.
                    lastCheckMillis = now;
                    // If no data arrives, the copy stored by saveBlacklist on an earlier
                    // successful fetch is used instead.
                    BlackAppListBean beanData = data != null ? data : loadCachedBlacklist(context);
                    if (beanData != null && beanData.getAppBlacklist() != null) {
                        blacklist = beanData.getAppBlacklist();
                        List<String> filtered = AdConfigManager.filterBlackApps(context, blacklist);
                        if (filtered != null && filtered.size() > 0) {
                            LogUtils.oOΟoo(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            cachedResult = true;
                            reportOnce(context, 8, filtered);
                            PreferenceStore.saveTimestamp(context, now);
                            if (callback != null) callback.onResult(true);
                            if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                                Map<String, String> map = new HashMap<>();
                                map.put(StringDecoder.decode("", ""), String.valueOf(8));
                                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                            }
                            return;
                        }
                    } else {
                        // Clearing the list makes the next tryUpdate call skip the cached branch
                        // and fetch again.
                        blacklist = null;
                    }
                    // With no match but an earlier saved hit, this asks the server whether the
                    // device is blocked under code 8. A confirmed block resets the saved time to
                    // 0, which ends the 72-hour window. The caller gets false right away without
                    // waiting for this answer.
                    if (PreferenceStore.getSavedTime(context) > 0) {
                        checkWithCallback(context, 8, new ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean cheat) {
                                if (cheat != null && cheat) {
                                    PreferenceStore.saveTimestamp(context, 0);
                                }
                            }
                            @Override
                            public void onError(int code, Throwable e) { }
                        });
                    }
                    cachedResult = false;
                    if (callback != null) callback.onResult(false);
                }

                @Override
                public void onError(int code, Throwable e) {
                    // The blacklist field and lastCheckMillis are left unchanged here. Only
                    // lastFetchMillis moves, so the fallback list is scanned but not kept in
                    // memory.
                    long now = System.currentTimeMillis();
                    lastFetchMillis = now;
                    BlackAppListBean cached = loadCachedBlacklist(context);
                    if (cached != null && cached.getAppBlacklist() != null) {
                        List<String> filtered = AdConfigManager.filterBlackApps(context, cached.getAppBlacklist());
                        if (filtered != null && filtered.size() > 0) {
                            cachedResult = true;
                            LogUtils.oOΟoo(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            reportOnce(context, 8, filtered);
                            PreferenceStore.saveTimestamp(context, now);
                            if (callback != null) callback.onResult(true);
                            if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                                Map<String, String> map = new HashMap<>();
                                map.put(StringDecoder.decode("", ""), String.valueOf(8));
                                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                            }
                            return;
                        }
                    }
                    cachedResult = false;
                    if (callback != null) callback.onResult(false);
                }
            });
        } else {
            if (callback != null) callback.onResult(false);
        }
    }

    public static boolean isEnvironmentRisky(Context context) {
        // When isPropertyEqualFour returns true, the secure setting is not consulted and the
        // environment never counts as risky.
        if (SystemPropertyUtils.isPropertyEqualFour()) {
            return false;
        }
        return isSecureSettingOn(context);
    }

    /**
     * The parameters are the device info, then the code, then, if the list is non-empty, its
     * package names as a JSON array. The whole string is AES-encrypted and sent on the io
     * scheduler with a 10 second timeout. On one status the code is recorded and fraudFlag is
     * cleared. On another status with retry true, the report is sent once more with retry false.
     */
    public static void reportAndRecord(Context context, int code, boolean retry, List<String> list) {
        StringBuilder params = DeviceFingerprint.buildDefaultDeviceInfo(context);
        params.append(StringDecoder.decode("", "")).append(code);
        if (list != null && list.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String pkg : list) {
                jsonArray.put(pkg);
            }
            params.append(StringDecoder.decode("", "")).append(jsonArray.toString());
        }
        String decode = Aes.encode(params.toString(),StringDecoder.decode("", ""));

        RetrofitProvider.getDefaultRetrofit().create(AntiFraudApi.class).reportFraud(decode)

                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportData -> {
                            if (reportData != null) {
                                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + reportData.getResp_status());
                                if (StringDecoder.decode("", "").equals(reportData.getResp_status())) {
                                    fraudFlag = false;
                                    blockedCodes.add(code);
                                    // The tracking key includes the code, so each code's event is
                                    // tracked separately the first time markSeen returns false.
                                    if (!AppStatsUtil.markSeen(StringDecoder.decode("", "") + code)) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put(StringDecoder.decode("", ""), String.valueOf(code));
                                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                                    }
                                } else if (retry && StringDecoder.decode("", "").equals(reportData.getResp_status())) {
                                    reportAndRecord(context, code, false, list);
                                }
                            }
                        }, error -> LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + error)
                );
    }

    private static BlackAppListBean loadCachedBlacklist(Context context) {
        // An empty or missing stored string gives null, which callers treat as having no cached
        // blacklist.
        String json = getCachedData(context);
        return !TextUtils.isEmpty(json) ? com.blankj.utilcode.util.GsonUtils.fromJson(json,BlackAppListBean.class) : null;
    }

    private static boolean isPermitted(Context context) {
        // When access is missing, the tips flag is persisted as a side effect, before the caller
        // answers true.
        boolean permitted = com.elvetor.ad.main.PermissionSettings.isCanUseAppList();
        if (!permitted) {
            PreferenceStore.setTipsEnabled(context, true);
        }
        return permitted;
    }
    public static void saveBlacklist(Context context, String data) {
       // The write runs on a one-thread pool, off the caller's thread, so a read made right after
       // may still see the previous value.
       com.blankj.utilcode.util.ThreadUtils.getFixedPool(1).execute(new Runnable() {
            @Override
            public void run() {
                // The key ends with SystemPropertyUtils.getIntProperty(), so getCachedData must
                // build the same key. A different property value reads a separate entry.
                PreferenceStore.putPrefValue(context, StringDecoder.decode("", "")+String.valueOf(SystemPropertyUtils.getIntProperty()),data,StringDecoder.decode("", ""));
            }
        });
    }

    /**
     * 获取黑名单
     */
    public static String getCachedData(Context context) {
        // The default is an empty string, so a missing entry reaches loadCachedBlacklist as empty
        // and becomes null.
        return (String)PreferenceStore.getPrefValue(context, StringDecoder.decode("", "")+String.valueOf(SystemPropertyUtils.getIntProperty()),"",StringDecoder.decode("", ""));
    }

    /** 中文说明：仅上报风险码，无列表数据。 */
    public static void reportWithoutList(Context context, int code) {
        reportOnce(context, code, null);
    }

    public static boolean isSecureSettingOn(Context context) {
        boolean enabled = false;
        try {
            // Any value above 0 counts as on. A missing setting defaults to 0, and any exception
            // is logged and leaves the result false.
            enabled = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode("", ""), 0) > 0;
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + enabled);
        } catch (Throwable t) {
            LogUtils.oOΟoo(logTag, StringDecoder.decode("", ""), t);
        }
        return enabled;
    }

    /**
     * 中文说明：查询当前设备是否已被端侧风控（fraudFlag=true则不再请求）。
     */
    public static void checkWithCallback(Context context, int fraudCode, ResultCallback<Boolean> callback) {
        if (fraudFlag) {
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
            if (callback != null) {
                // This short-circuit reports false, not true, and it answers synchronously on the
                // caller's thread.
                callback.onSuccess(false);
            }
            return;
        }
        queryBlockStatus(context, fraudCode, true, callback);
    }

    /**
     * The network methods deliver exactly one of these on the main thread. onError uses code 0 for
     * transport or unknown failures, and fetchBlacklist uses 2001 and 1209 for two specific
     * statuses.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);
        void onError(int code, Throwable e);
    }

    public static void queryBlockStatus(Context context, int fraudCode, boolean retry, ResultCallback<Boolean> callback) {
        // Only the device info and the fraud code are sent, AES-encrypted like the other requests.
        StringBuilder params = DeviceFingerprint.buildDefaultDeviceInfo(context);
        params.append(StringDecoder.decode("", "")).append(fraudCode);
        String decode = Aes.encode(params.toString(),StringDecoder.decode("", ""));

        RetrofitProvider.getDefaultRetrofit().create(AntiFraudApi.class).queryFraudStatus(decode)
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data != null) {
                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + data.getResp_status());
                        if (StringDecoder.decode("", "").equals(data.getResp_status())) {
                            // The flag is set even when callback is null. From then on
                            // checkWithCallback skips the request until an acknowledged report
                            // clears it.
                            fraudFlag = true;
                            if (callback != null) {
                                if (!AppStatsUtil.markSeen(StringDecoder.decode("", ""))) {
                                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                                }
                                callback.onSuccess(true);
                            }
                        } else if (retry && StringDecoder.decode("", "").equals(data.getResp_status())) {
                            // retry is passed as false, so a status that keeps asking for a retry
                            // causes at most two requests in total.
                            queryBlockStatus(context, fraudCode, false, callback);
                        } else {
                            if (callback != null) callback.onSuccess(false);
                        }
                    } else {
                        if (callback != null) callback.onSuccess(false);
                    }
                }, error -> {
                    LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + error);
                    // A 10 second timeout also arrives here, as onError with code 0.
                    if (callback != null) callback.onError(0, error);
                });
    }


    public static void fetchBlacklist(Context context, boolean retry, ResultCallback<BlackAppListBean> callback) {
        StringBuilder params = DeviceFingerprint.buildDefaultDeviceInfo(context);
        // Unlike the other requests, only the device info is sent, with no code appended.
        String decode = Aes.encode(params.toString(),StringDecoder.decode("", ""));

        RetrofitProvider.getDefaultRetrofit().create(AntiFraudApi.class).getBlackAppList(decode)
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                        if (result != null) {
                            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + result.getStatus());
                            BlackAppListBean blackListData = result.getData();
                            if (StringDecoder.decode("", "").equals(result.getStatus())
                                    && blackListData != null
                                    && blackListData.getAppBlacklist() != null) {
                                // Only a positive server time is forwarded, so a missing or zero
                                // field leaves AdConfigManager's server time unchanged.
                                if (blackListData.getSystemTime() > 0) {
                                    AdConfigManager.setServerTime(blackListData.getSystemTime());
                                }
                                if (callback != null) {
                                    // The callback runs before the new list is persisted, and the
                                    // save itself is asynchronous.
                                    callback.onSuccess(blackListData);
                                }
                                saveBlacklist(context,com.blankj.utilcode.util.GsonUtils.toJson(blackListData));
                                return;
                            }
                            // A retry needs its own status together with a positive server time,
                            // and it happens only once because retry is then false.
                            if (retry && StringDecoder.decode("", "").equals(result.getStatus())
                                    && blackListData != null
                                    && blackListData.getSystemTime() > 0) {
                                fetchBlacklist(context, false, callback);
                                return;
                            }

                            if (StringDecoder.decode("", "").equals(result.getStatus())) {
                                    // Saving the current time makes every tryUpdate call in the
                                    // next 72 hours answer true at the saved-time gate. The tips
                                    // flag makes preference-checking calls answer true even
                                    // earlier.
                                    PreferenceStore.setTipsEnabled(context, true);
                                    PreferenceStore.saveTimestamp(context, System.currentTimeMillis());
                                    if (callback != null) {
                                        callback.onError(2001, new Exception(StringDecoder.decode("", "")));
                                    }
                                    return;
                            }
                            if (StringDecoder.decode("", "").equals(result.getStatus())) {
                                  // Only the timestamp is saved here, so checkApps calls with
                                  // checkPreference are not affected, but the 72-hour gate still
                                  // fires.
                                  PreferenceStore.saveTimestamp(context, System.currentTimeMillis());
                                  if (callback != null) {
                                     callback.onError(1209, new Exception(StringDecoder.decode("", "")));
                                  }
                                  return;
                            }

                            if (callback != null) {
                                // Any other status falls through to code 0, with the server's
                                // error code and status in the message.
                                callback.onError(0,
                                        new Exception(
                                                StringDecoder.decode("", "") + result.getErrorCode()
                                                        + StringDecoder.decode("", "") + result.getStatus()));
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(0, new Exception(StringDecoder.decode("", "")));
                            }
                        }
                }, throwable -> {
                    LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + throwable);
                    if (callback != null) {
                        callback.onError(0, throwable);
                    }
                }
        );
    }

}
