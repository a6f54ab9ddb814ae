/*
 * Adapts the vivo unified ad SDK to the EmptyAdSource contract. Each request method builds an
 * SdkInfo through createPositionSdkInfo with a type code and stamps the request start time. It
 * then builds AdParams from the placement id, creates the vivo ad object with an anonymous
 * listener and calls its load method. Vivo callbacks become calls on the inherited splashListener
 * for splash requests and on adView for express, interstitial and reward requests; each call is
 * guarded by a null check, so an unset listener simply drops the event. Splash, interstitial and
 * reward ad objects are kept in fields, so a new request of the same kind replaces the previous
 * one, while the express ad object stays local to its call.
 */
package com.elvetor.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * vivo 实现
 */
public class VivoAdFactory extends EmptyAdSource {

	/**
	 * Latest splash ad, reassigned by each getSplashAd call that gets past the activity check.
	 */
	private UnifiedVivoSplashAd splashAd;
	/**
	 * Shared by getInteraction and getInteraction2, so it holds whichever of the two ran last.
	 */
	private UnifiedVivoInterstitialAd interstitialAd;
	/**
	 * Latest reward video ad, reassigned by each getRewardVideo call.
	 */
	private UnifiedVivoRewardVideoAd rewardVideoAd;
	public VivoAdFactory(Context context) {
		super(context);
		XLog.d("VAdFactoty", "create");
		// Reads the display metrics from the window service; a null WindowManager skips the read
		// entirely.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			// getRealMetrics exists only from API 17, so older releases fall back to getMetrics,
			// which can leave out space taken by system decorations.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				wm.getDefaultDisplay().getRealMetrics(metrics);
			} else {
				wm.getDefaultDisplay().getMetrics(metrics);
			}
		}
	}

	/**
	 * 开屏广告
	 */
	@Override
	public void getSplashAd(int position, int numId, long delay, String adId, ViewGroup container,
							View bottomView, double bottomScaleH, boolean isShowDownLoadDialog, int timeout,
							int isMainThread, int maxTimes) {
		// Passes a null activity, so the full overload below always takes its activity == null
		// branch. The request ends in adFail with "activity is null" when splashListener is set,
		// and no vivo ad is ever loaded through this overload.
		getSplashAd(null, position, numId, delay, adId, container, bottomView, bottomScaleH, isShowDownLoadDialog, timeout,
				isMainThread, maxTimes);
	}

	/**
	 * Loads a vivo splash ad for the given activity and reports results asynchronously. onADLoaded
	 * maps to adReady, skip and dismiss both map to adDismissed, and a non-null error maps to
	 * adFail. The splashInfo built here travels with every callback of this request.
	 */
	@Override
	public void getSplashAd(final Activity activity, final int position, final int numId, long delay, String adId, ViewGroup container,
							View bottomView, double bottomScaleH, boolean isShowDownLoadDialog, int timeout,
							int isMainThread, int maxTimes) {
		XLog.d("VAdFactoty", "getSplashAd activity = " + activity + ", position = " + position + ", adPlaceId = " + adId);
		// A non-positive timeout falls back to a default in milliseconds: 3000, or 5000 when the
		// download dialog is to be shown. For example, timeout 0 with isShowDownLoadDialog true
		// gives 5000, while timeout 2000 is kept whatever the flag.
		if (timeout <= 0) {
			timeout = 3000;
			if (isShowDownLoadDialog) {
				timeout = 5000;
			}
		}
		// Type code 1 marks a splash request, and isMainThread is stored as the request-times
		// value. The info is built before the activity check so that the failure path also has one
		// to report.
		final SdkInfo splashInfo = createPositionSdkInfo(adId, position, 1, maxTimes);
		splashInfo.setRequestStartTime(System.currentTimeMillis());
		splashInfo.setRequestTimes(isMainThread);
		if (activity == null) {
			if (splashListener != null) {
				splashListener.adFail(numId, splashInfo, "activity is null");
			}
			return;
		} else {
			XLog.d("VAdFactoty", "Splash load adid = " + adId);
		}

		//传入广告位id即可
		AdParams.Builder adParamsBuild = new AdParams.Builder(adId);
		// Receives the timeout after the defaulting above, never a value of zero or less.
		adParamsBuild.setFetchTimeout(timeout);
		adParamsBuild.setSplashOrientation(1);
		UnifiedVivoSplashAdListener unifiedVivoSplashAdListener= new UnifiedVivoSplashAdListener() {
			@Override
			public void onADLoaded() {
				XLog.d("VAdFactoty", "getSplashAd onADLoaded");
				if (splashListener != null) {
					splashListener.adReady(numId, splashInfo);
				}
			}

			@Override
			public void onAdShow() {
				XLog.d("VAdFactoty", "getSplashAd onAdShow");
			}

			@Override
			public void onAdClick() {
				XLog.d("VAdFactoty", "getSplashAd onAdClick");
				// Statistic 3 is recorded on a click before splashListener is told.
				recordStatistics(position,3);
				if (splashListener != null) {
					splashListener.adClick(numId, splashInfo);
				}
			}

			// Skipping and normal dismissal are reported the same way, with false as the second
			// argument to adDismissed.
			@Override
			public void onAdSkip() {
				XLog.d("VAdFactoty", "getSplashAd onAdSkip");
				if (splashListener != null) {
					splashListener.adDismissed(numId, false, splashInfo);
				}
			}

			@Override
			public void onAdDismissed() {
				XLog.d("VAdFactoty", "getSplashAd onAdDismissed");
				if (splashListener != null) {
					splashListener.adDismissed(numId, false, splashInfo);
				}
			}

			@Override
			public void onAdFailed(VivoAdError vivoAdError) {
				// A null error returns without notifying splashListener, so that request gets no
				// failure callback at all.
				if (vivoAdError == null) {
					return;
				}
				// Combines the SDK code and message into the single failure text handed to adFail.
				String errorMsg = String.format("errorCode = %s, errorMsg = %s", vivoAdError.getCode(), vivoAdError.getMsg());
				XLog.d("VAdFactoty", "getSplashAd onAdFailed " + errorMsg);
				if (splashListener != null) {
					splashListener.adFail(numId, splashInfo, errorMsg);
				}

			}
		};

		// Overwrites splashAd. Each listener closes over the numId and splashInfo of its own call,
		// so callbacks from an earlier ad still report their own values.
		splashAd = new UnifiedVivoSplashAd(activity, unifiedVivoSplashAdListener, adParamsBuild.build());
		splashAd.loadAd();
	}


	@Override
	public void getExpressAd(final int position, final int numId, long delay, String adId, final int adCount, final int width,
							 final int height, int maxTimes) {
		XLog.d("VAdFactoty", "getExpressAd position = " + position + ", adPlaceId = " + adId + ", width = " + width);
		// Type code 2 marks an express request; the height argument is stored as the request-times
		// value.
		final SdkInfo adInfo = createPositionSdkInfo(adId, position, 2, maxTimes);
		adInfo.setRequestTimes(height);
		adInfo.setRequestStartTime(System.currentTimeMillis());

		// The vivo express ad needs an Activity: the factory context if it is one, else the
		// ActivityManager's current activity. With neither, statistic 4 is recorded, adView gets
		// "must activity" and nothing is loaded.
		Activity act;
		if (context instanceof Activity) {
			act = (Activity) context;
		} else {
			act = ActivityManager.getInstance().getCurrentActivity();
			if (act == null) {
				recordStatistics(position, 4);
				if (adView != null) {
					adView.adFail(adInfo, numId, delay, "must activity");
				}
				XLog.d("VAdFactoty", "Native 不是activity");
				return;
			}
		}

		AdParams.Builder adParamsBuild = new AdParams.Builder(adId);
		adParamsBuild.setVideoPolicy(1);
		// Width is set only when positive, converted from px to dp. Zero or negative
		// leaves the vivo default.
		if (width > 0) {
			adParamsBuild.setNativeExpressWidth(SizeUtils.px2dp(width));
		}
		// Only click, close and no-ad events are forwarded to adView; the ready, parse and show
		// callbacks have empty bodies.
		UnifiedVivoNativeExpressAd mExpressAd = new UnifiedVivoNativeExpressAd(act, adParamsBuild.build(), new UnifiedVivoNativeExpressAdListener() {
			@Override
			public void onAdReady() {

			}

			@Override
			public void onAdClick() {
				XLog.d("VAdFactoty", "onAdClick");
				if (adView != null) {
					adView.onAdClick(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdParse() {

			}

			@Override
			public void onAdClose() {
				if (adView != null) {
					adView.adDismissed(adInfo, numId, delay);
				}
			}

			@Override
			public void onNoAD(VivoAdError vivoAdError) {
				// A null error is dropped without an adFail call.
				if (vivoAdError == null) {
					return;
				}
				String errorMsg = String.format("errorCode = %s, errorMsg = %s", vivoAdError.getCode(), vivoAdError.getMsg());
				XLog.d("VAdFactoty", "expressAd onAdError = " + errorMsg);
				if (adView != null) {
					adView.adFail(adInfo, numId, delay, errorMsg);
				}
			}

			@Override
			public void onAdShow() {

			}
		});
		mExpressAd.loadAd();


	}

	@Override
	public void getInteraction(final int position, final int numId, final long delay, String adId, int maxSecond, int maxTimes) {
		XLog.d("VAdFactoty", "getInteraction position = " + position + ", adPlaceId = " + adId + ", mContext = " + context);
		// Type code 5 marks an interstitial request, and maxSecond is stored as the request-times
		// value. This path fetches with loadAd, whereas getInteraction2 fetches with loadVideoAd.
		final SdkInfo adInfo = createPositionSdkInfo(adId, position, 5, maxTimes);
		adInfo.setRequestTimes(maxSecond);
		adInfo.setRequestStartTime(System.currentTimeMillis());

		Activity activity;
		// Prefers a context that is a live Activity, then the current activity. If that is null or
		// finishing too, an AdActivity built on AdSourceNames.appContext is used, so this method
		// never stops for lack of an activity.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			activity = (Activity) context;
		} else {
			activity = ActivityManager.getInstance().getCurrentActivity();
			if (activity == null || activity.isFinishing()){
				activity = new AdActivity(AdSourceNames.appContext);
			}
		}
		AdParams.Builder adParams = new AdParams.Builder(adId);
		UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {
			@Override
			public void onAdReady() {
				XLog.d("VAdFactoty", "getInteraction onAdReady");
				if (adView != null) {
					// Success carries no ad list; the null fourth argument is passed as is.
					adView.adSuccess(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdClick() {
				XLog.d("VAdFactoty", "getInteraction onAdClick");
				// Statistic 3 is recorded on a click before adView is told.
				recordStatistics(position,3);
				if (adView != null) {
					adView.onAdClick(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdClose() {
				XLog.d("VAdFactoty", "getInteraction onAdClose");
				if (adView != null) {
					adView.adDismissed(adInfo, numId, delay);
				}
			}

			@Override
			public void onAdShow() {
				XLog.d("VAdFactoty", "getInteraction onAdShow");
				if (adView != null) {
					adView.adShow(adInfo, numId, delay);
				}
			}

			@Override
			public void onNoAd(VivoAdError vivoAdError) {
				// The failure text combines the SDK code and message, as the splash path does.
				String errorMsg = String.format("errorCode = %s, errorMsg = %s", vivoAdError.getCode(), vivoAdError.getMsg());
				XLog.d("VAdFactoty", "getInteraction onNoAd" + errorMsg);
				if (adView != null) {
					adView.adFail(adInfo, numId, delay, errorMsg);
				}
			}

			@Override
			public void onVideoStart() {
			}

			@Override
			public void onVideoPlay() {
				XLog.d("VAdFactoty", "onVideoPlay");
			}

			@Override
			public void onVideoPause() {
				XLog.d("VAdFactoty", "onVideoPause");
			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {
			}
		};
		interstitialAd = new UnifiedVivoInterstitialAd(activity, adParams.build(), unifiedVivoInterstitialAdListener);
		// Every callback of this media listener is empty, so video progress shows up only in the
		// logging callbacks of the interstitial listener above.
		MediaListener mMediaListener = new MediaListener() {
			@Override
			public void onVideoCompletion() {

			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {

			}

			@Override
			public void onVideoPause() {

			}

			@Override
			public void onVideoPlay() {

			}
		};
		interstitialAd.setMediaListener(mMediaListener);
		// Starts the asynchronous fetch; results arrive through the listener built above.
		interstitialAd.loadAd();
	}

	@Override
	public void getInteraction2(int position, int numId, long delay, String adId, int maxTimes, int isMainThread) {
		XLog.d("VAdFactoty", "getInteraction2 position = " + position + ", adPlaceId = " + adId);
		// Here isMainThread goes to createPositionSdkInfo's last argument and maxTimes becomes the
		// request-times value, the reverse of how getInteraction fills those slots.
		final SdkInfo adInfo = createPositionSdkInfo(adId, position, 5, isMainThread);
		adInfo.setRequestTimes(maxTimes);
		adInfo.setRequestStartTime(System.currentTimeMillis());

		Activity activity;
		// Uses the same activity fallback as getInteraction, ending in an AdActivity on the app
		// context.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			activity = (Activity) context;
		} else {
			activity = ActivityManager.getInstance().getCurrentActivity();
			if (activity == null || activity.isFinishing()){
				activity = new AdActivity(AdSourceNames.appContext);
			}
		}
		AdParams.Builder adParams = new AdParams.Builder(adId);
		UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {
			@Override
			public void onAdReady() {
				XLog.d("VAdFactoty", "getInteraction2 onAdReady");
				if (adView != null) {
					adView.adSuccess(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdClick() {
				recordStatistics(position,3);
				XLog.d("VAdFactoty", "getInteraction2 onAdClick");
				if (adView != null) {
					adView.onAdClick(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdClose() {
				XLog.d("VAdFactoty", "getInteraction2 onAdClose");
				if (adView != null) {
					adView.adDismissed(adInfo, numId, delay);
				}
			}

			@Override
			public void onAdShow() {
				XLog.d("VAdFactoty", "getInteraction2 onAdShow");
				if (adView != null) {
					adView.adShow(adInfo, numId, delay);
				}
			}

			@Override
			public void onNoAd(VivoAdError vivoAdError) {
				String errorMsg = String.format("errorCode = %s, errorMsg = %s", vivoAdError.getCode(), vivoAdError.getMsg());
				XLog.d("VAdFactoty", "getInteraction2 onNoAd " + errorMsg);
				if (adView != null) {
					adView.adFail(adInfo, numId, delay, errorMsg);
				}
			}

			@Override
			public void onVideoStart() {
			}

			@Override
			public void onVideoPlay() {
				XLog.d("VAdFactoty", "getInteraction2 onVideoPlay");
			}

			@Override
			public void onVideoPause() {
				XLog.d("VAdFactoty", "getInteraction2 onVideoPause");
			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {
			}
		};
		interstitialAd = new UnifiedVivoInterstitialAd(activity,  adParams.build(), unifiedVivoInterstitialAdListener);
		MediaListener mMediaListener = new MediaListener() {
			@Override
			public void onVideoCompletion() {

			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {

			}

			@Override
			public void onVideoPause() {

			}

			@Override
			public void onVideoPlay() {

			}
		};
		interstitialAd.setMediaListener(mMediaListener);
		// Uses loadVideoAd instead of loadAd; everything else in this method mirrors
		// getInteraction.
		interstitialAd.loadVideoAd();
	}

	/**
	 * Never calls the SDK. With adView set it reports adFail against a type-2 SdkInfo; without
	 * adView the request ends silently.
	 */
	@Override
	public void getNativeAd2(final int position, final int numId, final long delay, int adCount, String adId, int maxSecond, int maxTimes) {
		XLog.e("VAdFactoty", "yy ad GroMore fail not support NativeAd2");
		if (adView != null) {
			SdkInfo adInfo = createPositionSdkInfo(adId, position, 2, maxTimes);
			adView.adFail(adInfo, numId, delay, "不支持自渲染");
		}
	}

	/**
	 * Forwards to the bidding overload with bidding set to false.
	 */
	@Override
	public void getRewardVideo(int position, int numId, long delay, String adId, String userId, String extra, int maxSecond, int maxTimes, int isMainThread) {
		getRewardVideo(position, numId, delay, adId, userId, extra, maxSecond, false, maxTimes, isMainThread);
	}

	@Override
	public void getRewardVideo(final int position, final int numId, final long delay, String adId, String userId, String extra, int maxSecond, boolean bidding, int maxTimes, int isMainThread) {
		XLog.d("VAdFactoty", "getRewardVideo position = " + position + ", adPlaceId = " + adId);
		// Type code 6 marks a reward request; isMainThread goes to createPositionSdkInfo and
		// maxTimes becomes the request-times value.
		final SdkInfo adInfo = createPositionSdkInfo(adId, position, 6, isMainThread);
		adInfo.setRequestTimes(maxTimes);
		adInfo.setRequestStartTime(System.currentTimeMillis());

		AdParams.Builder builder = new AdParams.Builder(adId);
		UnifiedVivoRewardVideoAdListener unifiedVivoRewardVideoAdListener = new UnifiedVivoRewardVideoAdListener(){
			@Override
			public void onAdReady() {
				XLog.d("VAdFactoty", "getRewardVideo onAdReady");
				if (null != adView) {
					adView.adSuccess(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdShow() {
				XLog.d("VAdFactoty", "getRewardVideo onAdShow");
				if (null != adView) {
					adView.adShow(adInfo, numId, delay);
				}
			}

			@Override
			public void onAdClick() {
				XLog.d("VAdFactoty", "getRewardVideo onAdClick");
				recordStatistics(position,3);
				if (null != adView) {
					adView.onAdClick(adInfo, numId, delay, null);
				}
			}

			@Override
			public void onAdClose() {
				XLog.d("VAdFactoty", "getRewardVideo onAdClose");
				if (null != adView) {
					adView.adDismissed(adInfo, numId, delay);
				}
			}

			@Override
			public void onLoadFailed(VivoAdError vivoAdError) {
				String errorMsg = String.format("errorCode = %s, errorMsg = %s", vivoAdError.getCode(), vivoAdError.getMsg());
				XLog.d("VAdFactoty", "getRewardVideo onLoadFailed " + errorMsg);
				if (null != adView) {
					adView.adFail(adInfo, numId, delay, errorMsg);
				}
			}

			@Override
			public void onVideoCached() {
				XLog.d("VAdFactoty", "getRewardVideo onVideoCached");
			}

			// Statistic 1 is recorded when the video starts, separately from the show callback.
			@Override
			public void onVideoStart() {
				XLog.d("VAdFactoty", "getRewardVideo onVideoStart");
				recordStatistics(position, 1);
			}

			@Override
			public void onVideoPlay() {
				XLog.d("VAdFactoty", "getRewardVideo onVideoPlay");
			}

			// Video errors are only logged and adView is not told, so a playback error after a
			// successful load produces no adFail.
			@Override
			public void onVideoError(VivoAdError vivoAdError) {
				String errorMsg = String.format("errorCode = %s, errorMsg = %s", vivoAdError.getCode(), vivoAdError.getMsg());
				XLog.d("VAdFactoty", "getRewardVideo onVideoError " + errorMsg);
			}

			@Override
			public void onVideoPause() {
				XLog.d("VAdFactoty", "getRewardVideo onVideoPause");
			}

			// The vivo reward callback is reported to adView as onRewardVerify.
			@Override
			public void onReward() {
				XLog.d("VAdFactoty", "getRewardVideo onReward");
				if (null != adView) {
					adView.onRewardVerify(adInfo, numId, delay);
				}
			}
		};
		// Unlike the express and interstitial paths, this one passes the factory context straight
		// to the SDK without any Activity lookup.
		rewardVideoAd = new UnifiedVivoRewardVideoAd(context, builder.build(), unifiedVivoRewardVideoAdListener);
		MediaListener mMediaListener = new MediaListener() {
			@Override
			public void onVideoCompletion() {

			}

			@Override
			public void onVideoError(VivoAdError vivoAdError) {

			}

			@Override
			public void onVideoPause() {

			}

			@Override
			public void onVideoPlay() {

			}
		};
		rewardVideoAd.setMediaListener(mMediaListener);
		rewardVideoAd.loadAd();
	}


	@Override
	public String getSource() {
		// Looks up this source's display name by index 15 in AdSourceNames.
		return AdSourceNames.getSourceName(15);
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public String getSdkVersion() {
		// Fixed version string reported for the vivo SDK.
		return "6.1.5.1";
	}
}
