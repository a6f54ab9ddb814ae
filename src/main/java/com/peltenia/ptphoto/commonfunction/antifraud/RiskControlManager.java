/*
 * Keeps the anti-fraud risk configuration and applies punishments. refreshConfig, or fetchConfig,
 * is the entry point. It returns early while a request is running or while a recent fetch is still
 * within the configured interval. Otherwise it fills config from the key-value cache if config is
 * empty, then goes through tryFetchConfig to requestConfig, which stores a fetched bean in memory
 * and in the cache. The idle flag, guarded by lock, marks whether a request is in flight.
 * processPunishRecords picks one record and hands its type to handlePunish, which disables ad
 * requests or opens a tip screen with text from getTipsByType.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.google.gson.reflect.TypeToken;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.yyplat.util.JsonUtil;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskAdClickConfigBean;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskConfigBean;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskTipsBean;
import com.peltenia.ptphoto.data.model.bean.ApiResponse;
import com.peltenia.ptphoto.data.model.bean.RiskPunishRecordBean;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.network.FeatureFlags;
import com.peltenia.ptphoto.ui.activity.TipExitAppActivity;
import com.peltenia.ptphoto.ui.activity.TipWarringActivity;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel;

import java.util.Collections;
import java.util.List;

public class RiskControlManager {

    private final String logTag = StringDecoder.decode("", "");
    /**
     * Key that loadConfigFromCache reads when restoring the configuration.
     */
    private final String cacheKey = StringDecoder.decode("", "");

    /**
     * Last configuration received from the server or restored from cache; it stays null until one
     * of them succeeds, and getAdClickConfigs returns null while it is.
     */
    private RiskConfigBean config;
    /**
     * Start time of the last request made through tryFetchConfig, used for the minimum-interval
     * check.
     */
    private long lastCheckTime;
    /**
     * Time of the last successful fetch, compared against the configure interval in refreshConfig.
     */
    private long lastFetchTime;
    private Object lock = new Object();
    /**
     * True when no request is in flight; it is set false just before requestConfig and back to
     * true on success or final failure, so an overlapping refresh gets onFailed instead of a
     * second request.
     */
    private boolean idle = true;

    /**
     * 请求开关
     */
    private boolean hasFetched = false;
    /**
     * Makes loadConfigFromCache read the cache at most once per instance, even if parsing fails
     * and config stays null.
     */
    private boolean loadAttempted = false;

    /**
     * 尝试获取风控配置
     *
     * @param context    Context
     * @param isForceful isForceful
     * @param callback   callback
     */
    private void tryFetchConfig(Context context, boolean isForceful, RiskCallback callback) {

        //最小请求时间间隔判断
        synchronized (lock) {
            // A request is already running, so the caller gets onFailed right away rather than
            // waiting.
            if (!idle) {
                u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
                if (null != callback) {
                    callback.onFailed();
                }
                return;
            }
        }

        long currentTime = System.currentTimeMillis();
        // Math.abs keeps the check working if the clock moved backwards; with a 5000 ms interval,
        // a call 3000 ms after the last start is rejected.
        if (isForceful && Math.abs(currentTime - lastCheckTime) <= AdConfigManager.minRequestInterval) {
            u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        // No request is made while the background feature flag is off.
        if (!FeatureFlags.INSTANCE.isBackgroundEnabled()) {
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("", ""));
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        // Marked busy before the request so a concurrent caller hits the idle check above;
        // lastCheckTime is updated only once a request really starts.
        synchronized (lock) {
            idle = false;
        }
        lastCheckTime = currentTime;

        requestConfig(context, isForceful, callback);
    }

    public static RiskControlManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call through JVM class
     * initialization, which runs once.
     */
    private static class InstanceHolder {
        private static RiskControlManager instance = new RiskControlManager();
    }

    /**
     * retry allows one extra attempt: a failure, or a null bean, with retry true calls
     * requestConfig again with retry false, so at most two requests run before idle is reset; two
     * failures in a row reach idle = true only on the second.
     */
    private void requestConfig(Context context, boolean retry, RiskCallback callback) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
        new RequestConfigViewModel().getRiskConfig(new RequestConfigViewModel.RiskConfigCallback() {
            @Override
            public void onFailed(@Nullable String msg) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg);
                if (retry) {
                    requestConfig(context, false, callback);
                } else {
                    synchronized (lock) {
                        idle = true;
                    }
                }
                if (null != callback) {
                    callback.onFailed();
                }
            }

            @Override
            public void onSuccess(RiskConfigBean configBean) {
                if (null != configBean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + configBean);
                    // A non-null bean replaces config and is also written to the key-value cache
                    // as JSON.
                    config = configBean;
                    synchronized (lock) {
                        idle = true;
                    }
                    lastFetchTime = System.currentTimeMillis();
                    KvCache.INSTANCE.putString(StringDecoder.decode("", ""), JsonUtil.toJson(config));
                    if (null != callback) {
                        callback.onSuccess();
                    }
                } else {
                    if (retry) {
                        requestConfig(context, false, callback);
                    } else {
                        synchronized (lock) {
                            idle = true;
                        }
                        if (null != callback) {
                            callback.onFailed();
                        }
                    }
                }
            }
        });
    }

    /**
     * id appears only in the log call; type picks the punishment: 7 stops further ad requests
     * through a flag set on AdFactoryImpl itself, 1 opens the warning screen and 2 the exit
     * screen, each with text from getTipsByType, and any other type does nothing.
     */
    public void handlePunish(int type, String id) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + id);
        try {
            switch (type) {
                case 7:
                    AdFactoryImpl.adRequestDisabled = true;
                    break;
                case 1:
                    String warringText = getTipsByType(type);
                    Intent warringIntent = new Intent(YoYoApplication.instance.getApplicationContext(), TipWarringActivity.class);
                    warringIntent.putExtra(StringDecoder.decode("", ""), warringText);
                    // The application context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    warringIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YoYoApplication.instance.getApplicationContext().startActivity(warringIntent);
                    break;
                case 2:
                    String exitText = getTipsByType(type);
                    Intent exitIntent = new Intent(YoYoApplication.instance.getApplicationContext(), TipExitAppActivity.class);
                    exitIntent.putExtra(StringDecoder.decode("", ""), exitText);
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YoYoApplication.instance.getApplicationContext().startActivity(exitIntent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // showing the tip screen is best effort
        }
    }

    /**
     * 从本地配置中获取提示语
     *
     * @param type type
     * @return String
     */
    public String getTipsByType(int type) {
        // Returns the first non-empty tip whose type matches, skipping null entries; a null list
        // or no match gives an empty string. With an empty type-1 tip followed by a type-1 tip
        // reading warn, type 1 returns warn.
        List<RiskTipsBean> riskTips = AdConfigManager.getInstance().getRiskTips();
        if (riskTips == null) {
            return "";
        }
        for (RiskTipsBean bean : riskTips) {
            if (bean == null) {
                continue;
            }
            if (bean.getType() == type) {
                if (!TextUtils.isEmpty(bean.getTips())) {
                    return bean.getTips();
                }
            }
        }
        return "";
    }


    /**
     * 处理惩罚
     *
     * @param list      records
     * @param saveCache saveCache
     */
    public void processPunishRecords(List<RiskPunishRecordBean> list, boolean saveCache) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "")
                + list + StringDecoder.decode("", "") + saveCache);
        // The list is sorted in place ascending by getSort, so the caller's list is reordered;
        // only the first qualifying record is punished, because each match breaks out of the loop.
        if (list != null && list.size() > 0) {
            //按从低到高排序
            Collections.sort(list, (o1, o2) -> o1.getSort() - o2.getSort());
            //遍历惩罚
            for (RiskPunishRecordBean one : list) {
                if (one != null && one.getType() > 0) {
                    long lifeTime = one.getPunishTime();
                    long deathline = one.getCutOffTime();
                    //永久的，直接惩罚
                    if (lifeTime == -1) {
                        handlePunish(one.getType(), StringDecoder.decode("", "") + one.getId());
                        break;
                    }
                    //暂时的，获取当前时间和截止时间比较，当前小于截止则惩罚
                    if (AdConfigManager.getServerTime() < deathline) {
                        handlePunish(one.getType(), StringDecoder.decode("", "") + one.getId());
                        break;
                    }
                }
            }
            // The sorted list is cached as JSON after the punishment step; serialization errors
            // are swallowed.
            if (saveCache) {
                try {
                    //保存到本地
                    KvCache.INSTANCE.putString(StringDecoder.decode("", ""), JsonUtil.toJson(list));
                } catch (Exception ignored) {

                }
            }
        } else {
            // A null or empty list clears the cached records when saveCache is set.
            try {
                //清空占位
                if (saveCache) {
                    KvCache.INSTANCE.putString(StringDecoder.decode("", ""), "");
                }
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * 获取广告点击配置
     */
    public List<RiskAdClickConfigBean> getAdClickConfigs() {
        // Gives null rather than an empty list when no configuration or no click config is loaded,
        // so callers must check for null.
        if (null == config || null == config.getRiskAdClickConfig()) {
            u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
            return null;
        }
        return config.getRiskAdClickConfig();
    }

    /**
     * 读取本地风控配置
     *
     * @param context Context
     */
    public void loadConfigFromCache(Context context) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + config + StringDecoder.decode("", "") + loadAttempted);
        // Only the first call without a config reads the cache; the JSON is parsed as an
        // ApiResponse wrapper and its respData becomes config, and a parse error is caught,
        // leaving config null.
        if (null == config && !loadAttempted) {
            loadAttempted = true;
            String cacheJson = KvCache.INSTANCE.getStringOrEmpty(cacheKey);
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("", "") + cacheJson);
            if (!TextUtils.isEmpty(cacheJson)) {
                try {
                    ApiResponse<RiskConfigBean> configBeanApiResponse =
                            JsonUtil.fromJson(cacheJson, new TypeToken<ApiResponse<RiskConfigBean>>() {
                            }.getType());
                    if (configBeanApiResponse != null) {
                        config = configBeanApiResponse.getRespData();
                    }
                } catch (Exception e) {
                    u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("", "") + e);
                }
            }
        }
    }

    /**
     * 刷新配置
     *
     * @param context     Context
     * @param forceCommit 是否需要强制提交
     * @param callback    callback
     */
    public void refreshConfig(Context context, boolean forceCommit, RiskCallback callback) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + idle + StringDecoder.decode("", "") + hasFetched);
        synchronized (lock) {
            // Busy: report failure without touching any state.
            if (!idle) {
                if (null != callback) {
                    callback.onFailed();
                }
                return;
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Within the configure interval of the last successful fetch, the current config counts as
        // fresh and onSuccess is reported without a request. With a 60000 ms interval and a fetch
        // 20000 ms ago, no request is made. This shortcut needs both forceCommit and hasFetched to
        // be true.
        if (forceCommit && hasFetched && Math.abs(currentTimeMillis - lastFetchTime) < AdConfigManager.getInstance().getConfigureIntervalMs()) {
            u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""));
            synchronized (lock) {
                idle = true;
            }
            if (null != callback) {
                callback.onSuccess();
            }
            return;
        }
        //是否有缓存的配置
        if (config == null) {
            //读取缓存
            loadConfigFromCache(context);
        }
        //请求接口
        tryFetchConfig(context, true, callback);

    }

    /**
     * Same as refreshConfig with forceCommit true, so the fresh-config shortcut can apply.
     */
    public void fetchConfig(Context context, RiskCallback riskCallback) {
        refreshConfig(context, true, riskCallback);
    }


    /**
     * Result of a refresh: onSuccess after a fetched config or the fresh-config shortcut, onFailed
     * when a request is skipped or fails.
     */
    public interface RiskCallback {
        void onSuccess();

        void onFailed();
    }
}
