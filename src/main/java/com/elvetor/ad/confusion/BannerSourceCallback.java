/*
 * Receives the outcome of the ad config lookup for one banner request and starts loading. On
 * failure it records a statistic and hands the request to an EmptyAdSource, with a listener that
 * acts only on failure. On success the factory picks sources into a list, adResults is reset and
 * the request is marked pending. The first pick is then loaded with a BannerFallbackListener,
 * which can retry the second pick. The fields carry the request's parameters to both listeners.
 */
package com.elvetor.ad.confusion;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdSourceFactory;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class BannerSourceCallback implements IAdSource {
    final AdFactoryImpl factory;

    final int adId;
    final String noticeType;
    final String dialogAction;
    final int requestCode;
    /**
     * Key into factory.pendingRequests; it is passed to the ad sources in their islauncher
     * position and comes back to the listeners under that name.
     */
    final long requestId;

    final ViewGroup container;
    final int width;
    final int height;
    final int flag;

    BannerSourceCallback(AdFactoryImpl adFactoryImpl, int adId, String noticeType, String dialogAction, int requestCode, long requestId, ViewGroup containerInfo,int width,int height, int flag) {
        factory = adFactoryImpl;
        this.adId = adId;
        this.noticeType = noticeType;
        this.dialogAction = dialogAction;
        this.requestCode = requestCode;
        this.requestId = requestId;

        container = containerInfo;
        this.width = width;
        this.height = height;
        this.flag = flag;
    }

    @Override
    public void fail(int statusCode, long islauncher, String statusMessage, String err) {
        AnalysisUtils.addStatistics(adId, -2L, 8);

        // The default source is created once and kept on the factory for later failed lookups.
        if(factory.defaultFactory == null){
            factory.defaultFactory = new EmptyAdSource();
        }
        factory.defaultFactory.setUserId(factory.userId);
        factory.defaultFactory.setAdBannerListener(new BannerFailOnlyListener(this));
        factory.defaultFactory.getDrawAd(adId, requestCode, requestId, statusMessage, container, width, height, err, 1, flag);
    }

    @Override
    public void success(List<AdConfigListBean> configs) {
        List list = new ArrayList();
        // Fills list from configs through the factory; list order decides which source is tried
        // first and which is the fallback.
        factory.pickWeightedSources(configs, list, configs.size());
        // A fresh adResults for each successful lookup, so entries from an earlier request do not
        // reach setConfig.
        factory.adResults = new SparseArray<AdResult>();

        if (list.size() > 0) {
            // Marking the request pending lets the listeners accept its failures; when nothing is
            // picked the request is never marked.
            factory.pendingRequests.put(requestId, 1);
            AdConfigListBean config = (AdConfigListBean) list.get(0);
            if (config != null) {
                XLog.d("AdFactory", "getBanner 开始请求广告源：" + config.getAdSourceId() + ", adId = " + adId);
                IAdSourceFactory adFactory = factory.getAdSourceFactory(config.getAdSourceId());
                factory.adResults.append(
                        config.getSort(),
                        new AdResult(
                                config.getAdSourceId(),
                                config.getAdId(),
                                adId,
                                null)
                );
                adFactory.setConfig(factory.adResults, 0);
                adFactory.setUserId(factory.userId);

                if(factory.bannerListener != null){
                    factory.bannerListener.startRequestAd(requestCode, new SdkInfo(
                            adFactory.getSdkVersion(),
                            adFactory.getSource(),
                            config.getAdPlaceId(),
                            adId,
                            noticeType,
                            dialogAction
                    ),1);
                }

                adFactory.setAdBannerListener(new BannerFallbackListener(this, list));
                adFactory.getBanner(adId, requestCode, requestId, config.getAdPlaceId(), container,width,height,1, flag);
            }
        } else {
            if (factory.bannerListener != null) {
                // An empty pick fails at once with an SdkInfo that has empty version, source and
                // place id, and a fixed message saying no suitable ad source was found.
                factory.bannerListener.adFail(new SdkInfo("", "", "", adId, noticeType, dialogAction), requestCode, "没有适合的广告来源");
            }
        }
    }
}
