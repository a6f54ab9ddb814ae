/*
 * Loads the ad configuration list for one position id through three tiers: a static in-memory map,
 * a JSON copy in SharedPreferences, and a GreenDAO query run through RxJava. Database rows are
 * deduplicated by ad source id, and rows outside their date window get weight 0. The result is
 * delivered to the IAdSource callback, cached in memory and, when requested, written back to
 * SharedPreferences. init must run first so appContext is set for SharedPreferences access.
 * loadAdConfig delivers on the main thread and loadAdConfigIo on an io thread; a SharedPreferences
 * hit in loadAdConfig also starts a silent loadAdConfigIo refresh.
 */
package com.elvetor.ad.confusion;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.gen.AdConfigListBeanDao;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.SPUtils;
import com.elvetor.ad.utils.TimeUtils;
import com.elvetor.ad.utils.XLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AdConfigLoader {

    /**
     * Holds the last deduplicated list per position id. Both database callbacks replace the entry
     * after each non-empty query, and nothing here removes one; only non-empty entries are served.
     */
    private static HashMap<Integer, List<AdConfigListBean>> adConfigCache = new HashMap<>();
    /**
     * Set by init; while it is null the SharedPreferences writes below are skipped, but reads
     * still pass it as is.
     */
    private static Context appContext;

    @NonNull
    public static AdFactoryImpl init(Context context){
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
        AdFactoryImpl adFactory = new AdFactoryImpl(context);
        return adFactory;
    }

    /**
     * Same lookup without the SharedPreferences tier: it uses the memory cache or the database,
     * and never writes SharedPreferences.
     */
    public static void loadAdConfigNoSp(int adType, IAdSource adSource){
        loadAdConfig(adType, adSource, false);
    }

    /**
     * 获取广告配置
     */
    public static void loadAdConfig(int adType, final IAdSource adSource,final boolean getAdConfigFromSp) {
        // A null adSource skips both the cache and SharedPreferences and goes straight to the
        // database, so the query only refreshes the stored copies.
        if (null != adSource) {
            // 从本地缓存中读取
            if (null != adConfigCache
                    &&adConfigCache.containsKey(adType)
                    && null != adConfigCache.get(adType) && adConfigCache.get(adType).size() > 0) {
                List<AdConfigListBean> adConfigListBeans = adConfigCache.get(adType);
                adSource.success(adConfigListBeans);
                XLog.e("getAdType use local config position = " + adType);
                return;
            }
            // 从SP中读取
            if (getAdConfigFromSp) {
                String spName = "AdConfigList";
                // The key "ad_id_" + adType in the file "AdConfigList" must match the key written
                // after a database query, or stored copies are never found.
                String string = (String) SPUtils.get(appContext, "ad_id_" + adType, "",spName);
                if (!TextUtils.isEmpty(string)) {
                    Type type = new TypeToken<List<AdConfigListBean>>() {
                    }.getType();
                    List<AdConfigListBean> list = GsonUtils.fromJson(string, type);
                    if (null != list&& list.size() > 0) {
                        adSource.success(list);
                        XLog.e("getAdType use sp config position = " + adType);
                        // After serving the stored copy, this refreshes it in the background: with
                        // a null callback, loadAdConfigIo bypasses both tiers, queries the
                        // database and updates the memory cache and SharedPreferences, so the next
                        // call hits memory.
                        loadAdConfigIo(adType, null, getAdConfigFromSp);
                        return;
                    }
                }
            }
        }

        // Reached when adSource is null, when the cache and SharedPreferences give nothing, or
        // when SharedPreferences is disabled.
        DaoSession mDaoSession = GreenDaoManager.getInstance().getDaoSession();
        if (null == mDaoSession) {
            XLog.e("getAdType mDaoSession is null");
            if (null != adSource) {
                adSource.fail(0, 0, "", "mDaoSession is null");
            }
            return;
        }
        QueryBuilder<AdConfigListBean>  adConfigListBeanQueryBuilder = mDaoSession.getAdConfigListBeanDao()
                .queryBuilder();
        adConfigListBeanQueryBuilder.where(AdConfigListBeanDao.Properties.AdPositionConfigId.eq(adType));
        adConfigListBeanQueryBuilder
                .rx().list().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AdConfigListBean>>() {
                    @Override
                    public void call(List<AdConfigListBean> adConfigListBeans) {
                        // An empty result reports failure and leaves the cache and
                        // SharedPreferences untouched, so the next call queries again.
                        if (adConfigListBeans.size() < 1) {
                            XLog.e("getAdType adConfigListBeans size is 0, position = " + adType);
                            if (null != adSource) {
                                adSource.fail(0, 0, "", "adConfigListBeans size is 0, position = " + adType);
                            }
                            return;
                        }
                        if (null != adSource) {
                            int today = TimeUtils.getDate();
                            SparseArray<AdConfigListBean> adConfigArray = new SparseArray<>();
                            for (AdConfigListBean configBean : adConfigListBeans) {
                                // The first row seen for a source is always kept, with weight 0 if
                                // today is outside start..end (bounds inclusive). A later row for
                                // the same source replaces it only when today is strictly between
                                // its bounds. Example with today = 15: row A (1..10) is kept with
                                // weight 0, then row B (10..20) replaces it because 10 < 15 < 20.
                                // If B were 10..15 it would not replace A, since 15 < 15 fails.
                                AdConfigListBean bean = adConfigArray.get(configBean.getAdSourceId());
                                if (null == bean) {
                                    //当前时间不在权重时间内
                                    if (today < configBean.getStartTime() || today > configBean.getEndTime()) {
                                        //排除不在权重时间内的广告
                                        configBean.setWeight(0);
                                    }
                                    adConfigArray.put(configBean.getAdSourceId(), configBean);
                                } else {
                                    //时间在权重时间范围内
                                    if (today > configBean.getStartTime() && today < configBean.getEndTime()) {
                                        adConfigArray.put(configBean.getAdSourceId(), configBean);
                                    }
                                }
                            }

                            // SparseArray iterates in ascending key order, so the delivered list
                            // is sorted by ad source id, not by query order.
                            int size = adConfigArray.size();
                            List<AdConfigListBean> beanList = new ArrayList<>(size);
                            for (int i = 0; i < size; i++) {
                                beanList.add(adConfigArray.valueAt(i));
                            }
                            // A separate copy for serialization; it stays empty when
                            // SharedPreferences is disabled or appContext is null.
                            List<AdConfigListBean> appList = new ArrayList<>();
                            if (getAdConfigFromSp && appContext != null) {
                                appList.addAll(beanList);
                            }
                            adSource.success(beanList);
                            XLog.e("getAdType success ");
                            // The cache stores the same list instance that was just handed to
                            // adSource.
                            adConfigCache.put(adType, beanList);
                            if (getAdConfigFromSp && appContext != null) {
                                String spName = "AdConfigList";
                                String value = GsonUtils.toJson(appList);
                                // Overwrites the stored JSON for this position with the freshly
                                // filtered list.
                                SPUtils.put(appContext, "ad_id_" + adType, value,spName);
                                appList.clear();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        XLog.e("getAdType Throwable " + throwable);
                        if (null != adSource) {
                            // The throwable's message may be null; the cache and SharedPreferences
                            // keep their previous contents.
                            adSource.fail(0, 0, "", throwable.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取广告配置
     */
    public static void loadAdConfigIo(int adType, final IAdSource adSource,final boolean getAdConfigFromSp) {
        if (null != adSource) {
            // 从本地缓存中读取
            if (null != adConfigCache
                    &&adConfigCache.containsKey(adType)
                    && null != adConfigCache.get(adType) && adConfigCache.get(adType).size() > 0) {
                List<AdConfigListBean> adConfigListBeans = adConfigCache.get(adType);
                adSource.success(adConfigListBeans);
                return;
            }
            // 从SP中读取
            if (getAdConfigFromSp) {
                String spName = "AdConfigList";
                String string = (String) SPUtils.get(appContext, "ad_id_" + adType, "",spName);
                if (!TextUtils.isEmpty(string)) {
                    Type type = new TypeToken<List<AdConfigListBean>>() {
                    }.getType();
                    List<AdConfigListBean> list = GsonUtils.fromJson(string, type);
                    if (null != list&& list.size() > 0) {
                        adSource.success(list);
                        return;
                    }
                }
            }
        }

        DaoSession mDaoSession = GreenDaoManager.getInstance().getDaoSession();
        if (null == mDaoSession) {
            XLog.e("getAdTypeByIo mDaoSession is null");
            if (null != adSource) {
                adSource.fail(0, 0, "", "mDaoSession is null");
            }
            return;
        }
        QueryBuilder<AdConfigListBean>  adConfigListBeanQueryBuilder = mDaoSession.getAdConfigListBeanDao()
                .queryBuilder();
        adConfigListBeanQueryBuilder.where(AdConfigListBeanDao.Properties.AdPositionConfigId.eq(adType));
        adConfigListBeanQueryBuilder
                .rx().list().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<List<AdConfigListBean>>() {
                    @Override
                    public void call(List<AdConfigListBean> adConfigListBeans) {
                        if (adConfigListBeans.size() < 1) {
                            XLog.e("getAdTypeByIo adConfigListBeans size is 0");
                            if (null != adSource) {
                                adSource.fail(0, 0, "", "AD_EMPTY");
                            }
                            return;
                        }

                        // Uses the same per-source window rule as loadAdConfig; both copies must
                        // change together or the two paths will cache different lists.
                        int today = TimeUtils.getDate();
                        SparseArray<AdConfigListBean> adConfigArray = new SparseArray<>();
                        for (AdConfigListBean configBean : adConfigListBeans) {
                            AdConfigListBean bean = adConfigArray.get(configBean.getAdSourceId());
                            if (null == bean) {
                                if (today < configBean.getStartTime() || today > configBean.getEndTime()) {
                                    //排除不在权重时间内的广告
                                    configBean.setWeight(0);
                                }
                                adConfigArray.put(configBean.getAdSourceId(), configBean);
                            } else {
                                if (today > configBean.getStartTime() && today < configBean.getEndTime()) {
                                    adConfigArray.put(configBean.getAdSourceId(), configBean);
                                }
                            }
                        }

                        int size = adConfigArray.size();
                        List<AdConfigListBean> beanList = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            beanList.add(adConfigArray.valueAt(i));
                        }
                        List<AdConfigListBean> appList = new ArrayList<>();
                        if (getAdConfigFromSp && appContext != null) {
                            appList.addAll(beanList);
                        }
                        XLog.e("getAdTypeByIo success ");
                        // This null check is needed because the refresh call passes no callback;
                        // the cache and SharedPreferences are still updated.
                        if (null != adSource) {
                            adSource.success(beanList);
                        }
                        adConfigCache.put(adType, beanList);
                        if (getAdConfigFromSp && appContext != null) {
                            String spName = "AdConfigList";
                            String value = GsonUtils.toJson(appList);
                            SPUtils.put(appContext, "ad_id_" + adType, value,spName);
                            appList.clear();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        XLog.e("getAdTypeByIo Throwable " + throwable);
                        if (null != adSource) {
                            adSource.fail(0, 0, "", throwable.getMessage());
                        }

                    }
                });
    }
}
