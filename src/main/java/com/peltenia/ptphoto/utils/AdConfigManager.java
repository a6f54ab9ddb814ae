/*
 * Holds the app's remote configuration as one shared instance. On first use it loads a cached
 * copy, or a JSON file bundled in assets, and it fetches a fresh copy from the server with one
 * retry. Each field of a successful response is then copied into the key-value cache so other code
 * can read it. Callers go through requestConfig or refreshConfig; fetchConfig guards against
 * overlapping requests with the idle flag and a one-minute throttle before loadConfigFromServer
 * runs. findAdConfig picks an ad entry for a place using per-entry daily-count and
 * request-interval counters kept in MMKV, and the record methods update those counters.
 */
package com.peltenia.ptphoto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.elvetor.yyplat.util.JsonUtil;
import com.tencent.mmkv.MMKV;
import com.yy.common.safe.InitModeUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.BlackAppBean;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskTipsBean;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.ApiResponse;
import com.peltenia.ptphoto.data.model.bean.CommonConfigBean;
import com.peltenia.ptphoto.data.model.bean.ConfigBean;
import com.peltenia.ptphoto.network.FeatureFlags;
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
    private static final String logTag = StringDecoder.decode("", "");
    /**
     * lock guards only reads and writes of idle; the other fields, including config and the
     * timestamps, are read and written without it.
     */
    private Object lock = new Object();
    /**
     * False from the moment fetchConfig commits to a request until a callback ends it, either by
     * success or by a failed retry; while false, requestConfig and fetchConfig return at once.
     */
    private boolean idle = true;
    /**
     * Read by requestConfig together with lastConfigTime to decide whether an already fetched
     * config is still fresh enough to skip a fetch.
     */
    private boolean configFetched = false;
    /**
     * Makes loadCachedConfig read the cache at most once per process, even when parsing left
     * config null.
     */
    private boolean cacheChecked = false;
    /**
     * Checked at the start of fetchConfig and in requestConfig before a fetch is started.
     */
    private boolean isLoading = false;
    private ConfigBean config;
    /**
     * Boxed so that null can mean "not read yet"; getInitMode fills it lazily from the cache,
     * using -1 when nothing is stored.
     */
    private static Integer initMode;
    public static long serverTimeOffset; // 服务器时间与本地时间的差值
    /**
     * Shared across the process; zero means not known yet, so getConfigureIntervalMs loads the
     * minutes from the cache and converts them to milliseconds.
     */
    private static long configureIntervalMs = 0;
    /**
     * Wall-clock time of the last successful server response, set in onSuccess and compared in
     * requestConfig.
     */
    private long lastConfigTime;
    /**
     * Time of the last fetch attempt, kept in memory and also written to the cache under
     * lastRequestKey.
     */
    private long lastRequestTime;
    private final String intervalKey = StringDecoder.decode("", "");
    private final String lastRequestKey = StringDecoder.decode("", "");
    /**
     * Used by fetchConfig only for calls with isFromBack set; it is public and static, so code
     * outside this class can change it.
     */
    public static long minRequestInterval = 60 * 1000; // 1分钟
    private final String configCacheKey = StringDecoder.decode("", "");

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to getInstance.
     */
    private static class SingletonHolder {
        private static AdConfigManager INSTANCE = new AdConfigManager();
    }

    public static AdConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** The name the Kotlin callers use for {@link #getInstance()}. */
    public static final AdConfigManager instance = getInstance();

    /**
     * Returns false when the entry sets requestInterval (in seconds) and less time than that has
     * passed since the timestamp recordRequestTime stored for this id. Example: interval 30 and
     * last request 20 s ago gives 20000 < 30000, so false. An interval of zero or less means no
     * limit; a missing timestamp reads as 0, so the difference is huge and the check passes.
     */
    private boolean checkRequestInterval(AdConfigBean adConfig) {
        if (adConfig.getRequestInterval() > 0) {
            long lastRequest = MMKV.mmkvWithID(StringDecoder.decode("", ""))
                    .getLong(StringDecoder.decode("", "") + adConfig.getId(), 0);

            // Math.abs makes a timestamp in the future count by its distance, so after a clock
            // change larger than the interval in either direction the request passes.
            long diff = Math.abs(System.currentTimeMillis() - lastRequest);
            if (diff < adConfig.getRequestInterval() * 1000L) {
                LogUtils.ΟoΟΟo(logTag,
                        StringDecoder.decode("", "") + adConfig.getRequestInterval());
                return false;
            }
        }
        return true;
    }

    /**
     * Counts displays within a 24-hour window that starts at the stored window-start time for this
     * id. Once the count reaches oneDayDisplay it returns false. Example: limit 3, window started
     * 5 h ago, count 3, so false. Outside the window, a previously stored start time is moved to
     * now; with none stored, nothing is written.
     */
    private boolean checkDailyLimit(AdConfigBean adConfig) {
        if (adConfig.getOneDayDisplay() > 0) {
            long lastDisplayTime = MMKV.mmkvWithID(StringDecoder.decode("", ""))
                    .getLong(StringDecoder.decode("", "") + adConfig.getId(), 0);
            long currentTime = System.currentTimeMillis();

            if (Math.abs(currentTime - lastDisplayTime) < 86400000) { // 24小时内
                int displayCount = MMKV.mmkvWithID(StringDecoder.decode("", ""))
                        .getInt(StringDecoder.decode("", "") + adConfig.getId(), 0);
                if (displayCount >= adConfig.getOneDayDisplay()) {
                    LogUtils.ΟoΟΟo(logTag,
                            StringDecoder.decode("", "") + displayCount);
                    return false;
                }
            } else if (lastDisplayTime > 0) {
                // 重置计数
                MMKV.mmkvWithID(StringDecoder.decode("", ""))
                        .putLong(StringDecoder.decode("", "") + adConfig.getId(), currentTime);
            }
        }
        // Entries with oneDayDisplay of zero or less, or still under their limit, pass.
        return true;
    }

    /**
     * 记录广告请求时间
     */
    public void recordRequestTime(AdConfigBean adConfig) {
        // Only entries with a positive requestInterval get a timestamp, matching the condition
        // checkRequestInterval uses; a null entry is ignored.
        if (adConfig != null && adConfig.getRequestInterval() > 0) {
            MMKV.mmkvWithID(StringDecoder.decode("", ""))
                    .putLong(StringDecoder.decode("", "") + adConfig.getId(), System.currentTimeMillis());
        }
    }

    /**
     * 记录广告展示次数
     */
    public void recordDailyDisplay(AdConfigBean adConfig) {
        // Inside the current 24-hour window it reads the stored count and writes one more than it.
        // Outside the window it writes now and zero under two keys, starting a new window.
        if (adConfig != null && adConfig.getOneDayDisplay() > 0) {
            long lastDisplayTime = MMKV.mmkvWithID(StringDecoder.decode("", ""))
                    .getLong(StringDecoder.decode("", "") + adConfig.getId(), 0);
            long currentTime = System.currentTimeMillis();

            if (Math.abs(currentTime - lastDisplayTime) < 86400000) { // 24小时内
                int displayCount = MMKV.mmkvWithID(StringDecoder.decode("", ""))
                        .getInt(StringDecoder.decode("", "") + adConfig.getId(), 0);
                MMKV.mmkvWithID(StringDecoder.decode("", "")).putLong(StringDecoder.decode("", "") + adConfig.getId(), displayCount + 1);
            } else {
                MMKV.mmkvWithID(StringDecoder.decode("", ""))
                        .putLong(StringDecoder.decode("", "") + adConfig.getId(), currentTime);
                MMKV.mmkvWithID(StringDecoder.decode("", ""))
                        .putLong(StringDecoder.decode("", "") + adConfig.getId(), 0);
            }
        }
    }
    /**
     * 获取答题广告展示间隔
     * @return 答题广告展示间隔
     */
    public int getAnswerAdInterval() {
        // Returns 4 when no config or no common section has arrived yet.
        if (config == null || config.getCommonConfig() == null) {
            return 4; // 默认值
        }
        // The server value minus one: a configured 5 gives 4, the same as the default, and a
        // configured 0 gives -1.
        return config.getCommonConfig().getAnswerAdAnswerInterval() - 1;
    }

    /**
     * Gate before a network request. It returns without fetching when a request is outstanding,
     * when isFromBack is set and the last attempt was within minRequestInterval, or when
     * FeatureFlags disables background work. Otherwise it marks the instance busy and calls
     * loadConfigFromServer, passing isFromBack as allowRetry.
     */
    public void fetchConfig(Context context, boolean isFromBack) {
        if (isLoading) return; // 已有请求进行中，忽略重复调用
        synchronized (lock) {
            if (!idle) {
                LogUtils.ΟoΟΟo(logTag,
                        StringDecoder.decode("", ""));
                return;
            }
        }
        // Taken once, so the throttle check and the stored lastRequestTime use the same value.
        // Example: with the previous attempt 30 s ago, 30000 <= 60000 and the call returns; the
        // first call passes because lastRequestTime starts at 0.
        long currentTime = System.currentTimeMillis();
        // 限制 1 分钟内仅允许一次触发
        if (isFromBack && Math.abs(currentTime - lastRequestTime) <= minRequestInterval) {
            LogUtils.ΟoΟΟo(logTag,
                    StringDecoder.decode("", ""));
            return;
        }

        // Checked after the throttle; when the flag is off it returns without touching idle or the
        // timestamps.
        if (!FeatureFlags.INSTANCE.isBackgroundEnabled()) {
            LogUtils.oOΟoo(logTag,
                    StringDecoder.decode("", ""));
            return;
        }

        // From here until a callback restores it, idle stays false, so requestConfig and further
        // fetchConfig calls return early.
        synchronized (lock) {
            idle = false;
        }
        // Saved before the request, so a failed attempt still starts the one-minute throttle.
        lastRequestTime = currentTime;
        KvCache.INSTANCE.putLong(lastRequestKey, currentTime);
        loadConfigFromServer(context, isFromBack);
    }

    /**
     * 配置请求间隔
     */
    public void setConfigureRequestInterval(int minutes) {
        LogUtils.ΟoΟΟo(logTag,
                StringDecoder.decode("", "") + minutes);
        // Keeps the value in memory as milliseconds and in the cache as minutes; zero or a
        // negative value leaves the previous interval. Example: 30 minutes gives 1,800,000 ms.
        if (minutes > 0) {
            configureIntervalMs = (long) minutes * 60 * 1000;
            KvCache.INSTANCE.putInt(intervalKey, minutes);
        }
    }

    public int getInitMode() {
        // After the first read the value stays in memory until setInitMode or updateInitMode
        // replaces it.
        if (initMode == null) {
            initMode = KvCache.INSTANCE.getInt(StringDecoder.decode("", ""), -1);
        }
        return initMode;
    }

    /**
     * Returns the in-memory value when it is positive. Otherwise it reads minutes from the cache,
     * defaults to 120 minutes, converts, and keeps the result for later calls. Example: nothing
     * cached gives 120 × 60 × 1000 = 7,200,000 ms.
     */
    public long getConfigureIntervalMs() {
        if (configureIntervalMs > 0) {
            LogUtils.ΟoΟΟo(logTag,
                    StringDecoder.decode("", "") + configureIntervalMs);
            return configureIntervalMs;
        }
        configureIntervalMs = KvCache.INSTANCE.getInt(intervalKey, 0);
        if (configureIntervalMs <= 0) {
            configureIntervalMs = 2 * 60; // 默认2小时
        }
        configureIntervalMs = configureIntervalMs * 60 * 1000;
        LogUtils.ΟoΟΟo(logTag,
                StringDecoder.decode("", "") + configureIntervalMs);
        return configureIntervalMs;
    }

    /**
     * 记录时间差
     * 该方法用于计算服务器时间与本地时间之间的差值
     * @param serverTime 服务器时间，以毫秒为单位
     */
    public static void setServerTime(long serverTime) {
        // The offset is server time minus local time, so a positive value means the local clock is
        // behind. Drift under one minute either way counts as none, and getServerTime then returns
        // local time.
        serverTimeOffset = serverTime - System.currentTimeMillis();
        // 如果offset小于60秒，将其设置为0
        if (Math.abs(serverTimeOffset) < 60 * 1000) {
            serverTimeOffset = 0;
        }
    }

    /**
     * Local time corrected by the last stored offset; the offset is zero until setServerTime is
     * called.
     */
    public static long getServerTime() {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + serverTimeOffset);
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /**
     * 未超过请求间隔时使用缓存配置，否则重新拉取
     */
    public void requestConfig(Context context, boolean isFromBack) {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + idle + StringDecoder.decode("", "") + configFetched);
        // A request in flight makes the whole call a no-op.
        synchronized (lock) {
            if (!idle) {
                return;
            }
        }

        long currentTime = System.currentTimeMillis();

        // Skips the fetch only for isFromBack calls made after a config has been fetched and while
        // its age is under getConfigureIntervalMs. Example: with the default 2 h and the last
        // success 30 min ago, the fetch is skipped.
        if (isFromBack && configFetched && Math.abs(currentTime - lastConfigTime) < getConfigureIntervalMs()) {
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
            synchronized (lock) {
                idle = true;
            }
            return;
        }

        // Fills config from the cache before fetching, so callers have values while the request
        // runs.
        if (config == null) {
            loadCachedConfig(context);
        }
        if (!isLoading) {
            // Always passes true, so the one-minute throttle in fetchConfig applies even when
            // isFromBack was false here.
            fetchConfig(context, true);
        }
    }

    /**
     * Takes the same path as a background-originated request, so both the freshness check and the
     * throttle apply.
     */
    public void refreshConfig(Context context) {
        requestConfig(context, true);
    }

    public void loadCachedConfig(Context context) {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + config + StringDecoder.decode("", "") + cacheChecked);
        // Runs at most once, and only while no config is held.
        if (config == null && !cacheChecked) {
            cacheChecked = true;
            // 尝试从返回数据缓存中读取配置
            String cacheData = KvCache.INSTANCE.getString(configCacheKey);
            // Falls back to a JSON file in the app's assets when the cache is empty, so a first
            // launch without network still has values.
            if (TextUtils.isEmpty(cacheData)) {
                // 缓存为空时从本地文件读取配置
                cacheData = AssetFileReader.readAssetFile(context, StringDecoder.decode("", ""));
            }
            LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + cacheData);
            if (!TextUtils.isEmpty(cacheData)) {
                try {
                    // The text is parsed as a full response envelope, and only respData is kept; a
                    // parse error is logged and config stays null.
                    ApiResponse<ConfigBean> response = JsonUtil.fromJson(cacheData, new TypeToken<ApiResponse<ConfigBean>>() {
                    }.getType());
                    if (response != null) {
                        this.config = response.getRespData();
                    }
                } catch (Exception e) {
                    LogUtils.oOΟoo(logTag, StringDecoder.decode("", "") + e);
                }
                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + config);
                // 配置请求间隔
                if (this.config != null) {
                    CommonConfigBean commonConfig = config.getCommonConfig();
                    if (commonConfig != null) {
                        setConfigureRequestInterval(commonConfig.getConfigureRequestInterval());
                        if (!TextUtils.isEmpty(commonConfig.getAnswerMaxCash())) {
                            KvCache.INSTANCE.putString(StringDecoder.decode("", ""), commonConfig.getAnswerMaxCash());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports an analytics event and builds a small JSON of device-id data for tracking, then
     * requests the config. On success it stores the config, restores idle and copies its fields
     * into the cache. On null data or failure with allowRetry set, it calls itself once with
     * false; a second failure restores idle and reports the failure.
     */
    public void loadConfigFromServer(final Context context, boolean allowRetry) {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + allowRetry);
        if (allowRetry) {
            // Only the first attempt reports this event, so a retry is not counted twice.
            AppStatsUtil.reportEvent(StringDecoder.decode("", ""));
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Chooses one of two values depending on whether getOAID() returns an empty string;
            // the id itself is added on the next line.
            if (!YoYoApplication.instance.getOAID().equals("")) {
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            jsonObject.put(StringDecoder.decode("", ""), YoYoApplication.instance.getOAID());
            // Any JSONException while building is caught and ignored, and the request below runs
            // anyway.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject);
        } catch (JSONException e) {

        }
        RequestConfigViewModel requestConfigViewModel = new RequestConfigViewModel();
        requestConfigViewModel.getCommonAdConfig(new RequestConfigViewModel.RequestConfigCallback() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                if (configBean != null) {
                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + configBean);
                    // The config is replaced before idle is restored, so a caller that passes the
                    // idle check after this point finds the new config already set.
                    AdConfigManager.this.config = configBean;
                    synchronized (lock) {
                        idle = true;
                    }
                    // This is the time requestConfig compares against getConfigureIntervalMs.
                    AdConfigManager.this.lastConfigTime = System.currentTimeMillis(); // 记录配置请求时间
                    //存入缓存
                    KvCache kvCache = KvCache.INSTANCE;
                    String configJson = JsonUtil.toJson(config);
                    kvCache.putString(StringDecoder.decode("", ""), configJson);
                    // Each line copies one field to its own cache key, so other screens can read
                    // it without going through this object.
                    kvCache.putBoolean(StringDecoder.decode("", ""), config.getCommonConfig().isNewUserRewardSwitch()); // 新人奖励开关
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserRewardYuanBaoNum()); // 新人奖励元宝数量
                    kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserRewardMoney()); // 新人奖励金额
                    kvCache.putBoolean(StringDecoder.decode("", ""), config.getCommonConfig().isNewUserRewardPopupSwitch()); // 新人奖励弹窗开关
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getTimingOfTurnTime());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getRedPacketNum()); // 红包数量
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getAutoAdNum()); // 自动广告数量
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getHomePageTab()); // 首页tab
                    kvCache.putBoolean(StringDecoder.decode("", ""), config.getCommonConfig().isRedBagPopupCloseSwitch()); // 红包弹窗关闭按钮开关
                    kvCache.putBoolean(StringDecoder.decode("", ""), config.isHaveYuanBaoExtract()); // 有元宝提现
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getAlipayLoginDelay());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getWechatLoginDelay());
                    kvCache.putString(StringDecoder.decode("", ""), config.getCommonConfig().getNewAnswerAdAnswerInterval());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getAuditModeSwitch());
                    // Only one of the three reward tiers is written under these shared keys,
                    // chosen by newUserCashPopShowAmount being 1, 2 or 3; any other value writes
                    // none. Example: 2 stores the tier-2 cash and virtual amounts.
                    if (config.getCommonConfig().getNewUserCashPopShowAmount() == 1) {
                        kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1CashAmount());
                        kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1VirtualAmount());
                    } else if (config.getCommonConfig().getNewUserCashPopShowAmount() == 2) {
                        kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward2CashAmount());
                        kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward2VirtualAmount());
                    } else if (config.getCommonConfig().getNewUserCashPopShowAmount() == 3) {
                        kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward3CashAmount());
                        kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward3VirtualAmount());
                    }
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashCloseButtonShowTime());//新人现金弹窗关闭按钮显示时间
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashClickCloseGetReward());//新人现金弹窗点击关闭按钮是否获得奖励
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1AdWatchSwitch());//开关
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashPopupSwitchV230606());//开关
                    // Besides the chosen tier, the amounts of all three tiers are also stored
                    // under separate keys, along with switches and button texts.
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1CountdownTime());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashSwitchV230606());//开关
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashPopupCloseButton());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward2Switch());//开关
                    kvCache.putString(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1ButtonText());
                    kvCache.putString(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward2ButtonText());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1CashAmount());
                    kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward1VirtualAmount());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward2CashAmount());
                    kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward2VirtualAmount());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward3CashAmount());
                    kvCache.putFloat(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserCashReward3VirtualAmount());

                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getCollectThePiecesAndDrawThePhoneSwitch());

                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getShakeTheRedEnvelopeSwitch());

                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getPopBarrageSwitch());

                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserDoubleCashSwitch());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getNewUserDoubleCashCountdown());
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getPopAutoDoubleCountdown());

                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getBigTurntableSwitch()); // 大转盘开关
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getEveryTimeImportVideoNum()); // 每次导入视频数量
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getEveryTimeImportPhotoNum()); // 每次导入图片数量
                    kvCache.putInt(StringDecoder.decode("", ""), config.getCommonConfig().getIsBeautyImage()); // 美饰图片

                    // The same follow-up as loadCachedConfig: the request interval and, when
                    // present, answerMaxCash.
                    CommonConfigBean commonConfig = config.getCommonConfig();
                    if (commonConfig != null) {
                        // 配置请求间隔
                        setConfigureRequestInterval(commonConfig.getConfigureRequestInterval());
                        if (!TextUtils.isEmpty(commonConfig.getAnswerMaxCash())) {
                            kvCache.putString(StringDecoder.decode("", ""), commonConfig.getAnswerMaxCash());
                        }
                    }

                    // The event parameters are a success flag and the number of ad entries, or a
                    // fixed value when the list is null.
                    Map<String, String> extra = new HashMap<>();
                    extra.put(StringDecoder.decode("", ""), String.valueOf(true));
                    if (AdConfigManager.this.config.getAdConfig() == null) {
                        extra.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    } else {
                        extra.put(StringDecoder.decode("", ""), String.valueOf(AdConfigManager.this.config.getAdConfig().size()));
                    }
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extra);

                    // A non-negative attributeSource is passed to updateInitMode; config is
                    // non-null here, so the -1 fallbacks never apply.
                    if ((AdConfigManager.this.config != null ? AdConfigManager.this.config.getAttributeSource() : -1) >= 0) {
                        updateInitMode(AdConfigManager.this.config != null ? AdConfigManager.this.config.getAttributeSource() : -1);
                    }
                } else {
                    // Null data is handled like a failure: one retry, as in onFailed.
                    if (allowRetry) {
                        loadConfigFromServer(context, false);
                    } else {
                        // idle is restored only after the final attempt, so the retry keeps other
                        // calls out.
                        synchronized (lock) {
                            idle = true;
                        }
                        Map<String, String> extra = new HashMap<>();
                        extra.put(StringDecoder.decode("", ""), String.valueOf(false));
                        extra.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extra);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // Follows the same retry rule, and the failure message goes into the failure
                // event.
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message);
                if (allowRetry) {
                    loadConfigFromServer(context, false);
                } else {
                    synchronized (lock) {
                        idle = true;
                    }
                    Map<String, String> extra = new HashMap<>();
                    extra.put(StringDecoder.decode("", ""), String.valueOf(false));
                    extra.put(StringDecoder.decode("", ""), message);
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extra);
                }
            }
        });
    }

    /**
     * Sets the mode in memory without saving it, refreshes permission settings when the app is in
     * the foreground, and forwards the mode to InitModeUtil. Exceptions from that last call are
     * printed and swallowed.
     */
    public static void setInitMode(int mode) {
        initMode = mode;
        if (!YoYoApplication.instance.isBackground()) {
            YoYoApplication.instance.updatePermissionSettings(true);
        }
        try {
            InitModeUtil.Companion.getInstance().updateInitMode(initMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateInitMode(int mode) {
        // Only positive modes are saved; 0 or a negative mode is still applied in memory and
        // forwarded, but not stored.
        if (mode > 0) {
            KvCache.INSTANCE.putInt(StringDecoder.decode("", ""), mode);
        }
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + mode);
        initMode = mode;
        if (!YoYoApplication.instance.isBackground()) {
            // 调用隐私更新接口
            YoYoApplication.instance.updatePermissionSettings(true);
        }
        try {
            InitModeUtil.Companion.getInstance().updateInitMode(initMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes attributeSource under a fixed cache key and does nothing else.
     */
    public static void saveCachedInt(int attributeSource) {
        KvCache.INSTANCE.putInt(StringDecoder.decode("", ""), attributeSource);
    }

    /**
     * Returns the package names from the list that AppUtils reports as installed, in list order
     * and with duplicates kept. The context argument is not used, and a null list throws.
     */
    public static List<String> filterBlackApps(Context context,List<BlackAppBean> blackAppList) {
        List<String> installed = new ArrayList<>();
        for (BlackAppBean app : blackAppList) {
            if (AppUtils.isAppInstalled(app.getPackageName())) {
                installed.add(app.getPackageName());
            }
        }
        return installed;
    }

    public List<RiskTipsBean> getRiskTips() {
        // Returns null both when there is no config and when it has no risk tips.
        return config != null && config.getRiskTips() != null ? config.getRiskTips() : null;
    }

    /**
     * 选择符合条件的广告配置
     */
    public AdConfigBean findAdConfig(int adPlace) {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace);
        // Without a config or an ad list it calls refreshConfig with the application context and
        // returns null; the caller gets nothing for this call even if that refresh later succeeds.
        if (config != null && config.getAdConfig() != null) {
            for (AdConfigBean adConfig : config.getAdConfig()) {
                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adConfig.getAdLocation());
                // The first entry, in server list order, whose locations include adPlace and that
                // passes both limits wins. The daily limit is checked before the request interval.
                if (adConfig.getAdLocation() != null && adConfig.getAdLocation().contains(adPlace)) {
                    if (!checkDailyLimit(adConfig)) {
                        continue;
                    }
                    if (!checkRequestInterval(adConfig)) {
                        continue;
                    }
                    LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adConfig);
                    // Tags the entry held in config with the place it was requested for, so a
                    // later pick of the same entry for another place overwrites the tag.
                    adConfig.setAdPlace(adPlace);
                    return adConfig;
                }
            }
        } else {
            // config为空
            refreshConfig(YoYoApplication.instance);
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
        }
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
        // Reached when no entry matches adPlace or every match is capped.
        return null;
    }
}
