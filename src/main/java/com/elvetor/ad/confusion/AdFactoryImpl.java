/*
 * Routes ad requests of several kinds (banner, splash, native or express, interstitial, reward
 * video, draw feed and icon) to per-source factories chosen from the position's loaded config
 * list. Most entry points first honour the static adRequestDisabled switch and an AdQuotaManager
 * check, and the quota check may swap the position for a bottomAdId. The express, interstitial,
 * reward-video and draw-feed paths then shuffle the configs by weight in pickWeightedSources and
 * try them one by one through a requestXxxSource method. Its wrapping listener forwards events to
 * the caller's listener and to the static globalListener, and on failure it recurses to the next
 * config, giving up after the third attempt. A request counts as live while its requestId is a key
 * of pendingRequests; the express, draw-feed and reward-video paths also arm a Handler timeout
 * kept in timeoutRunnables, and clearRequest cancels it and replaces the adResults and
 * failMessages arrays shared by every request on the instance.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.elvetor.ad.baidu.BaiduAdFactory;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.RequestAdInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.huawei.HuaweiAdFactory;
import com.elvetor.ad.ks.KsAdProvider;
import com.elvetor.ad.main.AdFactoryListener;
import com.elvetor.ad.main.IAdBannerListener;
import com.elvetor.ad.main.IAdExpressDrawFeedListener;
import com.elvetor.ad.main.IAdFactory;
import com.elvetor.ad.main.IAdFactoryListener;
import com.elvetor.ad.main.IAdSourceFactory;
import com.elvetor.ad.main.IAdIconListener;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.IAdSourceRewardVideoListener;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.IAdVideoListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.oppo.OppoAdFactory;
import com.elvetor.ad.service.RequestService;
import com.elvetor.ad.sigmob.SigmobAdLoader;
import com.elvetor.ad.sigmob.mediation.WindmillAdFactory;
import com.elvetor.ad.tencent.TencentAdProvider;
import com.elvetor.ad.topon.TopOnAdFactory;
import com.elvetor.ad.toutiao.TouTiaoAdFactory;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XLog;
import com.elvetor.ad.vivo.VivoAdFactory;
import com.elvetor.ad.xiaomi.XiaomiAdFactory;
import com.elvetor.ad.nativead.YyAdProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AdFactoryImpl implements IAdFactory {
    public static boolean enabled = true;
    /**
     * When set, the banner, express, splash, both interstitial, reward-video and draw-feed entry
     * points report adFail with an SdkInfo whose source name is "-1" and return before loading any
     * config. getBaseSplashAd and getIconAd do not read this flag.
     */
    public static boolean adRequestDisabled = false;
    /**
     * Static, so one listener serves every instance. The wrapping listeners of the express,
     * interstitial, reward-video and draw-feed chains call it after the caller's own listener; a
     * null value just skips those calls.
     */
    private static GlobalAdListener globalListener;
    /**
     * Results of the current request, keyed by each config's sort value. Every attempt appends an
     * entry and hands this array to its source factory through setConfig. Config success and
     * clearRequest assign a fresh array rather than emptying this one, and the timeout handlers
     * read whichever array the field holds when they run.
     */
    protected SparseArray<AdResult> adResults = new SparseArray<>();
    /**
     * Failure texts keyed by requestCode. The interstitial chains append each source error after a
     * newline, and the express, draw-feed and reward-video timeouts report the stored text for
     * their requestCode, falling back to "TimeOut" when there is none.
     */
    SparseArray<String> failMessages = new SparseArray<>();
    /**
     * Keys are the requestIds of requests still in progress. The chains and timeouts only check
     * whether a key is present, so the stored value (1 per chain, or the source count in
     * requestAdSources) is never read in this class.
     */
    HashMap<Long, Integer> pendingRequests = new HashMap<>();
    /**
     * Source ids excluded through setDisableAdSource. They are removed after the weighted draw on
     * the express, both interstitial and draw-feed paths; the reward-video and requestAdSources
     * paths do not filter them.
     */
    Set<Integer> disabledAdSources = new HashSet<>();
    public String userId;
    /**
     * Built on first need and reused. It is what getAdSourceFactory returns for unknown or
     * unavailable source ids, and it delivers the failure callback when the quota check or config
     * loading refuses a request.
     */
    EmptyAdSource defaultFactory;
    Context context;
    private TencentAdProvider tencentFactory;
    private TouTiaoAdFactory toutiaoFactory;
    private YyAdProvider yyAdFactory;
    private BaiduAdFactory baiduFactory;
    private KsAdProvider ksFactory;
    private WindmillAdFactory sigmobMediationFactory;
    private TouTiaoAdFactory gromoreFactory;
    private SigmobAdLoader sigmobFactory;
    private VivoAdFactory vivoFactory;
    private OppoAdFactory oppoFactory;
    private XiaomiAdFactory xiaomiFactory;
    private HuaweiAdFactory huaweiFactory;
    private TopOnAdFactory toponFactory;
    /**
     * Posts and cancels the timeout runnables; destroy empties its whole queue.
     */
    private Handler handler;
    /**
     * The timeout of each timed request, keyed by its requestId.
     */
    private final HashMap<Long, Runnable> timeoutRunnables = new HashMap<>();
    /**
     * Caller listeners set through the setters. The wrapping listeners read these fields when an
     * event arrives, not when the request starts, so replacing one mid-request sends that
     * request's later events to the new listener.
     */
    IAdBannerListener bannerListener;
    private IAdRewardVideoListener rewardVideoListener;
    private IAdInteractionListener interactionListener;
    IAdSplashListener splashListener;
    private IAdView adViewListener;
    private IAdExpressDrawFeedListener expressDrawFeedListener;
    private IAdVideoListener videoListener;
    private IAdIconListener iconListener;
    int skipTime;
    /**
     * Sent to each reward-video source through setCustomData on every attempt; setCustomData
     * replaces the whole map reference.
     */
    private Map<String, String> customData = new HashMap<>();

    /**
     * new Handler() binds to the calling thread's Looper, so the instance has to be built on a
     * thread that has one, and every timeout runnable then runs on that thread.
     */
    public AdFactoryImpl(Context context) {
        this.context = context;
        handler = new Handler();
    }

    /**
     * Shorthand for loadAdSources with transmit false, so listeners receive the two-argument
     * onAdFactory call; it reaches requestAdSources with requestId 0.
     */
    private void loadAdSourceFactories(final int position, final IAdFactoryListener onAdFactory) {
        loadAdSources(position, onAdFactory, false);
    }

    public static GlobalAdListener getGlobalListener() {
        return globalListener;
    }

    /**
     * Static setter: the last call wins for all instances, and passing null turns the global
     * callbacks off.
     */
    public static void setGlobalListener(GlobalAdListener listener) {
        globalListener = listener;
    }

    /**
     * Maps a configured source id to its factory. The factory is built on first use only when
     * AdSourceNames reports that source available, then reused until destroy. Ids 18 and 19 share
     * one factory, while ids 3 and 12 get separate instances of the same class, each built with
     * its own id; id 6 is built without an availability check. Any other id, or an unavailable one
     * whose field is still null, yields defaultFactory, so the result is never null; for example,
     * id 5 takes the default branch.
     */
    final IAdSourceFactory getAdSourceFactory(int adSource) {
        XLog.e("getIAdFactory_ adSource = " + adSource);
        IAdSourceFactory iAdFactory = null;
        switch (adSource) {
            case 1:
                if (baiduFactory == null && AdSourceNames.getInstance().isBaiduAvailable()) {
                    baiduFactory = new BaiduAdFactory(context);
                }
                iAdFactory = baiduFactory;
                XLog.e("AdFactory", "baidu iAdFactory = " + iAdFactory);
                break;
            case 2:
                if (tencentFactory == null && AdSourceNames.getInstance().isTencentAvailable()) {
                    tencentFactory = new TencentAdProvider(context);
                }
                iAdFactory = tencentFactory;
                XLog.e("AdFactory", "tencent iAdFactory = " + iAdFactory);
                break;
            case 3:
                if (toutiaoFactory == null && AdSourceNames.getInstance().isToutiaoAvailable()) {
                    toutiaoFactory = new TouTiaoAdFactory(context, 3);
                }
                iAdFactory = toutiaoFactory;
                XLog.e("AdFactory", "toutiao iAdFactory = " + iAdFactory);
                break;
            case 6:
                if (yyAdFactory == null) {
                    yyAdFactory = new YyAdProvider(context);
                }
                iAdFactory = yyAdFactory;
                XLog.e("AdFactory", "yy iAdFactory = " + iAdFactory);
                break;
            case 10:
                if (ksFactory == null && AdSourceNames.getInstance().isKsAvailable()) {
                    ksFactory = new KsAdProvider(context);
                }
                iAdFactory = ksFactory;
                XLog.e("AdFactory", "ks iAdFactory = " + iAdFactory);
                break;
            case 22:
                if (huaweiFactory == null && AdSourceNames.getInstance().isHuaweiAvailable()) {
                    huaweiFactory = new HuaweiAdFactory(context);
                }
                iAdFactory = huaweiFactory;
                XLog.e("AdFactory", "huawei iAdFactory = " + iAdFactory);
                break;
            case 12:
                if (gromoreFactory == null && AdSourceNames.getInstance().isToutiaoAvailable()) {
                    gromoreFactory = new TouTiaoAdFactory(context, 12);
                }
                iAdFactory = gromoreFactory;
                XLog.e("AdFactory", "gromore iAdFactory = " + iAdFactory);
                break;
            case 13:
                if (sigmobFactory == null && AdSourceNames.getInstance().isSigmobAvailable()) {
                    sigmobFactory = new SigmobAdLoader(context);
                }
                iAdFactory = sigmobFactory;
                XLog.e("AdFactory", "Sigmob iAdFactory = " + iAdFactory);
                break;
            case 15:
                if (vivoFactory == null && AdSourceNames.getInstance().isVivoAvailable()) {
                    vivoFactory = new VivoAdFactory(context);
                }
                iAdFactory = vivoFactory;
                XLog.e("AdFactory", "vivo iAdFactory = " + iAdFactory);
                break;
            case 16:
                if (oppoFactory == null && AdSourceNames.getInstance().isOppoAvailable()) {
                    oppoFactory = new OppoAdFactory(context);
                }
                iAdFactory = oppoFactory;
                XLog.e("AdFactory", "oppo iAdFactory = " + iAdFactory);
                break;
            case 17:
                if (toponFactory == null && AdSourceNames.getInstance().isTopOnAvailable()) {
                    toponFactory = new TopOnAdFactory(context);
                }
                iAdFactory = toponFactory;
                XLog.e("AdFactory", "topon iAdFactory = " + iAdFactory);
                break;
            case 18:
            case 19:
                if (xiaomiFactory == null && AdSourceNames.getInstance().isXiaomiAvailable()) {
                    xiaomiFactory = new XiaomiAdFactory(context);
                }
                iAdFactory = xiaomiFactory;
                XLog.e("AdFactory", "xiaomi iAdFactory = " + iAdFactory);
                break;
            case 20:
                if (sigmobMediationFactory == null && AdSourceNames.getInstance().isWindmillAvailable()) {
                    sigmobMediationFactory = new WindmillAdFactory(context);
                }
                iAdFactory = sigmobMediationFactory;
                XLog.e("AdFactory", "windmil iAdFactory = " + iAdFactory);
                break;
            default:
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                XLog.e("AdFactory", "default");
                iAdFactory = defaultFactory;
        }
        // Reached when the chosen case left its field null because the source was unavailable;
        // falling back here lets every caller use the result without a null check.
        if (iAdFactory == null) {
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            XLog.e("AdFactory", "default");
            iAdFactory = defaultFactory;
        }
        return iAdFactory;
    }

    /**
     * Releases RequestService with argument 3 and clears the handler's queue so no pending timeout
     * fires. It then destroys and nulls each cached factory so the next getAdSourceFactory call
     * builds a new one. defaultFactory, pendingRequests and timeoutRunnables are left as they are.
     */
    @Override
    public void destroy() {
        RequestService.release(context, 3);
        handler.removeCallbacksAndMessages(null);
        if (tencentFactory != null) {
            tencentFactory.destroy();
            tencentFactory = null;
        }
        if (toutiaoFactory != null) {
            toutiaoFactory.destroy();
            toutiaoFactory = null;
        }
        if (yyAdFactory != null) {
            yyAdFactory.destroy();
            yyAdFactory = null;
        }
        if (baiduFactory != null) {
            baiduFactory.destroy();
            baiduFactory = null;
        }
        if (ksFactory != null) {
            ksFactory.destroy();
            ksFactory = null;
        }
        if (gromoreFactory != null) {
            gromoreFactory.destroy();
            gromoreFactory = null;
        }
        if (sigmobFactory != null) {
            sigmobFactory.destroy();
            sigmobFactory = null;
        }
        if (vivoFactory != null) {
            vivoFactory.destroy();
            vivoFactory = null;
        }
        if (oppoFactory != null) {
            oppoFactory.destroy();
            oppoFactory = null;
        }
        if (xiaomiFactory != null) {
            xiaomiFactory.destroy();
            xiaomiFactory = null;
        }
        if (huaweiFactory != null) {
            huaweiFactory.destroy();
            huaweiFactory = null;
        }
        if (toponFactory != null) {
            toponFactory.destroy();
            toponFactory = null;
        }
        if (sigmobMediationFactory != null) {
            sigmobMediationFactory.destroy();
            sigmobMediationFactory = null;
        }
    }

    /**
     * Delegates with requestPlace 0.
     */
    @Override
    public void getBanner(final int sceneType, final int position, final ViewGroup container, final int width, final int height) {
        getBanner(sceneType, position, container, width, height, 0);
    }

    /**
     * Packs the arguments into a RequestAdInfo for requestBanner. The caller's sceneType becomes
     * the config position and its position becomes the requestCode; the interstitial, reward-video
     * and draw-feed overloads map them the same way.
     */
    @Override
    public void getBanner(final int sceneType, final int position, final ViewGroup container, final int width, final int height, final int requestPlace) {
        RequestAdInfo adInfo = new RequestAdInfo();
        adInfo.setPosition(sceneType);
        adInfo.setRequestCode(position);
        adInfo.setWidth(width);
        adInfo.setHeight(height);
        adInfo.setRequestPlace(requestPlace);
        requestBanner(container, adInfo);
    }

    /**
     * Read directly here only on the disabled-request path; the rest of the banner flow continues
     * in BannerSourceCallback, which is given this instance.
     */
    @Override
    public void setAdBannerListener(IAdBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Passed to a factory through setUserId each time an attempt picks it, so a change affects
     * only attempts started afterwards.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void getBaseSplashAd(final int sceneType, final int position, final ViewGroup splashAdParent, final View skipView, final double maxHeightPercent) {
        getBaseSplashAd(sceneType, position, splashAdParent, skipView, maxHeightPercent, 0);
    }

    /**
     * Loads the config for sceneType and starts a splash request on every available source the
     * draw yields. Each source gets a fresh requestId derived from position and attempt number 1.
     * No disable, quota or disabled-source check runs on this path, and the splash listener is
     * wrapped by bindFactoryListeners inside requestAdSources.
     */
    @Override
    public void getBaseSplashAd(final int sceneType, final int position, final ViewGroup splashAdParent, final View skipView, final double maxHeightPercent, final int requestPlace) {
        loadAdSourceFactories(sceneType, new AdFactoryListener() {
            @Override
            public void onAdFactory(IAdSourceFactory iAdFactory_, String adPlaceId) {
                int requestCode = position;
                long requestId = generateRequestId(requestCode);
                iAdFactory_.getBaseSplashAd(sceneType, requestCode, requestId, adPlaceId, splashAdParent, skipView, maxHeightPercent, 1, requestPlace);
            }
        });
    }

    /**
     * Banner requests skip the quota check. The requestId is generated first so it is ready for
     * the callback. When requests are disabled, bannerListener gets adFail and nothing else
     * happens; otherwise the start statistic is recorded and config loading continues in
     * BannerSourceCallback with all the request data.
     */
    public void requestBanner(final ViewGroup container, RequestAdInfo adInfo) {
        final int position = adInfo.getPosition();
        final int requestCode = adInfo.getRequestCode();
        final int width = adInfo.getWidth();
        final int height = adInfo.getHeight();
        int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        final long requestId = generateRequestId(requestCode);
        if (adRequestDisabled) {
            if (bannerListener != null) {
                bannerListener.adFail(new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), requestCode, "不允许请求广告");
            }
            return;
        }
        AnalysisUtils.addStatistics(position, -1L, 1);

        AdConfigLoader.loadAdConfigNoSp(position, new BannerSourceCallback(this, position, noticeType, dialogAction, requestCode, requestId, container, width, height, requestPlace));
    }

    @Override
    public void getExpressAd(int position, int requestCode, int sceneType, int width) {
        getExpressAd(position, requestCode, sceneType, width, 0);
    }

    /**
     * A positive width wider than the screen's short edge, but not wider than its long edge, is
     * shrunk by its distance from the long edge. On a 1080 x 2340 screen, width 2000 becomes 1080
     * - (2340 - 2000) = 740; width 1200 gives -60 and is set to -1; 1000 and 3000 stay as given. A
     * width of 0 or below skips the check.
     */
    @Override
    public void getExpressAd(int position, int requestCode, int sceneType, int width, int requestPlace) {
        if (width > 0) {
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            int widthMin = Math.min(screenWidth, screenHeight);
            int widthMax = Math.max(screenWidth, screenHeight);
            if (width > widthMin && width <= widthMax) {
                width = widthMin - (widthMax - width);
                if (width <= 0) {
                    width = -1;
                }
            }
        }
        // Unlike the other overloads, position and requestCode go into RequestAdInfo unswapped,
        // and sceneType travels as a separate argument.
        getExpressAd(sceneType, new RequestAdInfo(position, requestCode, width, requestPlace));
    }

    /**
     * Main express path: disable switch, quota check of type 2, optional bottomAdId swap, timeout
     * registration, then config loading. Success hands the drawn and filtered list to
     * requestExpressSource. Each refusal before that point reaches adViewListener either directly
     * or through defaultFactory.
     */
    @Override
    public void getExpressAd(int sceneType, RequestAdInfo adInfo) {
        if (adInfo == null) {
            XLog.e("AdFactory", "getExpress Ad requestAdInfo is null");
            return;
        }
        final int position = adInfo.getPosition();
        int adId = position;
        final int requestCode = adInfo.getRequestCode();
        final int width = adInfo.getWidth();
        int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        final long requestId = generateRequestId(requestCode);
        if (adRequestDisabled) {
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (adViewListener != null) {
                adViewListener.adFail(new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), requestCode, requestId, "不允许请求广告");
            }
            return;
        }
        // The quota call can set bottomAdId on adQuotaData, which is read just below, so the
        // object is created first. On refusal, defaultFactory reports it through
        // getExpressAdWithMessage with adViewListener attached, and no config is loaded.
        AdQuotaManager.AdQuotaData adQuotaData = new AdQuotaManager.AdQuotaData();
        if (!AdQuotaManager.isAllowRequestAd(context, 2, this, adQuotaData)) {
            XLog.e("AdFactory", "getExpressAd 广告展示次数已达上限 position = " + adId);
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            defaultFactory.setAdView(adViewListener);
            defaultFactory.setUserId(userId);
            defaultFactory.getExpressAdWithMessage(adId, requestCode, requestId, sceneType, "-1", "原生广告展示次数已达上限", 1, requestPlace);
            return;
        }
        // A nonzero bottomAdId replaces the position for config loading, statistics and the
        // SdkInfo sent to listeners; 0 keeps the caller's position.
        if (adQuotaData.bottomAdId != 0) {
            XLog.e("AdFactory", "baseAdid/position = " + adQuotaData.bottomAdId);
            adId = adQuotaData.bottomAdId;
        }
        XLog.e("AdFactory", "getExpressAd");
        final int finalAdPosition = adId;
        // The timeout is kept under this request's id, and clearRequest cancels it by that id. It
        // is posted only after the config loads and a source has started. A config failure or an
        // empty source list posts nothing.
        timeoutRunnables.put(requestId, () -> handleExpressTimeout(finalAdPosition, noticeType, dialogAction, requestCode, requestId));
        final int fsceneType = sceneType;
        AnalysisUtils.addStatistics(adId, -1L, 1);
        AdConfigLoader.loadAdConfigNoSp(adId, new IAdSource() {
            @Override
            public void fail(int statusCode, long timeStamp, String errorMessage, String failUrl) {
                // Config loading failed: the error and failUrl go to defaultFactory, which reports
                // through adViewListener. No timeout was posted and nothing entered
                // pendingRequests.
                AnalysisUtils.addStatistics(finalAdPosition, -2L, 8);
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                defaultFactory.setAdView(adViewListener);
                defaultFactory.setUserId(userId);
                defaultFactory.getExpressAdWithMessage(finalAdPosition, requestCode, requestId, fsceneType, errorMessage, failUrl, 1, requestPlace);
            }

            @Override
            public void success(List<AdConfigListBean> beanList) {
                // pickWeightedSources removes every entry from beanList while filling list in draw
                // order, so beanList is empty afterwards. Unavailable sources are dropped but
                // still use up a sort value.
                List<AdConfigListBean> list = new ArrayList<>();
                pickWeightedSources(beanList, list, beanList.size());
                // Disabled sources are removed after the draw, so the remaining entries keep their
                // sort values and gaps can appear, e.g. sorts 0 and 2 once 1 is removed.
                if (disabledAdSources.size() > 0) {
                    for (Iterator<AdConfigListBean> it = list.iterator(); it.hasNext(); ) {
                        AdConfigListBean bean = it.next();
                        if (bean != null && disabledAdSources.contains(bean.getAdSourceId())) {
                            it.remove();
                            XLog.e("AdFactory", "remove AdSource " + bean.getAdSourceId() + ", position =" + finalAdPosition);
                        }
                    }
                }
                // A fresh array discards results left by any earlier request on this instance
                // before the first attempt appends its entry.
                adResults = new SparseArray<>();
                if (list.size() > 0) {
                    // The id has to be pending before the first attempt, because
                    // requestExpressSource returns at once for ids that are not.
                    pendingRequests.put(requestId, 1);
                    requestExpressSource(list, 0, fsceneType, width, requestPlace, requestId, requestCode, finalAdPosition, noticeType, dialogAction, null, "首次请求");
                    // The null check matters when every attempt already failed during the call
                    // above: clearRequest then removed the runnable, so no timeout fires after the
                    // caller has heard adFail.
                    if (timeoutRunnables.get(requestId) != null) {
                        handler.postDelayed(timeoutRunnables.get(requestId), 15000L);
                    }
                } else {
                    // With no usable source, the listener hears adFail with empty SdkInfo fields,
                    // and the request never becomes pending.
                    if (adViewListener != null) {
                        adViewListener.adFail(new SdkInfo("", "", "", finalAdPosition, noticeType, dialogAction), requestCode, requestId, "没有适合的广告来源");
                    }
                }
            }
        });
    }

    /**
     * Runs when the 15 s express timeout fires. It walks adResults in ascending sort order and,
     * for the first entry with a non-empty ad list, reports adSuccess with the whole list; the
     * first ad supplies the SdkInfo fields and the native-express flag, and the list size gives
     * the ad count. If no entry has ads, it reports adFail with the requestCode's collected
     * failure text or "TimeOut". Either way the id leaves pendingRequests, so sources that answer
     * later are ignored.
     */
    private void handleExpressTimeout(int adId, String noticeType, String dialogAction, final int requestCode, final long requestId) {
        XLog.e("AdFactory", "getExpressAd runnable");
        for (int i = 0; i < adResults.size(); i++) {
            AdResult adResult = adResults.valueAt(i);
            if (adResult != null) {
                List<YyAd> list = adResult.getList();
                if (list != null && list.size() > 0) {
                    AnalysisUtils.addStatistics(adId, adResult.getAdId(), 11);
                    SdkInfo sdkInfo = new SdkInfo(list.get(0).getSdkVersion(), list.get(0).getSourceName(), list.get(0).getAdPlaceId(), adId, noticeType, dialogAction);
                    if (list != null && list.size() > 0) {
                        if (list.get(0) != null) {
                            sdkInfo.setNativeExpress(list.get(0).isNativeExpress());
                        }
                        sdkInfo.setAdNum(list.size());
                    }
                    adViewListener.adSuccess(sdkInfo, requestCode, requestId, list);

                    pendingRequests.remove(requestId);
                    clearRequest(requestId);
                    return;
                }
            }
        }

        XLog.e("AdFactory", "yy ad fail by TimeOut");
        SdkInfo info = new SdkInfo();
        info.setNoticeType(noticeType);
        info.setDialogAction(dialogAction);
        adViewListener.adFail(info, requestCode, requestId, StringUtil.notNull(failMessages.get(requestCode), "TimeOut"));
        AnalysisUtils.addStatistics(adId, -3L, 14);
        pendingRequests.remove(requestId);
        clearRequest(requestId);
    }

    /**
     * One attempt of the express chain, where number is the zero-based index into the drawn
     * configs. It returns silently once the request is no longer pending, whether finished or
     * timed out. When number exceeds 2 or runs past the list, it reports the last source's SdkInfo
     * and error and clears the request. With five configs, attempts run at 0, 1 and 2 and the
     * third failure ends the request; with two configs, the failure at index 1 ends it.
     */
    private void requestExpressSource(final List<AdConfigListBean> adConfigListBeans,
                                      final int number, final int sceneType, final int width, final int requestPlace, final long requestId, final int requestCode,
                                      final int position, final String noticeType, final String dialogAction, SdkInfo sdkInfo, String sdkError) {
        if (!pendingRequests.containsKey(requestId)) {
            XLog.e("AdFactory", "getExpressAd 已经超时");
            return;
        }
        if (number > 2 || adConfigListBeans.size() <= number) {
            XLog.e("AdFactory", "getExpressAd 不需要再次请求 number = " + number);
            if (sdkInfo == null) {
                sdkInfo = new SdkInfo();
            }
            sdkInfo.setNoticeType(noticeType);
            sdkInfo.setDialogAction(dialogAction);
            if (adViewListener != null) {
                adViewListener.adFail(sdkInfo, requestCode, requestId, sdkError);
            }
            clearRequest(requestId);
            return;
        }
        // A null config stops the chain here without any callback; the posted 15 s timeout then
        // settles the request.
        final AdConfigListBean adConfigListBean = adConfigListBeans.get(number);
        if (adConfigListBean != null) {
            XLog.e("AdFactory", "getExpressAd 第" + (number + 1) + "次请求，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + position
                    + ", adPlaceId = " + adConfigListBean.getAdPlaceId());
            IAdSourceFactory iAdFactory_ = getAdSourceFactory(adConfigListBean.getAdSourceId());
            if (adViewListener != null) {
                // The caller hears startRequestAd before the source call, with the one-based
                // attempt number and the factory's own version and source name.
                SdkInfo info = new SdkInfo(iAdFactory_.getSdkVersion(), iAdFactory_.getSource(), adConfigListBean.getAdPlaceId(), position, noticeType, dialogAction);
                adViewListener.startRequestAd(requestCode, info, (number + 1));
            }
            // The entry is keyed by this config's sort, so results from several attempts of one
            // request sit side by side and the timeout scan prefers the one drawn earliest. This
            // path passes 0 to setConfig, whereas requestAdSources passes the sort.
            adResults.append(adConfigListBean.getSort(), new AdResult(adConfigListBean.getAdSourceId(), adConfigListBean.getAdId(), position, null));
            iAdFactory_.setConfig(adResults, 0);
            iAdFactory_.setUserId(userId);
            // Each attempt gets a new wrapper that captures its own config, so quota records name
            // the source that produced the event. Events are forwarded with the outer requestId
            // rather than the id the source reports.
            iAdFactory_.setAdView(new IAdView() {
                @Override
                public void startRequestAd(int requestCode, SdkInfo info, int number) {
                    if (info != null) {
                        info.setNoticeType(noticeType);
                        info.setDialogAction(dialogAction);
                    }
                    if (adViewListener != null) {
                        adViewListener.startRequestAd(requestCode, info, number);
                    }
                }

                @Override
                public void adShow(SdkInfo sdkInfo, int requestCode, long callbackRequestId) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (adViewListener != null) {
                        adViewListener.adShow(sdkInfo, requestCode, requestId);
                    }
                    // Action 1 is recorded under quota type 2 for this source after the caller has
                    // been told of the show.
                    AdQuotaManager.recordAdAction(context, 2, adConfigListBean.getAdSourceId(), 1);
                    if (globalListener != null) {
                        globalListener.adShow(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int requestCode, long callbackRequestId, String sdkError) {
                    XLog.e("AdFactory", "getExpressAd 请求失败 requestCode = " + requestCode + ", err = " + sdkError);
                    requestExpressSource(adConfigListBeans, number + 1, sceneType, width, requestPlace, requestId, requestCode, position, noticeType, dialogAction, sdkInfo, sdkError);
                }

                @Override
                public void adSuccess(SdkInfo sdkInfo, int requestCode, long callbackRequestId, List<YyAd> list) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    // Only a success that arrives while the id is pending reaches the caller;
                    // later successes and those after a timeout are only logged.
                    if (pendingRequests.containsKey(requestId)) {
                        XLog.e("AdFactory", "getExpressAd adSuccess requestCode = " + requestCode + ", requestId = " + requestId);
                        if (adViewListener != null) {
                            if (sdkInfo != null && list != null && list.size() > 0) {
                                if (list.get(0) != null) {
                                    sdkInfo.setNativeExpress(list.get(0).isNativeExpress());
                                }
                                sdkInfo.setAdNum(list.size());
                            }
                            adViewListener.adSuccess(sdkInfo, requestCode, requestId, list);
                        }
                        // Clearing cancels the timeout and removes the pending key, which is what
                        // makes later results for this request drop.
                        clearRequest(requestId);
                        if (globalListener != null) {
                            globalListener.adReady2(requestCode, sdkInfo);
                        }
                    } else {
                        XLog.d("AdFactory", "getExpressAd adSuccess but timeout requestCode = " + requestCode + ", requestId = " + requestId);
                    }
                }

                @Override
                public void onAdClick(SdkInfo sdkInfo, int requestCode, long callbackRequestId, View view) {
                    if (sdkInfo != null) {
                        sdkInfo.adClick();
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (sdkInfo != null && sdkInfo.getClickTimes() == 1) {
                        AdQuotaManager.recordAdAction(context, 2, adConfigListBean.getAdSourceId(), 3);
                    } else if (sdkInfo != null && AdQuotaManager.isOverClickTimes(context, 2, adConfigListBean.getAdSourceId(), sdkInfo.getClickTimes())) {
                        AdQuotaManager.recordAdAction(context, 2, adConfigListBean.getAdSourceId(), 4, sdkInfo.getClickTimes());
                    }
                    if (adViewListener != null) {
                        adViewListener.onAdClick(sdkInfo, requestCode, requestId, view);
                    }
                    if (globalListener != null) {
                        globalListener.adClick(requestCode, sdkInfo);
                    }
                }
            });
            // positionType chooses the source call: 1 calls getNativeAd, 2 calls getExpressAd with
            // the width, 4 calls getDrawExpressAd with the video listener attached, and any other
            // value calls getNativeAd2. A throw is only caught and logged, so it does not move the
            // chain on; the timeout then settles the request.
            int positionType = adConfigListBean.getPositionType();
            if (positionType == 1) {
                try {
                    iAdFactory_.getNativeAd(position, requestCode, requestId, sceneType, adConfigListBean.getAdPlaceId(), number + 1, requestPlace);
                } catch (Throwable e) {
                    XLog.e("AdFactory", "getNativeAd fail");
                }
            } else if (positionType == 2) {
                try {
                    iAdFactory_.getExpressAd(position, requestCode, requestId, adConfigListBean.getAdPlaceId(), sceneType, width, number + 1, requestPlace);
                } catch (Throwable e) {
                    XLog.e("AdFactory", "getNativeAd fail");
                }
            } else if (positionType == 4) {
                try {
                    iAdFactory_.setAdVideoListener(videoListener);
                    iAdFactory_.getDrawExpressAd(position, requestCode, requestId, adConfigListBean.getAdPlaceId(), sceneType, width, number + 1, requestPlace);
                } catch (Throwable e) {
                    XLog.e("AdFactory", "getNativeAd fail");
                }
            } else {
                try {
                    iAdFactory_.getNativeAd2(position, requestCode, requestId, sceneType, adConfigListBean.getAdPlaceId(), number + 1, requestPlace);
                } catch (Throwable e) {
                    XLog.e("AdFactory", "getNativeAd fail");
                }
            }

            //开始请求广告,记录次数
            AdQuotaManager.recordAdAction(context, 2, adConfigListBean.getAdSourceId(), 2);
        }
    }

    /**
     * Receives express results; defaultFactory is also given this listener for express,
     * reward-video and draw-feed refusals.
     */
    @Override
    public void setAdView(IAdView adView) {
        this.adViewListener = adView;
    }

    /**
     * Attached to each source that the express chain asks for positionType 4.
     */
    @Override
    public void setAdVideoListener(IAdVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Passing 0 empties the stored results and messages, but cancels no request's timeout and
     * leaves every id in pendingRequests.
     */
    private void resetRequest() {
        clearRequest(0);
    }

    /**
     * Adds the hash of requestCode's decimal text to System.nanoTime(). For requestCode 5 the id
     * is nanoTime + 53, since "5".hashCode() is 53; for 12 it is nanoTime + 1569.
     */
    private long generateRequestId(int requestCode) {
        return System.nanoTime() + ("" + requestCode).hashCode();
    }

    /**
     * Cancels the timeout runnable of requestId and forgets it. Removes requestId from
     * pendingRequests unless it is 0. Replaces failMessages and adResults with empty arrays. These
     * fields belong to the instance, so the results and messages of every request on this factory
     * are cleared, not only those of requestId.
     */
    final void clearRequest(long requestId) {
        handler.removeCallbacks(timeoutRunnables.remove(requestId));
        if (requestId != 0) {
            pendingRequests.remove(requestId);
        }
        failMessages = new SparseArray<>();
        adResults = new SparseArray<>();
    }

    @Override
    public void getIconAd(final int sceneType, final int position, final View icon) {
        getIconAd(sceneType, position, icon, 0);
    }

    /**
     * One requestId is generated before config loading and shared by every source the draw yields.
     * There is no disable, quota or disabled-source check, and the icon listener reaches each
     * factory through bindFactoryListeners.
     */
    @Override
    public void getIconAd(final int sceneType, final int position, final View icon, final int requestPlace) {
        final long requestId = generateRequestId(position);
        loadAdSourceFactories(sceneType, new AdFactoryListener() {
            @Override
            public void onAdFactory(IAdSourceFactory iAdFactory_, String adPlaceId) {
                iAdFactory_.setUserId(userId);
                iAdFactory_.getIconAd(sceneType, position, requestId, adPlaceId, icon, 1, requestPlace);
            }
        });
    }

    /**
     * Factories receive it only on the requestAdSources path, so it has to be set before a request
     * on that path binds its factories.
     */
    @Override
    public void setAdIconListener(IAdIconListener iconAdListener) {
        this.iconListener = iconAdListener;
    }

    /**
     * Delegates with a null Activity, both timeouts 0 and requestPlace 0.
     */
    @Override
    public void getSplash(final int sceneType, final int position, final ViewGroup splashAdParent, final View skipView, final double maxHeightPercent) {
        getSplash(null, sceneType, position, splashAdParent, skipView, maxHeightPercent, 0L, 0);
    }

    @Override
    public void getSplash(final int sceneType, final int position, final ViewGroup splashAdParent, final View skipView, final double maxHeightPercent, final long timeOutMillis, final int sdkTimeOutMillis) {
        getSplash(null, sceneType, position, splashAdParent, skipView, maxHeightPercent, timeOutMillis, sdkTimeOutMillis);
    }

    @Override
    public void getSplash(final Activity activity, final int sceneType, final int position, final ViewGroup splashAdParent, final View skipView, final double maxHeightPercent, final long timeOutMillis, final int sdkTimeOutMillis) {
        getSplash(activity, sceneType, position, splashAdParent, skipView, maxHeightPercent, timeOutMillis, sdkTimeOutMillis, 0);
    }

    @Override
    public void getSplash(final Activity activity, final int sceneType, final int position, final ViewGroup splashAdParent, final View skipView, final double maxHeightPercent, final long timeOutMillis, final int sdkTimeOutMillis, final int requestPlace) {
        RequestAdInfo adInfo = new RequestAdInfo(sceneType, position, maxHeightPercent, timeOutMillis, sdkTimeOutMillis, requestPlace);
        requestSplash(activity, splashAdParent, skipView, adInfo);
    }

    /**
     * Splash path: disable switch, a type-1 quota check whose refusal goes through
     * defaultFactory.getSplashAdWithMessage, the optional bottomAdId swap, then config loading.
     * Unlike the other paths, the requestId is generated only after the disable check. The start
     * time t1 is taken just before loading and passed to the callback together with timeOutMillis.
     */
    public void requestSplash(final Activity activity, final ViewGroup splashAdParent, final View skipView, RequestAdInfo adInfo) {
        if (adInfo == null) {
            XLog.e("AdFactory", "getSplash requestAdInfo is null");
            return;
        }
        final int position = adInfo.getPosition();
        int adId = position;
        final int requestCode = adInfo.getRequestCode();
        final double maxHeightPercent = adInfo.getHeightPercent();
        final long timeOutMillis = adInfo.getTimeOutMillis();
        final int sdkTimeOutMillis = adInfo.getSdkTimeOutMillis();
        int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        if (adRequestDisabled) {
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (splashListener != null) {
                splashListener.adFail(requestCode, new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), "不允许请求广告");
            }
            return;
        }
        final long requestId = generateRequestId(requestCode);
        AdQuotaManager.AdQuotaData adQuotaData = new AdQuotaManager.AdQuotaData();
        if (!AdQuotaManager.isAllowRequestAd(context, 1, this, adQuotaData)) {
            XLog.e("AdFactory", "getSplash 广告展示次数已达上限 position = " + position);
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            defaultFactory.setAdSplashListener(splashListener);
            defaultFactory.getSplashAdWithMessage(position, requestCode, requestId, "-1", splashAdParent, skipView, maxHeightPercent, "开屏广告展示次数已达上限", 1, requestPlace);
            return;
        }
        if (adQuotaData.bottomAdId != 0) {
            XLog.e("AdFactory", "baseAdid/position = " + adQuotaData.bottomAdId);
            adId = adQuotaData.bottomAdId;
        }
        final long t1 = System.currentTimeMillis();
        XLog.e("AdFactory", "start splash ad requestId = " + requestId);
        AnalysisUtils.addStatistics(adId, -1L, 1);
        // This path calls loadAdConfig with a trailing true rather than loadAdConfigNoSp; all
        // further splash handling is in SplashSourceCallback.
        AdConfigLoader.loadAdConfig(adId, new SplashSourceCallback(this, requestId, adId, requestCode, splashAdParent, skipView, maxHeightPercent, requestPlace, noticeType, dialogAction, timeOutMillis, t1, activity, sdkTimeOutMillis), true);
    }

    @Override
    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    /**
     * Read when requestAdSources binds factories and when splash refusals go through
     * defaultFactory; when it is null, bindFactoryListeners sets no splash listener.
     */
    @Override
    public void setAdSplashListener(IAdSplashListener splashAdListener) {
        splashListener = splashAdListener;
    }

    /**
     * 绑定开屏和图标广告监听
     */
    private void bindFactoryListeners(IAdSourceFactory iAdFactory) {
        // Wraps the splash listener so that adShow also calls resetRequest. Once a splash is
        // shown, this clears adResults. adFail is forwarded unchanged. The icon listener is set as
        // given.
        if (splashListener != null) {
            iAdFactory.setAdSplashListener(new SplashAdapter(splashListener) {
                @Override
                public void adFail(int requestCode, SdkInfo sdkInfo, String error) {
                    XLog.e("AdFactory", "yytop adFail: 拦截 " + requestCode);
                    splashListener.adFail(requestCode, sdkInfo, error);
                }

                @Override
                public void adShow(int requestCode, SdkInfo sdkInfo) {
                    // The adapter's own adShow runs before resetRequest, so the shared results are
                    // cleared only after that call returns.
                    super.adShow(requestCode, sdkInfo);
                    XLog.e("AdFactory", "yytop adShow: 拦截 " + requestCode);
                    resetRequest();
                }
            });
        }


        if (iconListener != null) {
            iAdFactory.setAdIconListener(iconListener);
        }
    }

    @Override
    public void getInteraction(int sceneType, final int position) {
        getInteraction(sceneType, position, 0);
    }

    @Override
    public void getInteraction(int sceneType, final int position, int requestPlace) {
        RequestAdInfo adInfo = new RequestAdInfo();
        adInfo.setPosition(sceneType);
        adInfo.setRequestCode(position);
        adInfo.setRequestPlace(requestPlace);
        getInteraction(adInfo);
    }

    /**
     * Interstitial path under quota type 3: disable and quota checks, the optional bottomAdId
     * swap, then config loading, the weighted draw and disabled-source filtering. The resulting
     * list goes to requestInteractionSource. No timeout is armed on this path.
     */
    @Override
    public void getInteraction(RequestAdInfo adInfo) {
        if (adInfo == null) {
            XLog.e("AdFactory", "getInteraction requestAdInfo is null");
            return;
        }
        final int position = adInfo.getPosition();
        int adId = position;
        final int requestCode = adInfo.getRequestCode();
        final int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        final long requestId = generateRequestId(requestCode);

        if (adRequestDisabled) {
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (interactionListener != null) {
                interactionListener.adFail(new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), requestCode, "不允许请求广告");
            }
            return;
        }
        AdQuotaManager.AdQuotaData adQuotaData = new AdQuotaManager.AdQuotaData();
        if (!AdQuotaManager.isAllowRequestAd(context, 3, this, adQuotaData)) {
            XLog.e("AdFactory", "getInteraction 广告展示次数已达上限 position = " + position);
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            defaultFactory.setUserId(userId);
            defaultFactory.setAdInteractionListener(interactionListener);
            // A quota refusal goes through defaultFactory.getInterstitialAd with
            // interactionListener attached, carrying the refusal text.
            defaultFactory.getInterstitialAd(position, requestCode, requestId, "-1", "插屏广告展示次数已达上限", 1, requestPlace);
            return;
        }
        if (adQuotaData.bottomAdId != 0) {
            XLog.e("AdFactory", "baseAdid/position = " + adQuotaData.bottomAdId);
            adId = adQuotaData.bottomAdId;
        }

        AnalysisUtils.addStatistics(adId, -1L, 1);
        final int finalAdPosition = adId;
        AdConfigLoader.loadAdConfigNoSp(adId, new IAdSource() {
            @Override
            public void fail(int statusCode, long timeStamp, String errorMessage, String failUrl) {
                AnalysisUtils.addStatistics(finalAdPosition, -2L, 8);
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                defaultFactory.setUserId(userId);
                defaultFactory.setAdInteractionListener(interactionListener);
                defaultFactory.getInterstitialAd(finalAdPosition, requestCode, requestId, errorMessage, failUrl, 1, requestPlace);
            }

            @Override
            public void success(List<AdConfigListBean> beanList) {
                final List<AdConfigListBean> list = new ArrayList<>();
                pickWeightedSources(beanList, list, beanList.size());
                if (disabledAdSources.size() > 0) {
                    for (Iterator<AdConfigListBean> it = list.iterator(); it.hasNext(); ) {
                        AdConfigListBean bean = it.next();
                        if (bean != null && disabledAdSources.contains(bean.getAdSourceId())) {
                            it.remove();
                            XLog.e("AdFactory", "remove AdSource " + bean.getAdSourceId() + ", position =" + finalAdPosition);
                        }
                    }
                }
                adResults = new SparseArray<>();
                if (list.size() > 0) {
                    pendingRequests.put(requestId, 1);
                    requestInteractionSource(list, 0, requestPlace, requestId, requestCode, finalAdPosition, noticeType, dialogAction, null, "首次请求");
                } else {
                    if (interactionListener != null) {
                        interactionListener.adFail(new SdkInfo("", "", "", finalAdPosition, noticeType, dialogAction), requestCode, "没有适合的广告来源");
                    }
                }
            }
        });
    }

    /**
     * One attempt of the interstitial chain. There is no pending check. After the third attempt,
     * or at the end of the list, it reports the last error through adFail and returns without
     * clearing anything. Every source error is also appended to failMessages under requestCode
     * before the next attempt.
     */
    private void requestInteractionSource(final List<AdConfigListBean> adConfigListBeans,
                                          final int number, final int requestPlace, final long requestId, final int requestCode,
                                          final int adPosition, final String noticeType, final String dialogAction, SdkInfo sdkInfo, String sdkError) {
        if (number > 2 || adConfigListBeans.size() <= number) {
            XLog.e("AdFactory", "getExpressAd 不需要再次请求 number = " + number);
            if (sdkInfo == null) {
                sdkInfo = new SdkInfo();
            }
            sdkInfo.setNoticeType(noticeType);
            sdkInfo.setDialogAction(dialogAction);
            if (interactionListener != null) {
                interactionListener.adFail(sdkInfo, requestCode, sdkError);
            }
            return;
        }
        final AdConfigListBean adConfigListBean = adConfigListBeans.get(number);
        if (adConfigListBean != null) {
            XLog.e("AdFactory", "getInteraction 第" + (number + 1) + "次请求，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + adPosition
                    + ", adPlaceId = " + adConfigListBean.getAdPlaceId());
            IAdSourceFactory iAdFactory_ = getAdSourceFactory(adConfigListBean.getAdSourceId());
            if (interactionListener != null) {
                SdkInfo info = new SdkInfo(iAdFactory_.getSdkVersion(), iAdFactory_.getSource(), adConfigListBean.getAdPlaceId(), adPosition, noticeType, dialogAction);
                interactionListener.startRequestAd(requestCode, info, (number + 1));
            }
            // Keyed by sort as in the express chain, with 0 passed to setConfig.
            adResults.append(adConfigListBean.getSort(), new AdResult(adConfigListBean.getAdSourceId(), adConfigListBean.getAdId(), adPosition, null));
            iAdFactory_.setConfig(adResults, 0);
            iAdFactory_.setUserId(userId);
            iAdFactory_.setAdInteractionListener(new IAdInteractionListener() {
                @Override
                public void startRequestAd(int requestCode, SdkInfo info, int number) {
                    if (info != null) {
                        info.setNoticeType(noticeType);
                        info.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.startRequestAd(requestCode, info, number);
                    }
                }

                // A loaded interstitial is passed straight on through adReady and announced to
                // globalListener as adReady2; no pending check runs here.
                @Override
                public void adReady(SdkInfo sdkInfo, int requestCode, YyAd ad) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.adReady(sdkInfo, requestCode, ad);
                    }
                    if (globalListener != null) {
                        globalListener.adReady2(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adShow(SdkInfo sdkInfo, int requestCode) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.adShow(sdkInfo, requestCode);
                    }
                    // The show counts under quota type 3 for the source that produced it.
                    AdQuotaManager.recordAdAction(context, 3, adConfigListBean.getAdSourceId(), 1);
                    if (globalListener != null) {
                        globalListener.adShow(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adDismissed(SdkInfo sdkInfo, int requestCode) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.adDismissed(sdkInfo, requestCode);
                    }
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int requestCode, String sdkError) {
                    XLog.d("AdFactory", "getInteraction adFail requestCode = " + requestCode + ", err = " + sdkError);
                    // The stored text grows by a newline plus this error each time, so after two
                    // failures it holds the earlier text followed by the first and second errors
                    // on separate lines.
                    failMessages.append(requestCode, StringUtil.notNull(failMessages.get(requestCode)) + "\n" + sdkError);
                    requestInteractionSource(adConfigListBeans, number + 1, requestPlace, requestId, requestCode, adPosition, noticeType, dialogAction, sdkInfo, sdkError);
                }

                @Override
                public void adClick(SdkInfo sdkInfo, int requestCode) {
                    if (sdkInfo != null) {
                        sdkInfo.adClick();
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (sdkInfo != null && sdkInfo.getClickTimes() == 1) {
                        AdQuotaManager.recordAdAction(context, 3, adConfigListBean.getAdSourceId(), 3);
                    } else if (sdkInfo != null && AdQuotaManager.isOverClickTimes(context, 3, adConfigListBean.getAdSourceId(), sdkInfo.getClickTimes())) {
                        AdQuotaManager.recordAdAction(context, 3, adConfigListBean.getAdSourceId(), 4, sdkInfo.getClickTimes());
                    }
                    if (interactionListener != null) {
                        interactionListener.adClick(sdkInfo, requestCode);
                    }
                    if (globalListener != null) {
                        globalListener.adClick(requestCode, sdkInfo);
                    }
                }
            });

            // The source gets the one-based attempt number.
            iAdFactory_.getInteraction(adPosition, requestCode, requestId, adConfigListBean.getAdPlaceId(), (number + 1), requestPlace);

            //开始请求广告,记录次数
            AdQuotaManager.recordAdAction(context, 3, adConfigListBean.getAdSourceId(), 2);
        } else {
            // A null config ends the chain with adFail instead of trying the next entry.
            if (interactionListener != null) {
                interactionListener.adFail(new SdkInfo("", "", "", adPosition, noticeType, dialogAction), requestCode, "adConfigListBean is null");
            }
        }
    }

    @Override
    public void setAdInteractionListener(IAdInteractionListener interactionAdListener) {
        this.interactionListener = interactionAdListener;
    }

    @Override
    public void getInteraction2(int sceneType, int position) {
        getInteraction2(sceneType, position, 0);
    }

    @Override
    public void getInteraction2(int sceneType, int position, int requestPlace) {
        RequestAdInfo adInfo = new RequestAdInfo();
        adInfo.setPosition(sceneType);
        adInfo.setRequestCode(position);
        adInfo.setRequestPlace(requestPlace);
        getInteraction2(adInfo);
    }

    /**
     * Second interstitial kind: the flow of getInteraction, but checked and recorded under quota
     * type 4, and each source is asked through getInteraction2.
     */
    @Override
    public void getInteraction2(RequestAdInfo adInfo) {
        if (adInfo == null) {
            XLog.e("AdFactory", "getInteraction2 requestAdInfo is null");
            return;
        }
        final int position = adInfo.getPosition();
        int adId = position;
        final int requestCode = adInfo.getRequestCode();
        final int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        final long requestId = generateRequestId(requestCode);

        if (adRequestDisabled) {
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (interactionListener != null) {
                interactionListener.adFail(new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), requestCode, "不允许请求广告");
            }
            return;
        }
        AdQuotaManager.AdQuotaData adQuotaData = new AdQuotaManager.AdQuotaData();
        if (!AdQuotaManager.isAllowRequestAd(context, 4, this, adQuotaData)) {
            XLog.e("AdFactory", "getInteraction2 广告展示次数已达上限 position = " + position);
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            defaultFactory.setUserId(userId);
            defaultFactory.setAdInteractionListener(interactionListener);
            defaultFactory.getInterstitialAd(position, requestCode, requestId, "-1", "新插屏广告展示次数已达上限", 1, requestPlace);
            return;
        }
        if (adQuotaData.bottomAdId != 0) {
            XLog.e("AdFactory", "baseAdid/position = " + adQuotaData.bottomAdId);
            adId = adQuotaData.bottomAdId;
        }

        AnalysisUtils.addStatistics(adId, -1L, 1);
        final int finalAdPosition = adId;
        AdConfigLoader.loadAdConfigNoSp(adId, new IAdSource() {
            @Override
            public void fail(int statusCode, long timeStamp, String errorMessage, String failUrl) {
                AnalysisUtils.addStatistics(finalAdPosition, -2L, 8);
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                defaultFactory.setUserId(userId);
                defaultFactory.setAdInteractionListener(interactionListener);
                defaultFactory.getBannerAd(finalAdPosition, requestCode, requestId, errorMessage, failUrl, 1, requestPlace);
            }

            @Override
            public void success(List<AdConfigListBean> beanList) {
                final List<AdConfigListBean> list = new ArrayList<>();
                pickWeightedSources(beanList, list, beanList.size());
                if (disabledAdSources.size() > 0) {
                    for (Iterator<AdConfigListBean> it = list.iterator(); it.hasNext(); ) {
                        AdConfigListBean bean = it.next();
                        if (bean != null && disabledAdSources.contains(bean.getAdSourceId())) {
                            it.remove();
                            XLog.e("AdFactory", "remove AdSource " + bean.getAdSourceId() + ", position =" + finalAdPosition);
                        }
                    }
                }
                adResults = new SparseArray<>();
                if (list.size() > 0) {
                    pendingRequests.put(requestId, 1);
                    requestInteraction2Source(list, 0, requestPlace, requestId, requestCode, finalAdPosition, noticeType, dialogAction, null, "首次请求");
                } else {
                    if (interactionListener != null) {
                        interactionListener.adFail(new SdkInfo("", "", "", finalAdPosition, noticeType, dialogAction), requestCode, "没有适合的广告来源");
                    }
                }
            }
        });
    }

    /**
     * Chain for the second interstitial kind, with the same rules as requestInteractionSource and
     * quota type 4 records.
     */
    private void requestInteraction2Source(final List<AdConfigListBean> adConfigListBeans,
                                           final int number, final int requestPlace, final long requestId, final int requestCode,
                                           final int adPosition, final String noticeType, final String dialogAction, SdkInfo sdkInfo, String sdkError) {
        if (number > 2 || adConfigListBeans.size() <= number) {
            XLog.e("AdFactory", "getInteraction2 不需要再次请求 number = " + number);
            if (sdkInfo == null) {
                sdkInfo = new SdkInfo();
            }
            sdkInfo.setNoticeType(noticeType);
            sdkInfo.setDialogAction(dialogAction);
            if (interactionListener != null) {
                interactionListener.adFail(sdkInfo, requestCode, sdkError);
            }
            return;
        }
        final AdConfigListBean adConfigListBean = adConfigListBeans.get(number);
        if (adConfigListBean != null) {
            XLog.e("AdFactory", "getInteraction2 第" + (number + 1) + "次请求，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + adPosition
                    + ", adPlaceId = " + adConfigListBean.getAdPlaceId());
            IAdSourceFactory iAdFactory_ = getAdSourceFactory(adConfigListBean.getAdSourceId());
            if (interactionListener != null) {
                SdkInfo info = new SdkInfo(iAdFactory_.getSdkVersion(), iAdFactory_.getSource(), adConfigListBean.getAdPlaceId(), adPosition, noticeType, dialogAction);
                interactionListener.startRequestAd(requestCode, info, (number + 1));
            }
            adResults.append(adConfigListBean.getSort(), new AdResult(adConfigListBean.getAdSourceId(), adConfigListBean.getAdId(), adPosition, null));
            iAdFactory_.setConfig(adResults, 0);
            iAdFactory_.setUserId(userId);
            iAdFactory_.setAdInteractionListener(new IAdInteractionListener() {
                @Override
                public void startRequestAd(int requestCode, SdkInfo info, int number) {
                    if (info != null) {
                        info.setNoticeType(noticeType);
                        info.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.startRequestAd(requestCode, info, number);
                    }
                }

                @Override
                public void adReady(SdkInfo sdkInfo, int requestCode, YyAd ad) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.adReady(sdkInfo, requestCode, ad);
                    }
                    if (globalListener != null) {
                        globalListener.adReady2(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adShow(SdkInfo sdkInfo, int requestCode) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.adShow(sdkInfo, requestCode);
                    }
                    AdQuotaManager.recordAdAction(context, 4, adConfigListBean.getAdSourceId(), 1);
                    if (globalListener != null) {
                        globalListener.adShow(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adDismissed(SdkInfo sdkInfo, int requestCode) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (interactionListener != null) {
                        interactionListener.adDismissed(sdkInfo, requestCode);
                    }
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int requestCode, String sdkError) {
                    XLog.d("AdFactory", "getInteraction2 adFail requestCode = " + requestCode + ", err = " + sdkError);
                    failMessages.append(requestCode, StringUtil.notNull(failMessages.get(requestCode)) + "\n" + sdkError);
                    requestInteraction2Source(adConfigListBeans, number + 1, requestPlace, requestId, requestCode, adPosition, noticeType, dialogAction, sdkInfo, sdkError);
                }

                @Override
                public void adClick(SdkInfo sdkInfo, int requestCode) {
                    if (sdkInfo != null) {
                        sdkInfo.adClick();
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (sdkInfo != null && sdkInfo.getClickTimes() == 1) {
                        AdQuotaManager.recordAdAction(context, 4, adConfigListBean.getAdSourceId(), 3);
                    } else if (sdkInfo != null && AdQuotaManager.isOverClickTimes(context, 4, adConfigListBean.getAdSourceId(), sdkInfo.getClickTimes())) {
                        AdQuotaManager.recordAdAction(context, 4, adConfigListBean.getAdSourceId(), 4, sdkInfo.getClickTimes());
                    }
                    if (interactionListener != null) {
                        interactionListener.adClick(sdkInfo, requestCode);
                    }
                    if (globalListener != null) {
                        globalListener.adClick(requestCode, sdkInfo);
                    }
                }
            });

            iAdFactory_.getInteraction2(adPosition, requestCode, requestId, adConfigListBean.getAdPlaceId(), (number + 1), requestPlace);

            //开始请求广告,记录次数
            AdQuotaManager.recordAdAction(context, 4, adConfigListBean.getAdSourceId(), 2);
        } else {
            if (interactionListener != null) {
                interactionListener.adFail(new SdkInfo("", "", "", adPosition, noticeType, dialogAction), requestCode, "adConfigListBean is null");
            }
        }
    }

    /**
     * The overloads default landscape to false and requestPlace to 0 before packing the request
     * into a RequestAdInfo.
     */
    @Override
    public void getRewardVideo(int sceneType, int position, String userId, String customData2, int rewardCount) {
        getRewardVideo(sceneType, position, userId, customData2, rewardCount, false);
    }

    @Override
    public void getRewardVideo(int sceneType, int position, String userId, String customData2, int rewardCount, boolean landscape) {
        getRewardVideo(sceneType, position, userId, customData2, rewardCount, landscape, 0);
    }

    @Override
    public void getRewardVideo(int sceneType, int position, String userId, String customData2, int rewardCount, boolean landscape, int requestPlace) {
        RequestAdInfo adInfo = new RequestAdInfo();
        adInfo.setPosition(sceneType);
        adInfo.setRequestCode(position);
        adInfo.setRequestPlace(requestPlace);
        getRewardVideo(userId, customData2, rewardCount, landscape, adInfo);
    }

    /**
     * Reward-video path under quota type 6. The userId argument goes with each source request,
     * while setUserId on each factory uses the instance's userId field. customData2 is likewise a
     * request argument beside the customData map. Drawn sources are not filtered by
     * disabledAdSources here, and the timeout is 30 s.
     */
    @Override
    public void getRewardVideo(String userId, String customData2, int rewardCount, boolean landscape, RequestAdInfo adInfo) {
        if (adInfo == null) {
            XLog.e("AdFactory", "getRewardVideo requestAdInfo is null");
            return;
        }
        final int position = adInfo.getPosition();
        int adId = position;
        final int requestCode = adInfo.getRequestCode();
        final int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        final long requestId = generateRequestId(requestCode);

        if (adRequestDisabled) {
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (rewardVideoListener != null) {
                rewardVideoListener.adFail(new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), requestCode, "不允许请求广告");
            }
            return;
        }
        AdQuotaManager.AdQuotaData adQuotaData = new AdQuotaManager.AdQuotaData();
        if (!AdQuotaManager.isAllowRequestAd(context, 6, this, adQuotaData)) {
            XLog.e("AdFactory", "getRewardVideo 广告展示次数已达上限 position = " + position);
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            defaultFactory.setAdView(adViewListener);
            defaultFactory.setUserId(this.userId);
            // On quota refusal, only adFail reaches rewardVideoListener, with noticeType and
            // dialogAction stamped on; the other callbacks of this listener forward nothing.
            defaultFactory.setAdRewardVideoListener(new IAdSourceRewardVideoListener() {
                @Override
                public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String sdkError) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adFail(sdkInfo, requestCode, sdkError);
                    }

                }

                @Override
                public void adSkip(SdkInfo sdkInfo, int requestCode, long requestId) {

                }

                @Override
                public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {

                }

                @Override
                public void adClick(SdkInfo sdkInfo, int requestCode, long requestId) {

                }

                @Override
                public void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> list) {

                }

                @Override
                public void adClose(SdkInfo sdkInfo, int requestCode, long requestId) {

                }

                @Override
                public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                }
            });
            defaultFactory.getRewardVideoAd(position, requestCode, requestId, "-1", userId, customData2, rewardCount, "激励视频广告展示次数已达上限", 1, requestPlace);
            return;
        }
        if (adQuotaData.bottomAdId != 0) {
            XLog.e("AdFactory", "baseAdid/position = " + adQuotaData.bottomAdId);
            adId = adQuotaData.bottomAdId;
        }
        XLog.e("LogUtil", "getRewardVideo");
        final int finalAdPosition = adId;
        // Removing the id after the handler has run makes source callbacks that arrive later find
        // the request gone: chained attempts return at once and successes are only logged.
        timeoutRunnables.put(requestId, () -> {
            handleRewardVideoTimeout(finalAdPosition, requestCode);
            pendingRequests.remove(requestId);
        });
        AnalysisUtils.addStatistics(adId, -1L, 1);
        AdConfigLoader.loadAdConfigNoSp(adId, new IAdSource() {
            @Override
            public void fail(int statusCode, long timeStamp, String errorMessage, final String failUrl) {
                AnalysisUtils.addStatistics(finalAdPosition, -2L, 8);
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                defaultFactory.setAdView(adViewListener);
                defaultFactory.setUserId(AdFactoryImpl.this.userId);
                // On config failure, as on quota refusal, only adFail reaches rewardVideoListener.
                defaultFactory.setAdRewardVideoListener(new IAdSourceRewardVideoListener() {
                    @Override
                    public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String sdkError) {
                        if (sdkInfo != null) {
                            sdkInfo.setNoticeType(noticeType);
                            sdkInfo.setDialogAction(dialogAction);
                        }
                        if (rewardVideoListener != null) {
                            rewardVideoListener.adFail(sdkInfo, requestCode, sdkError);
                        }
                    }

                    @Override
                    public void adSkip(SdkInfo sdkInfo, int requestCode, long requestId) {

                    }

                    @Override
                    public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {

                    }

                    @Override
                    public void adClick(SdkInfo sdkInfo, int requestCode, long requestId) {

                    }

                    @Override
                    public void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> list) {

                    }

                    @Override
                    public void adClose(SdkInfo sdkInfo, int requestCode, long requestId) {

                    }

                    @Override
                    public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad) {

                    }
                });
                defaultFactory.getRewardVideoAd(finalAdPosition, requestCode, requestId, errorMessage, userId, customData2, rewardCount, failUrl, 1, requestPlace);
            }

            @Override
            public void success(List<AdConfigListBean> beanList) {
                final List<AdConfigListBean> list = new ArrayList<>();
                pickWeightedSources(beanList, list, beanList.size());
                // No disabled-source filtering on this path; the fresh adResults replaces any
                // earlier request's results.
                adResults = new SparseArray<>();
                if (list.size() > 0) {
                    pendingRequests.put(requestId, 1);
                    requestRewardVideoSource(userId, customData2, rewardCount, list, 0, requestPlace, requestId, requestCode, finalAdPosition, noticeType, dialogAction, null, "首次请求");
                    // Posted for 30 s after the first attempt began. If every attempt already
                    // failed in that call, clearRequest has removed the runnable and nothing is
                    // posted.
                    if (timeoutRunnables.get(requestId) != null) {
                        handler.postDelayed(timeoutRunnables.get(requestId), 30000L);
                    }
                } else {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adFail(new SdkInfo("", "", "", finalAdPosition, noticeType, dialogAction), requestCode, "没有适合的广告来源");
                    }
                    // Clearing drops the stored, not yet posted, timeout runnable for this id.
                    clearRequest(requestId);
                }
            }
        });

    }

    /**
     * When the 30 s expire, the first stored RewardVideoWrapper found is shown directly instead of
     * being reported through adSuccess. Otherwise adFail is sent with a null SdkInfo and the
     * collected messages, or "TimeOut". resetRequest clears results; the timeout runnable then
     * removes requestId from pendingRequests.
     */
    private void handleRewardVideoTimeout(int adId, int requestCode) {
        XLog.e("LogUtil", "getRewardVideo runnable");
        // The scan runs in ascending sort order, so a reward ad loaded by an earlier-drawn source
        // wins.
        for (int i = 0; i < adResults.size(); i++) {
            AdResult adResult = adResults.valueAt(i);
            if (adResult != null) {
                RewardVideoWrapper yyRewardVideoAd = adResult.getYYRewardVideoAd();
                if (yyRewardVideoAd != null) {
                    AnalysisUtils.addStatistics(adId, adResult.getAdId(), 11);
                    yyRewardVideoAd.show();
                    resetRequest();
                    return;
                }
            }
        }

        XLog.e("LogUtil", "yy ad fail by TimeOut");
        if (rewardVideoListener != null) {
            rewardVideoListener.adFail(null, requestCode, StringUtil.notNull(failMessages.get(requestCode), "TimeOut"));
        }
        AnalysisUtils.addStatistics(adId, -3L, 14);
        resetRequest();
    }

    @Override
    public void setAdRewardVideoListener(IAdRewardVideoListener rewardVideoAdListener) {
        this.rewardVideoListener = rewardVideoAdListener;
    }

    /**
     * Replaces the map handed to every later reward-video source; the reference is stored as
     * given.
     */
    public void setCustomData(Map<String, String> customData2) {
        this.customData = customData2;
    }

    /**
     * One attempt of the reward-video chain, shaped like the express one. It returns if the
     * request is no longer pending, ends with adFail and clearRequest after the third attempt or
     * the last config, and otherwise asks the next source. The customData parameter is the
     * caller's customData2 string and shadows the field, so the call below names this.customData
     * explicitly.
     */
    private void requestRewardVideoSource(final String userId, final String customData, final int rewardAmount,
                                          final List<AdConfigListBean> adConfigListBeans, final int number, final int requestPlace,
                                          final long requestId, final int requestCode, final int position, final String noticeType, final String dialogAction,
                                          SdkInfo sdkInfo, String sdkError) {
        if (!pendingRequests.containsKey(requestId)) {
            XLog.e("AdFactory", "getRewardVideo 请求超时 number = " + number);
            return;
        }
        if (number > 2 || adConfigListBeans.size() <= number) {
            XLog.e("AdFactory", "getRewardVideo 不需要再次请求 number = " + number);
            if (sdkInfo == null) {
                sdkInfo = new SdkInfo();
            }
            sdkInfo.setNoticeType(noticeType);
            sdkInfo.setDialogAction(dialogAction);
            if (pendingRequests.containsKey(requestId)) {
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, requestCode, sdkError);
                }
                clearRequest(requestId);
            }
            return;
        }
        final AdConfigListBean adConfigListBean = adConfigListBeans.get(number);
        if (adConfigListBean != null) {
            XLog.e("AdFactory", "getRewardVideo 第" + (number + 1) + "次请求，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + position
                    + ", adPlaceId = " + adConfigListBean.getAdPlaceId());
            IAdSourceFactory iAdFactory_ = getAdSourceFactory(adConfigListBean.getAdSourceId());
            if (rewardVideoListener != null) {
                SdkInfo info = new SdkInfo(iAdFactory_.getSdkVersion(), iAdFactory_.getSource(), adConfigListBean.getAdPlaceId(), position, noticeType, dialogAction);
                rewardVideoListener.startRequestAd(requestCode, info, (number + 1));
            }
            adResults.append(adConfigListBean.getSort(), new AdResult(adConfigListBean.getAdSourceId(), adConfigListBean.getAdId(), position, null));
            iAdFactory_.setConfig(adResults, 0);
            iAdFactory_.setUserId(this.userId);
            iAdFactory_.setCustomData(this.customData);
            iAdFactory_.setAdRewardVideoListener(new IAdSourceRewardVideoListener() {
                @Override
                public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String sdkError) {
                    XLog.e("AdFactory", "getRewardVideo 请求失败 requestCode = " + requestCode + ", err = " + sdkError);
                    requestRewardVideoSource(userId, customData, rewardAmount, adConfigListBeans, number + 1,
                            requestPlace, requestId, requestCode, position, noticeType, dialogAction, sdkInfo, sdkError);
                }

                @Override
                public void adClick(SdkInfo sdkInfo, int requestCode, long requestId) {
                    if (sdkInfo != null) {
                        sdkInfo.adClick();
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (sdkInfo != null && sdkInfo.getClickTimes() == 1) {
                        AdQuotaManager.recordAdAction(context, 6, adConfigListBean.getAdSourceId(), 3);
                    } else if (sdkInfo != null && AdQuotaManager.isOverClickTimes(context, 6, adConfigListBean.getAdSourceId(), sdkInfo.getClickTimes())) {
                        AdQuotaManager.recordAdAction(context, 6, adConfigListBean.getAdSourceId(), 4, sdkInfo.getClickTimes());
                    }
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adClick(sdkInfo, requestCode);
                    }
                    if (globalListener != null) {
                        globalListener.adClick(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> rewardVerify) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    XLog.e("AdFactory", "getRewardVideo adRewardVerify requestCode = " + requestCode);
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adRewardVerify(sdkInfo, requestCode, rewardVerify);
                    }
                }

                @Override
                public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adShow(sdkInfo, requestCode);
                    }
                    // The show counts under quota type 6 for the source that produced it.
                    AdQuotaManager.recordAdAction(context, 6, adConfigListBean.getAdSourceId(), 1);
                    if (globalListener != null) {
                        globalListener.adShow(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adSkip(SdkInfo sdkInfo, int requestCode, long requestId) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adSkip(sdkInfo, requestCode);
                    }
                }

                @Override
                public void adClose(SdkInfo sdkInfo, int requestCode, long requestId) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adClose(sdkInfo, requestCode);
                    }
                }

                @Override
                public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    // As in the express chain, only a success while the id is pending reaches the
                    // caller; that success then clears the request and cancels the timeout.
                    if (pendingRequests.containsKey(requestId)) {
                        XLog.e("AdFactory", "getRewardVideo adSuccess requestCode = " + requestCode);
                        if (rewardVideoListener != null) {
                            rewardVideoListener.adSuccess(sdkInfo, requestCode, ad);
                        }
                        clearRequest(requestId);
                        if (globalListener != null) {
                            globalListener.adReady2(requestCode, sdkInfo);
                        }
                    } else {
                        XLog.d("AdFactory", "getRewardVideo adSuccess but timeout requestCode = " + requestCode);
                    }
                }
            });

            // The caller's userId and customData strings go with the request, with a one-based
            // attempt number.
            iAdFactory_.getRewardVideo(position, requestCode, requestId, adConfigListBean.getAdPlaceId(), userId, customData, rewardAmount, (number + 1), requestPlace);

            //开始请求广告,记录次数
            AdQuotaManager.recordAdAction(context, 6, adConfigListBean.getAdSourceId(), 2);
        } else {
            // A null config ends a still-pending request with adFail, and the clear cancels its
            // timeout.
            if (pendingRequests.containsKey(requestId)) {
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(new SdkInfo("", "", "", position, noticeType, dialogAction), requestCode, "adConfigListBean is null");
                }
                clearRequest(requestId);
            }
        }
    }

    @Override
    public void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener expressDrawFeedAdListener) {
        this.expressDrawFeedListener = expressDrawFeedAdListener;
    }

    /**
     * Packs the arguments for requestExpressDrawFeedAd, with sceneType becoming the position and
     * position the requestCode.
     */
    @Override
    public void getExpressDrawFeedAd(final int sceneType, final int position, final int width, final int height, final int requestPlace) {

        RequestAdInfo requestAdInfo = new RequestAdInfo();
        requestAdInfo.setPosition(sceneType);
        requestAdInfo.setRequestCode(position);
        requestAdInfo.setWidth(width);
        requestAdInfo.setHeight(height);
        requestAdInfo.setRequestPlace(requestPlace);

        requestExpressDrawFeedAd(requestAdInfo);
    }

    /**
     * Draw-feed path under quota type 7. Its flow matches the express path, but the timeout
     * runnable is an AdRequestTask built from the values that onExpressDrawFeedTimeout takes, and
     * a success delivers a single ad.
     */
    private void requestExpressDrawFeedAd(RequestAdInfo adInfo) {
        if (adInfo == null) {
            XLog.e("AdFactory", "getExpressDrawFeedAd Ad requestAdInfo is null");
            return;
        }
        final int position = adInfo.getPosition();
        int adId = position;
        final int requestCode = adInfo.getRequestCode();
        final int width = adInfo.getWidth();
        final int height = adInfo.getHeight();
        int requestPlace = adInfo.getRequestPlace();
        String noticeType = adInfo.getNoticeType();
        String dialogAction = adInfo.getDialogAction();
        final long requestId = generateRequestId(requestCode);

        if (adRequestDisabled) {
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (expressDrawFeedListener != null) {
                expressDrawFeedListener.adFail(new SdkInfo("0", "-1", "0", position, noticeType, dialogAction), requestCode, requestId, "不允许请求广告");
            }
            return;
        }
        AdQuotaManager.AdQuotaData adQuotaData = new AdQuotaManager.AdQuotaData();
        if (!AdQuotaManager.isAllowRequestAd(context, 7, this, adQuotaData)) {
            XLog.e("AdFactory", "getExpressDrawFeedAd 广告展示次数已达上限 position = " + position);
            AnalysisUtils.addStatistics(adId, -2L, 8);
            if (defaultFactory == null) {
                defaultFactory = new EmptyAdSource();
            }
            defaultFactory.setAdView(adViewListener);
            defaultFactory.setUserId(userId);
            defaultFactory.getFeedAd(position, requestCode, requestId, "-1", "模板渲染Draw广告展示次数已达上限", 1, requestPlace);
            return;
        }
        if (adQuotaData.bottomAdId != 0) {
            XLog.e("AdFactory", "baseAdid/position = " + adQuotaData.bottomAdId);
            adId = adQuotaData.bottomAdId;
        }
        XLog.e("AdFactory", "getExpressDrawFeedAd");
        final int finalAdPosition = adId;
        // Stored before loading and posted for 15 s only once the first attempt has started; it is
        // never posted if loading fails or no source remains.
        timeoutRunnables.put(requestId, new AdRequestTask(this, finalAdPosition, noticeType, dialogAction, requestCode, requestId));

        AnalysisUtils.addStatistics(adId, -1L, 1);
        AdConfigLoader.loadAdConfigNoSp(adId, new IAdSource() {
            @Override
            public void fail(int statusCode, long timeStamp, String errorMessage, String failUrl) {
                AnalysisUtils.addStatistics(finalAdPosition, -2L, 8);
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                defaultFactory.setAdView(adViewListener);
                defaultFactory.setUserId(userId);
                defaultFactory.getFeedAd(finalAdPosition, requestCode, requestId, errorMessage, failUrl, 1, requestPlace);
            }

            @Override
            public void success(List<AdConfigListBean> beanList) {
                final List<AdConfigListBean> list = new ArrayList<>();
                pickWeightedSources(beanList, list, beanList.size());
                if (disabledAdSources.size() > 0) {
                    for (Iterator<AdConfigListBean> it = list.iterator(); it.hasNext(); ) {
                        AdConfigListBean bean = it.next();
                        if (bean != null && disabledAdSources.contains(bean.getAdSourceId())) {
                            it.remove();
                            XLog.e("AdFactory", "remove AdSource " + bean.getAdSourceId() + ", position =" + finalAdPosition);
                        }
                    }
                }
                adResults = new SparseArray<>();
                if (list.size() > 0) {
                    pendingRequests.put(requestId, 1);
                    // finalAdPosition is passed twice: as the adId the source is asked for, and as
                    // the position used in SdkInfo and logs.
                    requestExpressDrawFeedSource(finalAdPosition, list, 0, width, height, requestPlace, requestId, requestCode, finalAdPosition, noticeType, dialogAction, null, "首次请求");
                    if (timeoutRunnables.get(requestId) != null) {
                        handler.postDelayed(timeoutRunnables.get(requestId), 15000L);
                    }
                } else {
                    if (expressDrawFeedListener != null) {
                        expressDrawFeedListener.adFail(new SdkInfo("", "", "", finalAdPosition, noticeType, dialogAction), requestCode, requestId, "没有适合的广告来源");
                    }
                }
            }
        });
    }

    /**
     * One attempt of the draw-feed chain, with the express chain's rules: stop when the request is
     * no longer pending; after the third attempt or the last config, send adFail and clear;
     * otherwise ask the next source. A null config neither calls a source nor reports, so the
     * timeout settles the request.
     */
    private void requestExpressDrawFeedSource(final int adId, final List<AdConfigListBean> adConfigListBeans,
                                              final int number, final int width, final int height, final int requestPlace, final long requestId, final int requestCode,
                                              final int position, final String noticeType, final String dialogAction, SdkInfo sdkInfo, String sdkError) {
        if (!pendingRequests.containsKey(requestId)) {
            XLog.e("AdFactory", "getExpressDrawFeedAd 已经超时");
            return;
        }
        if (number > 2 || adConfigListBeans.size() <= number) {
            XLog.e("AdFactory", "getExpressDrawFeedAd 不需要再次请求 number = " + number);
            if (sdkInfo == null) {
                sdkInfo = new SdkInfo();
            }
            sdkInfo.setNoticeType(noticeType);
            sdkInfo.setDialogAction(dialogAction);
            if (expressDrawFeedListener != null) {
                expressDrawFeedListener.adFail(sdkInfo, requestCode, requestId, sdkError);
            }
            clearRequest(requestId);
            return;
        }
        final AdConfigListBean adConfigListBean = adConfigListBeans.get(number);
        if (adConfigListBean != null) {
            XLog.e("AdFactory", "getExpressDrawFeedAd 第" + (number + 1) + "次请求，开始请求广告源：" + adConfigListBean.getAdSourceId() + ", adId = " + position
                    + ", adPlaceId = " + adConfigListBean.getAdPlaceId());
            IAdSourceFactory iAdFactory_ = getAdSourceFactory(adConfigListBean.getAdSourceId());
            if (expressDrawFeedListener != null) {
                SdkInfo info = new SdkInfo(iAdFactory_.getSdkVersion(), iAdFactory_.getSource(), adConfigListBean.getAdPlaceId(), position, noticeType, dialogAction);
                expressDrawFeedListener.startRequestAd(requestCode, info, (number + 1));
            }
            adResults.append(adConfigListBean.getSort(), new AdResult(adConfigListBean.getAdSourceId(), adConfigListBean.getAdId(), position, null));
            iAdFactory_.setConfig(adResults, 0);
            iAdFactory_.setUserId(userId);
            iAdFactory_.setAdExpressDrawFeedListener(new IAdExpressDrawFeedListener() {

                @Override
                public void startRequestAd(int requestCode, SdkInfo info, int number) {
                    if (info != null) {
                        info.setNoticeType(noticeType);
                        info.setDialogAction(dialogAction);
                    }
                    if (expressDrawFeedListener != null) {
                        expressDrawFeedListener.startRequestAd(requestCode, info, number);
                    }
                }

                @Override
                public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (expressDrawFeedListener != null) {
                        expressDrawFeedListener.adShow(sdkInfo, requestCode, requestId);
                    }
                    // The show counts under quota type 7 for the source that produced it.
                    AdQuotaManager.recordAdAction(context, 7, adConfigListBean.getAdSourceId(), 1);
                    if (globalListener != null) {
                        globalListener.adShow(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String sdkError) {
                    XLog.e("AdFactory", "getExpressDrawFeedAd 请求失败 requestCode = " + requestCode + ", err = " + sdkError);
                    requestExpressDrawFeedSource(adId, adConfigListBeans, number + 1, width, height, requestPlace, requestId, requestCode, position, noticeType, dialogAction, sdkInfo, sdkError);
                }

                @Override
                public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad) {
                    if (sdkInfo != null) {
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (pendingRequests.containsKey(requestId)) {
                        XLog.e("AdFactory", "getExpressDrawFeedAd adSuccess requestCode = " + requestCode + ", requestId = " + requestId);
                        // The ad reaches the caller only when both sdkInfo and ad are present,
                        // with the ad count fixed at 1. The request is cleared and globalListener
                        // notified in either case.
                        if (sdkInfo != null && ad != null) {
                            sdkInfo.setNativeExpress(ad.isNativeExpress());
                            sdkInfo.setAdNum(1);
                            if (expressDrawFeedListener != null) {
                                expressDrawFeedListener.adSuccess(sdkInfo, requestCode, requestId, ad);
                            }
                        }
                        clearRequest(requestId);
                        if (globalListener != null) {
                            globalListener.adReady2(requestCode, sdkInfo);
                        }
                    } else {
                        XLog.d("AdFactory", "getExpressDrawFeedAd adSuccess but timeout requestCode = " + requestCode + ", requestId = " + requestId);
                    }
                }

                @Override
                public void adClick(SdkInfo sdkInfo, int requestCode, long requestId, View view) {
                    if (sdkInfo != null) {
                        sdkInfo.adClick();
                        sdkInfo.setNoticeType(noticeType);
                        sdkInfo.setDialogAction(dialogAction);
                    }
                    if (sdkInfo != null && sdkInfo.getClickTimes() == 1) {
                        AdQuotaManager.recordAdAction(context, 7, adConfigListBean.getAdSourceId(), 3);
                    } else if (sdkInfo != null && AdQuotaManager.isOverClickTimes(context, 7, adConfigListBean.getAdSourceId(), sdkInfo.getClickTimes())) {
                        AdQuotaManager.recordAdAction(context, 7, adConfigListBean.getAdSourceId(), 4, sdkInfo.getClickTimes());
                    }
                    if (expressDrawFeedListener != null) {
                        expressDrawFeedListener.adClick(sdkInfo, requestCode, requestId, view);
                    }
                    if (globalListener != null) {
                        globalListener.adClick(requestCode, sdkInfo);
                    }
                }

                @Override
                public void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String dislikeMessage) {
                    if (expressDrawFeedListener != null) {
                        expressDrawFeedListener.adDislikeSelected(sdkInfo, requestCode, dislikeMessage);
                    }
                }

                @Override
                public Activity getActivity() {
                    if (expressDrawFeedListener != null) {
                        return expressDrawFeedListener.getActivity();
                    }
                    return null;
                }

                @Override
                public void adDismissed(SdkInfo sdkInfo, int requestCode, long requestId) {

                }
            });

            iAdFactory_.getExpressDrawFeedAd(adId, requestCode, requestId, adConfigListBean.getAdPlaceId(), width, height, 1, requestPlace);

            //开始请求广告,记录次数
            AdQuotaManager.recordAdAction(context, 7, adConfigListBean.getAdSourceId(), 2);
        }
    }

    /**
     * Public, so it can be called from outside this class; it only forwards to the private
     * handler.
     */
    public void onExpressDrawFeedTimeout(final int adId, String noticeType, String dialogAction, final int requestCode, final long requestId) {
        handleExpressDrawFeedTimeout(adId, noticeType, dialogAction, requestCode, requestId);
    }

    /**
     * Draw-feed counterpart of handleExpressTimeout: the first result in sort order with loaded
     * ads wins. Only its first ad goes to adSuccess, while adNum reports the whole list size, e.g.
     * 3 for a list of three ads. Otherwise adFail carries the requestCode's stored failures or
     * "TimeOut". Both branches end the request.
     */
    private void handleExpressDrawFeedTimeout(int adId, String noticeType, String dialogAction, final int requestCode, final long requestId) {
        XLog.e("AdFactory", "getExpressDrawFeedAd runnable");
        for (int i = 0; i < adResults.size(); i++) {
            AdResult adResult = adResults.valueAt(i);
            if (adResult != null) {
                List<YyAd> list = adResult.getList();
                if (list != null && list.size() > 0) {
                    AnalysisUtils.addStatistics(adId, adResult.getAdId(), 11);
                    SdkInfo sdkInfo = new SdkInfo(list.get(0).getSdkVersion(), list.get(0).getSourceName(), list.get(0).getAdPlaceId(), adId, noticeType, dialogAction);
                    if (list != null && list.size() > 0) {
                        if (list.get(0) != null) {
                            sdkInfo.setNativeExpress(list.get(0).isNativeExpress());
                        }
                        sdkInfo.setAdNum(list.size());
                        expressDrawFeedListener.adSuccess(sdkInfo, requestCode, requestId, list.get(0));
                    }

                    pendingRequests.remove(requestId);
                    clearRequest(requestId);
                    return;
                }
            }
        }

        XLog.e("AdFactory", "yy ad fail by TimeOut");
        SdkInfo info = new SdkInfo();
        info.setNoticeType(noticeType);
        info.setDialogAction(dialogAction);
        expressDrawFeedListener.adFail(info, requestCode, requestId, StringUtil.notNull(failMessages.get(requestCode), "TimeOut"));
        AnalysisUtils.addStatistics(adId, -3L, 14);
        pendingRequests.remove(requestId);
        clearRequest(requestId);
    }

    /**
     * Adds to a set, so repeats have no effect, and nothing in this class removes an id again.
     * Only configs loaded afterwards on the express, interstitial and draw-feed paths are
     * affected.
     */
    @Override
    public void setDisableAdSource(int adSource) {
        XLog.e("AdFactory", "setDisableAdSource disableAdSource = " + adSource);
        disabledAdSources.add(adSource);
    }

    /**
     * 获取版本号
     */
    public static String getSdkVersion2() {
        return "1.3.5.6_6.4.1.5";
    }

    private void loadAdSources(final int position, final IAdFactoryListener onAdFactory, final boolean transmit) {
        requestAdSources(position, onAdFactory, transmit, 0);
    }

    /**
     * Loads the position's config and hands each available source, in draw order, to onAdFactory,
     * so the caller starts all of them rather than one after another. transmit selects the
     * three-argument onAdFactory, whose extra argument is the bean's positionType, or 1 on the
     * failure path. On config failure the callback receives defaultFactory, with the splash
     * listener attached, and the error message in place of an ad place id.
     */
    private void requestAdSources(final int position, final IAdFactoryListener onAdFactory, final boolean transmit, final long requestId) {
        AnalysisUtils.addStatistics(position, -1L, 1);
        AdConfigLoader.loadAdConfigNoSp(position, new IAdSource() {
            @Override
            public void fail(int statusCode, long timeStamp, String errorMessage, String failUrl) {
                AnalysisUtils.addStatistics(position, -2L, 8);
                if (defaultFactory == null) {
                    defaultFactory = new EmptyAdSource();
                }
                defaultFactory.setAdSplashListener(splashListener);
                if (transmit) {
                    onAdFactory.onAdFactory(defaultFactory, errorMessage, 1);
                } else {
                    onAdFactory.onAdFactory(defaultFactory, errorMessage);
                }
            }

            @Override
            public void success(List<AdConfigListBean> beanList) {
                List<AdConfigListBean> list = new ArrayList<>();
                pickWeightedSources(beanList, list, beanList.size());
                adResults = new SparseArray<>();
                // The source count is stored only for a nonzero requestId; with the 0 that
                // loadAdSources passes, nothing is marked pending.
                if (requestId != 0 && list.size() > 0) {
                    pendingRequests.put(requestId, list.size());
                }
                for (AdConfigListBean bean : list) {
                    XLog.e("AdFactory", "yysuccess: 权重 " + bean.toString());
                    IAdSourceFactory iAdFactory_ = getAdSourceFactory(bean.getAdSourceId());
                    // Each factory gets the wrapped splash listener and the icon listener before
                    // it is handed out.
                    bindFactoryListeners(iAdFactory_);
                    adResults.append(bean.getSort(), new AdResult(bean.getAdSourceId(), bean.getAdId(), position, null));
                    // Unlike the chained paths, which pass 0, setConfig receives the bean's own
                    // sort here.
                    iAdFactory_.setConfig(adResults, bean.getSort());
                    if (transmit) {
                        onAdFactory.onAdFactory(iAdFactory_, bean.getAdPlaceId(), bean.getPositionType());
                    } else {
                        onAdFactory.onAdFactory(iAdFactory_, bean.getAdPlaceId());
                    }
                }
                if (timeoutRunnables.get(requestId) != null) {
                    // The timeout stored under requestId, if any, is posted, with the delay read
                    // from AdSpUtil. This happens after every source has already been handed to
                    // onAdFactory.
                    handler.postDelayed(timeoutRunnables.get(requestId), AdSpUtil.getTimeoutMs(context));
                }
            }
        });
    }

    /**
     * 按权重随机排列广告源，只保留已初始化的广告源，sort 为抽中的顺序
     */
    final void pickWeightedSources(List<AdConfigListBean> adConfigs, List<AdConfigListBean> targets, int count) {
        // Fills targets with the available configs in weighted random order and removes every
        // entry from adConfigs along the way. count is the original list size and fixes each
        // pick's sort. Each call draws one entry and recurses on the rest, recomputing the total
        // over what remains.
        int total = 0;
        for (AdConfigListBean adConfig : adConfigs) {
            total += adConfig.getWeight();
        }

        // When every weight is 0, each is set to 1 so the draw is uniform, and total becomes the
        // entry count. Only the entry drawn at this level is reset to 0; deeper calls see weights
        // of 1 and a nonzero total.
        boolean allWeightsZero = (total == 0);
        if (allWeightsZero) {
            for (AdConfigListBean adConfig : adConfigs) {
                adConfig.setWeight(1);
            }
            total = adConfigs.size();
        }
        // Only an empty list reaches 0 here, and returning keeps nextInt from being given a zero
        // bound, which it rejects with an exception.
        if (total == 0) {
            return;
        }

        // random runs from 1 to total, and the weights are subtracted in list order until it drops
        // to 0 or below. With weights 3, 1 and 2 (total 6), values 1 to 3 pick the first entry, 4
        // picks the second (4 - 3 - 1 = 0), and 5 or 6 pick the third, giving chances of 3/6, 1/6
        // and 2/6.
        int random = new Random().nextInt(total) + 1;
        Iterator<AdConfigListBean> iterator = adConfigs.iterator();
        while (iterator.hasNext()) {
            AdConfigListBean adConfig = iterator.next();
            random -= adConfig.getWeight();
            if (random > 0) {
                continue;
            }
            // The sort equals the number of entries drawn before this one: with count 3, the picks
            // get 0, 1 and 2 as the list shrinks from 3 to 1.
            adConfig.setSort(count - adConfigs.size());
            if (allWeightsZero) {
                adConfig.setWeight(0);
            }
            // An unavailable source is still removed and still uses its sort value, so targets can
            // show gaps such as 0 and 2.
            if (isAdSourceAvailable(adConfig.getAdSourceId())) {
                targets.add(adConfig);
            }
            iterator.remove();
            if (adConfigs.size() > 0) {
                pickWeightedSources(adConfigs, targets, count);
            }
            break;
        }
    }

    /**
     * Answers availability per source id through AdSourceNames. Id 6 is checked here, though
     * getAdSourceFactory builds it without a check. Id 12 uses its own check here, while
     * getAdSourceFactory builds it after the check it uses for id 3. Unknown ids count as
     * unavailable and are logged.
     */
    private boolean isAdSourceAvailable(int sourceId) {
        boolean status;
        switch (sourceId) {
            case 1:
                status = AdSourceNames.getInstance().isBaiduAvailable();
                break;
            case 2:
                status = AdSourceNames.getInstance().isTencentAvailable();
                break;
            case 3:
                status = AdSourceNames.getInstance().isToutiaoAvailable();
                break;
            case 6:
                status = AdSourceNames.getInstance().isYyAvailable();
                break;
            case 10:
                status = AdSourceNames.getInstance().isKsAvailable();
                break;
            case 22:
                status = AdSourceNames.getInstance().isHuaweiAvailable();
                break;
            case 12:
                status = AdSourceNames.getInstance().isGromoreAvailable();
                break;
            case 13:
                status = AdSourceNames.getInstance().isSigmobAvailable();
                break;
            case 15:
                status = AdSourceNames.getInstance().isVivoAvailable();
                break;
            case 16:
                status = AdSourceNames.getInstance().isOppoAvailable();
                break;
            case 17:
                status = AdSourceNames.getInstance().isTopOnAvailable();
                break;
            case 18:
            case 19:
                status = AdSourceNames.getInstance().isXiaomiAvailable();
                break;
            case 20:
                status = AdSourceNames.getInstance().isWindmillAvailable();
                break;
            default:
                XLog.e("AdFactory", "广告源未初始化： " + sourceId);
                status = false;
        }
        return status;
    }

    /**
     * Hooks shared by all instances and fired by the express, interstitial, reward-video and
     * draw-feed wrappers: adClick on clicks, adShow on shows, and adReady2 when an ad has loaded
     * (on adSuccess, or on adReady for interstitials).
     */
    public interface GlobalAdListener {
        void adClick(int requestCode, SdkInfo sdkInfo);

        void adShow(int requestCode, SdkInfo sdkInfo);

        void adReady2(int requestCode, SdkInfo sdkInfo);
    }

}
