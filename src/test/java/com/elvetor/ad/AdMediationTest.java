/*
 * Robolectric tests that drive the ad library through YyAdManager's factory and a few source
 * loaders built directly. Every callback is recorded as a short string in events, and the tests
 * assert on that list. setUp initialises YyAdManager with the id set 2, 3, 6 and 10 and builds a
 * fresh activity. Most tests then insert AdConfigListBean rows with store, request an ad, and call
 * settle so that database reads and SDK callbacks posted to the main looper run before asserting.
 * tearDown resets the static kill switch.
 */
package com.elvetor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.contract.AdContract;
import com.elvetor.ad.huawei.HuaweiAdFactory;
import com.elvetor.ad.main.IAdBannerListener;
import com.elvetor.ad.main.IAdExpressDrawFeedListener;
import com.elvetor.ad.main.IAdFactory;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.IAdSourceRewardVideoListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.sigmob.SigmobAdLoader;
import com.elvetor.ad.utils.AdQuotaManager;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.yyplat.data.AdData;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * J40: reward ads requested through the ad library's factory, with its config from the bundled
 * asset or the database, reach the SDK stand-ins by weight, fall back, and stop at the kill
 * switch and the daily quota.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMediationTest {
    private Activity activity;
    /**
     * Ordered log of callback names, shared by all the listeners in a test; JUnit builds a new
     * instance per test method, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The latest ad handed to a success callback; the polling loops check it for null to learn
     * when an asynchronous load has finished.
     */
    private YyAd loaded;
    /**
     * The SdkInfo of the last successful reward load, used to check which source won.
     */
    private SdkInfo shownFrom;
    /**
     * loadedAds and loadedCodes grow in step inside adSuccess, so index i of one matches index i
     * of the other; this lets a test find the ad for a given request code.
     */
    private final List<YyAd> loadedAds = new ArrayList<>();
    private final List<Integer> loadedCodes = new ArrayList<>();
    /**
     * Request codes passed to adShow, in the order the shows happened.
     */
    private final List<Integer> shownCodes = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before every test with the same arguments; the last argument is a callback that
        // does nothing.
        YyAdManager.init(app, "app", false, new HashSet<>(Arrays.asList(2, 3, 6, 10)), "1", cost -> { });
        // setup() drives the activity through create, start and resume, so the ad calls see a live
        // foreground activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // adRequestDisabled is static, so without this reset a test that stops before clearing it
        // would make every later request fail.
        AdFactoryImpl.adRequestDisabled = false;
    }

    @Test
    public void rewardFromBundledConfigEndsInRewardAndClose() {
        // Triggers the config load with callbacks that record nothing, so the outcome is checked
        // only through the reward events that follow.
        YyAdManager.getConfig(activity, new AdContract.View() {
            @Override
            public void onAdSuccess() {
            }

            @Override
            public void onAdFail(String message) {
            }
        });
        requestReward(5); // the reward position the stand-in server's config gives the app's reward gates
        // requestReward has already settled, so the load has reported start and success, but
        // nothing is shown yet.
        assertEquals(Arrays.asList("start", "success"), events);
        // Showing plays the whole reward flow; after settle, the log gains show, reward and close
        // in that order.
        loaded.show(activity);
        settle();
        assertEquals(Arrays.asList("start", "success", "show", "reward", "close"), events);
        // The message argument prints the actual source when it is neither AD_CSJ nor AD_GDT;
        // either is accepted because the source is drawn by weight.
        assertTrue(shownFrom.getSource(), Arrays.asList("AD_CSJ", "AD_GDT").contains(shownFrom.getSource()));
    }

    @Test
    public void failingFirstSourceFallsBackToTheSecond() {
        // Own ads (6) carry all the weight but load no reward video; GDT (2) is drawn second.
        store(new AdConfigListBean(null, 91L, "own", 9, 6, 6, 100, 20200101, 20991231),
                new AdConfigListBean(null, 92L, "gdt", 9, 2, 6, 0, 20200101, 20991231));
        // Expected trace: own ads start and fail without any fail reaching the listener, then GDT
        // starts and succeeds, giving start, start, success.
        requestReward(9);
        assertEquals(Arrays.asList("start", "start", "success"), events);
        assertEquals("AD_GDT", shownFrom.getSource());
    }

    @Test
    public void killSwitchAndSpentQuotaStopTheRequest() {
        store(new AdConfigListBean(null, 81L, "gdt", 8, 2, 6, 100, 20200101, 20991231));
        // With the kill switch on, the request fails before any source is tried, so not even a
        // start is logged.
        AdFactoryImpl.adRequestDisabled = true;
        requestReward(8);
        assertEquals(Arrays.asList("fail"), events);

        AdFactoryImpl.adRequestDisabled = false;
        // Clears the log so the second assertion sees only the quota case.
        events.clear();
        // Calls recordAdAction once per unit of dailyShowLimit(6), reaching the limit exactly; the
        // next request must then fail just as it did under the kill switch.
        for (int i = 0; i < AdQuotaManager.dailyShowLimit(6); i++) {
            AdQuotaManager.recordAdAction(activity, 6, 2, 1);
        }
        requestReward(8);
        assertEquals(Arrays.asList("fail"), events);
    }

    @Test
    public void gdtBannerIsPlacedForAPlainActivity() {
        store(new AdConfigListBean(null, 111L, "gdt", 11, 2, 3, 100, 20200101, 20991231));
        FrameLayout container = new FrameLayout(activity);
        IAdFactory factory = YyAdManager.getAdFactory(activity);
        // Logs only start, success and fail; the other banner callbacks are ignored, so a show or
        // click cannot disturb the assertion.
        factory.setAdBannerListener(new IAdBannerListener() {
            @Override
            public void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode) {
                events.add("start");
            }

            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestCode) {
                events.add("success");
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestCode) {
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int requestCode) {
            }

            @Override
            public void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason) {
            }

            @Override
            public void adDismissed(SdkInfo sdkInfo, int requestCode) {
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestCode, String errorMsg) {
                events.add("fail");
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        factory.getBanner(11, 1, container, 0, 0);
        settle();
        assertEquals(Arrays.asList("start", "success"), events);
        // Success alone is not enough: the banner view must also have been added as the
        // container's single child.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void destroyedFactoryReportsNothingWhenItsTimeoutWouldHaveFired() {
        // GDT loads no draw feed, so the request waits on the 15 s timeout; the screen is gone first.
        store(new AdConfigListBean(null, 101L, "gdt", 10, 2, 4, 100, 20200101, 20991231));
        IAdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdExpressDrawFeedListener(drawFeedListener());
        factory.getExpressDrawFeedAd(10, 1, 300, 400, 0);
        settle();
        assertEquals(Arrays.asList("start"), events);
        // destroy comes after start but before the timeout. Idling 16 s of looper time passes the
        // 15 s deadline, and the unchanged log shows the pending timeout reported nothing.
        factory.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(Arrays.asList("start"), events);
    }

    @Test
    public void drawFeedStillTimesOutAfterARewardOnTheSameFactoryEnds() {
        // GDT loads no draw feed, so that request waits on its 15 s timeout while the reward loads.
        store(new AdConfigListBean(null, 101L, "gdt", 10, 2, 4, 100, 20200101, 20991231),
                new AdConfigListBean(null, 121L, "gdt", 12, 2, 6, 100, 20200101, 20991231));
        IAdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdExpressDrawFeedListener(drawFeedListener());
        factory.getExpressDrawFeedAd(10, 1, 300, 400, 0);
        // A reward request on the same factory, with request code 2, issued while the draw feed is
        // still waiting.
        requestReward(factory, 12, 2);
        // Settles up to 20 rounds until the reward's adSuccess sets loaded; the loop ends as soon
        // as it does, so a slow config read only costs extra rounds.
        for (int i = 0; loaded == null && i < 20; i++) {
            settle();
        }
        // The clock jumps past 15 s only after the reward has loaded, so the draw feed's timeout
        // must still fire even though the other request on this factory already finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Uses contains rather than an exact list, because the reward's start and success are
        // mixed into the same log.
        assertTrue(events.contains("fail TimeOut"));
    }

    @Test
    public void overlappingRewardRequestsEachShowTheirOwnAd() {
        store(new AdConfigListBean(null, 121L, "gdt", 12, 2, 6, 100, 20200101, 20991231));
        requestReward(12);
        for (int i = 0; loaded == null && i < 20; i++) {
            settle(); // the first load reads the database on an IO thread, slow on a busy machine
        }
        // The first, separate request has loaded by now; its ad and code are dropped so that both
        // lists hold only the pair below.
        loadedAds.clear();
        loadedCodes.clear();
        IAdFactory factory = YyAdManager.getAdFactory(activity);
        // Two overlapping requests on one factory, codes 2 and 3, the second started before either
        // has loaded.
        requestReward(factory, 12, 2);
        requestReward(factory, 12, 3);
        // each request reads the config on its own IO thread, so the two loads may end in either order
        for (int i = 0; loadedAds.size() < 2 && i < 20; i++) {
            settle();
        }
        loadedAds.get(loadedCodes.indexOf(2)).show(activity); // the ad handed to the request coded 2
        settle();
        // Exactly one show, attributed to code 2: showing request 2's ad must not fire the show
        // callback of request 3.
        assertEquals(Arrays.asList(2), shownCodes);
    }

    @Test
    public void huaweiRewardLoadIsReportedWhateverTheIsFirstParameter() {
        // Built directly, bypassing YyAdManager's config and weighting, so this tests the source's
        // reward loader on its own.
        HuaweiAdFactory huawei = new HuaweiAdFactory(activity);
        huawei.setAdRewardVideoListener(new IAdSourceRewardVideoListener() {
            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd yyAd) {
                events.add("success");
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void adSkip(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> rewardItems) {
            }

            @Override
            public void adClose(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg) {
                events.add("fail");
            }
        });
        // Position 14 with request code 1, and the one boolean argument passed as true; the load
        // must report success and nothing else.
        huawei.getRewardVideo(14, 1, 0L, "huawei", "user", "", 1, true, 1, 0);
        settle();
        assertEquals(Arrays.asList("success"), events);
    }

    @Test
    public void sigmobFeedAdTellsItsCallbacksOfItsExposureAndClick() {
        // Loader used directly; its IAdView keeps the first native ad it is handed in loaded.
        SigmobAdLoader sigmob = new SigmobAdLoader(activity);
        sigmob.setAdView(new IAdView() {
            @Override
            public void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode) {
            }

            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, List<YyAd> ads) {
                loaded = ads.get(0);
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void onAdClick(SdkInfo sdkInfo, int requestCode, long requestId, View view) {
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg) {
                events.add("fail");
            }
        });
        // Requests a native ad for position 15; after settle, loaded must be set, or addCallback
        // below throws a NullPointerException.
        sigmob.getNativeAd(15, 1, 1L, 1, "sigmob", 1, 5000);
        settle();
        loaded.addCallback(new YyAd.Callback() {
            @Override
            public void adFail(SdkInfo sdkInfo, int adType, long requestSuccessTime, String msg) {
                events.add("fail");
            }

            @Override
            public void adDismissed(SdkInfo sdkInfo, int adType, long requestSuccessTime) {
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int adType, long requestSuccessTime) {
                events.add("show");
            }

            @Override
            public void onAdClick(SdkInfo sdkInfo, int adType, long requestSuccessTime, View view) {
                events.add("click");
            }

            @Override
            public void onRewardVerify(SdkInfo sdkInfo, int adType, long requestSuccessTime) {
            }
        });
        FrameLayout view = new FrameLayout(activity);
        // Attaches the view to the activity's window as its content before the ad is bound to it.
        activity.setContentView(view);
        // onAdClicked binds click handling to the view before exposure reports it shown, so the
        // later performClick must yield click after show.
        loaded.onAdClicked(view);
        loaded.exposure(view);
        settle();
        view.performClick();
        // Order and count both matter: one show from the exposure, then one click from the tap.
        assertEquals(Arrays.asList("show", "click"), events);
    }

    @Test
    public void kuaishouSplashSkippedByItsProgressViewClosesOnce() {
        store(new AdConfigListBean(null, 131L, "131", 13, 10, 1, 100, 20200101, 20991231));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // A plain View handed to getSplash as its skip view; clicking it is how the test skips.
        View skip = new View(activity);
        IAdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdSplashListener(new SplashAdapter() {
            @Override
            public void adShow(int adType, SdkInfo sdkInfo) {
                events.add("show");
            }

            @Override
            public void adDismissed(int adType, boolean isTimeOut, SdkInfo sdkInfo) {
                events.add("dismissed");
            }
        });
        factory.getSplash(activity, 13, 1, container, skip, 1.0, 5000L, 5000);
        settle();
        // The skip must dismiss the splash exactly once; a second dismissed from the same click
        // would make the list longer and fail the assertion.
        skip.performClick();
        settle();
        assertEquals(Arrays.asList("show", "dismissed"), events);
    }

    @Test
    public void ownAdDownloadHandsOnItsSourceUrlAndApkName() throws Exception {
        // Parses the own-ad payload from JSON with Gson, so the download fields are filled the way
        // the server's response fills them.
        AdData data = new Gson().fromJson("{\"downloadUrl\": \"https://ads.example/app.apk\", \"apkName\": \"app.apk\", \"apkSize\": 42}", AdData.class);
        // Reaches ClickableNativeAd by reflection, taking its first declared constructor; this
        // breaks if the class is renamed or its constructor order changes.
        Constructor<?> wrap = Class.forName("com.elvetor.ad.nativead.ClickableNativeAd").getDeclaredConstructors()[0];
        wrap.setAccessible(true); // the own-ad source builds it from what its server sends
        YyAd ad = (YyAd) wrap.newInstance(data, "1_1", null);
        ad.setDownloadCallBack(new YyAd.DownloadCallBack() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void startDownload(String sourceName, String downloadUrl, String apkName, long apkSize) {
                events.add(sourceName + " " + downloadUrl + " " + apkName + " " + apkSize);
            }

            @Override
            public void onDownloadPaused() {
            }

            @Override
            public void onDownloadFailed() {
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }
        });
        FrameLayout view = new FrameLayout(activity);
        // Binds click handling to the view; the click then comes from a real DOWN/UP touch pair 50
        // ms apart rather than from performClick.
        ad.onAdClicked(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Expects exactly one startDownload call, carrying the ad's own source name plus the URL,
        // apk name and size from the JSON.
        assertEquals(Arrays.asList(ad.getSourceName() + " https://ads.example/app.apk app.apk 42"), events);
    }

    /**
     * Writes the rows in one transaction into the ad library's GreenDao database, where the
     * factories read their config; in each row, the fourth value is the position the test later
     * requests.
     */
    private void store(AdConfigListBean... beans) {
        GreenDaoManager.getInstance().getDaoSession().getAdConfigListBeanDao().insertInTx(beans);
    }

    /**
     * Short form: a fresh factory from YyAdManager and request code 1, then settle so the listener
     * has run before the caller asserts.
     */
    private void requestReward(int position) {
        requestReward(YyAdManager.getAdFactory(activity), position, 1);
        settle();
    }

    /**
     * Sets a listener that logs every reward callback and records the ad, its request code and its
     * source on success, then starts the load. It does not settle, so overlapping requests can be
     * fired back to back.
     */
    private void requestReward(IAdFactory factory, int position, int requestCode) {
        factory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override
            public void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode) {
                events.add("start");
            }

            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestCode, YyAd yyAd) {
                events.add("success");
                loaded = yyAd;
                loadedAds.add(yyAd);
                loadedCodes.add(requestCode);
                shownFrom = sdkInfo;
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestCode) {
                events.add("show");
                shownCodes.add(requestCode);
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int requestCode) {
                events.add("click");
            }

            @Override
            public void adSkip(SdkInfo sdkInfo, int requestCode) {
                events.add("skip");
            }

            @Override
            public void adRewardVerify(SdkInfo sdkInfo, int requestCode, List<?> rewardItems) {
                events.add("reward");
            }

            @Override
            public void adClose(SdkInfo sdkInfo, int requestCode) {
                events.add("close");
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestCode, String errorMsg) {
                events.add("fail");
            }
        });
        factory.getRewardVideo(position, requestCode, "user", "", 1);
    }

    /** Lets the database query and the SDK callbacks run: they arrive on the main looper. */
    private void settle() {
        // Runs 50 rounds of idle plus a 20 ms real sleep, about one second in all; the sleep gives
        // background threads time to post their results, and the idle runs what they posted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, so the remaining
                // rounds only idle.
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A draw-feed listener that records its start, success and failure with its message. */
    private IAdExpressDrawFeedListener drawFeedListener() {
        return new IAdExpressDrawFeedListener() {
            @Override
            public void startRequestAd(int adType, SdkInfo sdkInfo, int requestCode) {
                events.add("start");
            }

            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd yyAd) {
                events.add("success");
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int requestCode, long requestId, View view) {
            }

            @Override
            public void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason) {
            }

            @Override
            public void adDismissed(SdkInfo sdkInfo, int requestCode, long requestId) {
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String errorMsg) {
                // Keeps the message in the log, which lets a test check specifically for fail
                // TimeOut.
                events.add("fail " + errorMsg);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }
}
