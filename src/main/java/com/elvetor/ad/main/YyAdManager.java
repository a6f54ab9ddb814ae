/*
 * Static entry points for the ad module, which keep no state of their own apart from wxAppId. init
 * sets up GreenDaoManager with the application, stores the app id, media id and debug flag in the
 * AdSourceNames singleton, and then starts SDK setup, which reports back through IAdInitCallBack.
 * hasAdByPosition reads the stored ad configuration through GreenDaoManager's DaoSession.
 * getConfig and getConfigOnline each hand a fresh AdPresenter to the caller's AdContract.View.
 */
package com.elvetor.ad.main;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.confusion.AdConfigLoader;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.PermissionHelper;
import com.elvetor.ad.contract.AdContract;
import com.elvetor.ad.gen.AdConfigListBeanDao;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.presenter.AdPresenter;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.XLog;

import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public class YyAdManager {
    private static final String TAG = "YyAdManager";
    /**
     * Shared across the whole process. It holds whatever setWxAppId stored last, and is the empty
     * string until then.
     */
    private static String wxAppId = "";

    public static String getWxAppId() {
        return wxAppId;
    }

    public static void setWxAppId(String appId) {
        wxAppId = appId;
    }

    public interface IAdInitCallBack {
        void initEnd(Map<String, Long> adInitCost);
    }

    private static void checkPermissionIfNecessary(Context context) {
        // Only asks for permission when AdSourceNames reports it is needed. Any exception is
        // printed and swallowed, so a failed request never reaches the caller.
        if (AdSourceNames.getInstance().isPermissionNeeded()) {
            try {
                PermissionHelper.getInstance().requestPermissionIfNecessary(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Catches Throwable, not just Exception, and logs it. Callers get null both when loading fails
     * and when AdConfigLoader itself returns null.
     */
    @Nullable
    public static AdFactoryImpl getAdFactory(Context context) {
        AdFactoryImpl result = null;
        try {
            result = AdConfigLoader.init(context);
            XLog.e(TAG, "yy getAdFactory");
            if (result == null) {
                XLog.e(TAG, "yy getAdFactory null");
            }
        } catch (Throwable e) {
            XLog.e(TAG, "yy getAdFactory err" + e);
        }
        return result;
    }

    public static boolean hasAdByPosition(Context context, int adPosition) {
        // With no DaoSession yet, the answer is false rather than an exception.
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return false;
        }
        QueryBuilder<AdConfigListBean> where = daoSession.getAdConfigListBeanDao().queryBuilder();
        where.where(AdConfigListBeanDao.Properties.AdPositionConfigId.eq(adPosition));
        // Both conditions must hold: at least one stored row whose AdPositionConfigId equals
        // adPosition, and the ad SDK enabled in AdSourceNames.
        return where.count() > 0 && AdSourceNames.getInstance().isAdSdkEnabled();
    }


    //初始化
    public static void init(Application context, String appId, boolean isTest, Set<Integer> adTypeList,
                            String mediaId, final IAdInitCallBack cb) {
        // The database is set up before any SDK setup that may read from it.
        GreenDaoManager.getInstance().init(context);
        AdSourceNames instance = AdSourceNames.getInstance();
        instance.setAppId(appId);
        // mediaId is stored as the app key.
        instance.setAppKey(mediaId);
        instance.setDebug(isTest);
        instance.initSdk(context, adTypeList, cb);
    }

    //请求广告配置
    public static void getConfig(Context context, final AdContract.View viewCall) {
        // Each call builds its own presenter, so concurrent calls share no presenter state.
        AdPresenter mAdPresenter = new AdPresenter(context, viewCall);
        mAdPresenter.qryAdConfigList();
    }

    public static void getConfigOnline(Context context, final AdContract.View viewCall) {
        AdPresenter mAdPresenter = new AdPresenter(context, viewCall);
        // The flag is set before requestAdConfig runs, so that request already sees it.
        mAdPresenter.isCallBackAd = true;
        mAdPresenter.requestAdConfig(0L);
    }

}
