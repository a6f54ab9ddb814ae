/*
 * Requests reward video, splash, native and interstitial ads from the Huawei ads SDK and passes
 * each SDK callback to the matching listener inherited from EmptyAdSource, and to the HuaweiAd
 * wrapper once one exists. Every request method first builds an SdkInfo with position, request
 * count and start time, then registers anonymous SDK listeners and starts the load. The end time
 * is stamped when the load succeeds or fails. Per-request state lives in final one-element arrays
 * captured by those listeners, while shared fields keep the latest ad and wrapper for destroy.
 * Reward and native success reaches the caller only while the inherited isFirst flag is true;
 * otherwise native results are stored in adResults.
 */
package com.elvetor.ad.huawei;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts Huawei ad loading for reward video, splash, native and interstitial formats to the
 * listeners inherited from EmptyAdSource. The ad and wrapper fields each hold only the most recent
 * object of their kind; each request's callbacks use the objects that request created.
 */
public class HuaweiAdFactory extends EmptyAdSource {
	/**
	 * Display width in pixels, read once in the constructor. It stays 0 when no WindowManager is
	 * available, and getExpressAd uses it as the fallback width.
	 */
	private int screenWidth;
	/**
	 * Latest SDK ad objects. Each request overwrites them, but callbacks of earlier requests keep
	 * using the ad objects they captured.
	 */
	private InterstitialAd interstitialAd = null;
	private RewardAd rewardAd = null;
	/**
	 * Wrappers for the most recently loaded ad of each kind. They are assigned only in
	 * load-success callbacks, so they stay null until a load succeeds, and destroy releases
	 * whatever each field holds at that time.
	 */
	private HuaweiAd nativeAdWrapper = null;
	private HuaweiAd interstitialAdWrapper = null;
	private HuaweiAd rewardAdWrapper = null;

	/**
	 * Reads the screen width at construction so that later native requests without a usable width
	 * can fall back to it.
	 */
	public HuaweiAdFactory(Context context) {
		super(context);
		XLog.d("HuaweiAdFactory", "create");

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			// On API 17 and above, getRealMetrics reports the full physical display including
			// system bars; older versions only offer getMetrics.
			if (Build.VERSION.SDK_INT >= 17) {
				wm.getDefaultDisplay().getRealMetrics(displayMetrics);
			} else {
				wm.getDefaultDisplay().getMetrics(displayMetrics);
			}
			screenWidth = displayMetrics.widthPixels;
		}
	}

	/**
	 * Runs the base teardown first, then releases each wrapper still referenced. A wrapper that a
	 * later load replaced is no longer held here and is not released by this method.
	 */
	@Override
	public void destroy() {
		super.destroy();
		if (nativeAdWrapper != null) {
			nativeAdWrapper.release();
		}
		if (interstitialAdWrapper != null) {
			interstitialAdWrapper.release();
		}
		if (rewardAdWrapper != null) {
			rewardAdWrapper.release();
		}
	}

	/**
	 * Forwards to the full overload with isFirst set to false.
	 */
	@Override
	public void getRewardVideo(int index, int id, long requestId, String codeId, String muteIds, String rewardName
			, int rewardAmount, int requestTimes,int adIndex) {
		getRewardVideo(index, id, requestId, codeId, muteIds, rewardName, rewardAmount, false,requestTimes,adIndex);
	}

	/**
	 * Creates a new RewardAd per call and attaches a listener bound to this request's SdkInfo, id
	 * and requestId before loading. Results reach the caller only through rewardVideoListener
	 * callbacks.
	 */
	@Override
	public void getRewardVideo(final int position, final int id, final long requestId, final String adPlaceId
			, String muteIds, final String rewardName, final int rewardAmount, boolean isFirst, int reqTimes,int adIndex) {
		XLog.d("HuaweiAdFactory", "getRewardVideo position = " + position + ", adPlaceId = " + adPlaceId);
		final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 5, adIndex);
		sdkInfo.setRequestTimes(reqTimes);
		sdkInfo.setRequestStartTime(System.currentTimeMillis());

		// One-element arrays let the anonymous listener change per-request state, since captured
		// locals must be effectively final. onShowed keeps adShow to one report, and
		// requestWrapper stays null until this request's ad loads.
		final boolean[] onShowed = {false};
		final RewardAd currentRewardAd = new RewardAd(context, adPlaceId);
		final HuaweiAd[] requestWrapper = new HuaweiAd[1];
		rewardAd = currentRewardAd;
		rewardAd.setRewardAdListener(new RewardAdListener() {
			@Override
			public void onRewardAdOpened() {
				XLog.d("HuaweiAdFactory", "Reward onRewardAdOpened");
				// Whichever of opened or started arrives first reports the show; the later one
				// finds the flag set and does nothing.
				if (!onShowed[0]) {
					onShowed[0] = true;
					XLog.d("HuaweiAdFactory", "Reward onVideoPlayStart");
					if (rewardVideoListener != null) {
						rewardVideoListener.adShow(sdkInfo, id, requestId);
					}
					// Before onRewardAdLoaded has built the wrapper, only the listener is told.
					if (requestWrapper[0] != null) {
						requestWrapper[0].notifyAdShow(sdkInfo, id, requestId);
					}
				}
			}

			@Override
			public void onRewardAdStarted() {
				XLog.d("HuaweiAdFactory", "Reward onRewardAdStarted");
				if (!onShowed[0]) {
					onShowed[0] = true;
					XLog.d("HuaweiAdFactory", "Reward onVideoPlayStart");
					if (rewardVideoListener != null) {
						rewardVideoListener.adShow(sdkInfo, id, requestId);
					}
					if (requestWrapper[0] != null) {
						requestWrapper[0].notifyAdShow(sdkInfo, id, requestId);
					}
				}
			}

			@Override
			public void onRewardAdCompleted() {
				XLog.d("HuaweiAdFactory", "Reward onVideoCached");
			}

			@Override
			public void onRewarded(Reward reward) {
				XLog.e("HuaweiAdFactory", "Reward onRewardVerify");
				if (rewardVideoListener != null) {
					// The reward item list sent here is always empty; the Reward object from the
					// SDK is not passed on.
					rewardVideoListener.adRewardVerify(sdkInfo, id, requestId, new ArrayList<>());
				}
				if (requestWrapper[0] != null) {
					requestWrapper[0].notifyRewardVerify(sdkInfo, id, requestId);
				}
			}

			@Override
			public void onRewardAdLeftApp() {
				XLog.d("HuaweiAdFactory", "Reward onRewardAdLeftApp");
			}

			@Override
			public void onRewardAdClosed() {
				// 广告关闭回调。
				XLog.d("HuaweiAdFactory", "Reward onAdClose");
				if (rewardVideoListener != null) {
					rewardVideoListener.adClose(sdkInfo, id, requestId);
				}
				if (requestWrapper[0] != null) {
					requestWrapper[0].notifyAdDismissed(sdkInfo, id, requestId);
				}
			}

			@Override
			public void onRewardAdFailedToLoad(int errorCode) {
				XLog.e("HuaweiAdFactory", "Reward onRewardAdFailedToLoad  " + errorCode);
				// A failed load stamps the end time and tells only the listener, since no wrapper
				// exists for this request.
				sdkInfo.setRequestEndTime(System.currentTimeMillis());
				if (rewardVideoListener != null) {
					rewardVideoListener.adFail(sdkInfo, id, requestId, "errorCode is " + errorCode);
				}
			}

			@Override
			public void onRewardAdLoaded() {
				// 广告加载成功。
				XLog.d("HuaweiAdFactory", "Reward onAdSuccess");
				// The wrapper is built whatever the isFirst parameter says: this SDK has no separate
				// cached callback to wait for. HuaweiAdFactory.this.isFirst is the instance field,
				// and success is reported to the listener only when it is true.
				// The RewardAd created by this call is wrapped, even if another
				// getRewardVideo call has since replaced the shared field.
				if (currentRewardAd != null) {
					sdkInfo.setRequestEndTime(System.currentTimeMillis());
					requestWrapper[0] = new HuaweiAd(adPlaceId, currentRewardAd);
					rewardAdWrapper = requestWrapper[0];
					rewardAdWrapper.setSdkInfo(sdkInfo);
					if (HuaweiAdFactory.this.isFirst) {
						if (rewardVideoListener != null) {
							rewardVideoListener.adSuccess(sdkInfo, id, requestId, rewardAdWrapper);
						}
						recordStatistics(position, 11);
					}
				}
			}
		});
		rewardAd.loadAd(adPlaceId, new AdParam.Builder().build());
	}

	/**
	 * Forwards with a null activity, which the other overload only writes to the log.
	 */
	@Override
	public void getSplashAd(int position, int id, long requestId, String adPlaceId,
	                        ViewGroup viewGroup, View view, double suggestW
			, boolean isFirst, int mode, int reqTimes, int adIndex) {
		getSplashAd(null, position, id, requestId, adPlaceId, viewGroup, view, suggestW, isFirst, mode, reqTimes,adIndex);
	}

	/*
	 *
	 * splash ad 。
	 */
	@Override
	public void getSplashAd(Activity activity, int position, final int id, final long requestId
			, final String adPlaceId, ViewGroup parentGroup, View view
			, double suggestW, boolean isFirst, int mode, int reqTimes, int adIndex) {
		// Adds a full-size SplashView to parentGroup before loading, so parentGroup must not be
		// null. On success the view stays attached only if splashListener accepts the ad.
		XLog.d("HuaweiAdFactory", "getSplashAd activity = " + activity + ", position = " + position + ", adPlaceId = " + adPlaceId);
		final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 1, adIndex);
		sdkInfo.setRequestStartTime(System.currentTimeMillis());
		sdkInfo.setRequestTimes(reqTimes);

		AdParam adParam = new AdParam.Builder().build();

		// The view is created from the factory's context, not from the activity argument.
		final SplashView splashView = new SplashView(context);
		// Add SplashView to the ad view group container.
		parentGroup.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Set the audio focus type.
		splashView.setAudioFocusType(1);
		splashView.setAdDisplayListener(new SplashAdDisplayListener() {
			@Override
			public void onAdShowed() {
				// Called when an ad is displayed.
				XLog.d("HuaweiAdFactory", "getSplashAd onAdShow");
				if (splashListener != null) {
					splashListener.adShow(id, sdkInfo);
				}
			}

			@Override
			public void onAdClick() {
				// Called when an ad is clicked.
				XLog.d("HuaweiAdFactory", "getSplashAd onAdClicked");
				if (splashListener != null) {
					splashListener.adClick(id, sdkInfo);
				}
			}
		});
		splashView.load(adPlaceId, 1, adParam, new SplashView.SplashAdLoadListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Called when an error occurs during ad loading.
				XLog.d("HuaweiAdFactory", "Splash onAdFailed errorCode " + errorCode);
				sdkInfo.setRequestEndTime(System.currentTimeMillis());
				if (splashListener != null) {
					splashListener.adFail(id, sdkInfo, "errorCode is " + errorCode);
				}
			}

			@Override
			public void onAdLoaded() {
				// Called when an ad is successfully loaded.
				XLog.d("HuaweiAdFactory", "getSplashAd onAdLoaded");
				// adReadyShow lets the listener refuse the display. When it returns false, or no
				// listener is set, the splash view is removed from its parent so that nothing from
				// this request stays on screen.
				if (splashListener != null && splashListener.adReadyShow(id, sdkInfo)) {
					splashListener.adReady(id, sdkInfo);
				} else {
					RelativeLayout splashParent = splashView;
					if (splashParent != null && (splashParent.getParent()) instanceof ViewGroup) {
						ViewGroup splashGroup = (ViewGroup) splashParent.getParent();
						splashGroup.removeView(splashView);
					}
				}
			}

			@Override
			public void onAdDismissed() {
				// Called when the ad is dismissed.
				XLog.d("HuaweiAdFactory", "getSplashAd onAdSkip");
				// Dismissal goes through the inherited notifyDismissed with false rather than
				// straight to splashListener.
				notifyDismissed(id, sdkInfo, false);
			}
		});
	}

	/**
	 * Loads a native ad through NativeAdLoader and hands it to adView as a one-element list, or
	 * stores it in adResults when this source is not first.
	 */
	@Override
	public void getExpressAd(final int position, final int id, final long requestId, final String adPlaceId
			, int showNum, int suggestW, int reqTimes, int adIndex) {
		XLog.d("HuaweiAdFactory", "getExpressAd position = " + position + ", adPlaceId = " + adPlaceId + ", width = " + suggestW);
		final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 2, adIndex);
		sdkInfo.setRequestTimes(reqTimes);

		final long startTime = System.currentTimeMillis();
		sdkInfo.setRequestStartTime(startTime);

		// Without a context the request fails at once. Statistics get code 4, the same code
		// onAdFailed uses, and adView gets a fixed message.
		if (context == null) {
			recordStatistics(position, 4);
			if (adView != null) {
				adView.adFail(sdkInfo, id, requestId, "context is null");
			}
			XLog.d("HuaweiAdFactory", "Native context is null");
			return;
		}
		// A width of zero or less, such as the -1 from getNativeAd2, is replaced by the screen
		// width. With a 1080-pixel-wide screen, the log below then shows 1080 converted to dp.
		if (suggestW <= 0) {
			suggestW = screenWidth;
		}
		XLog.d("HuaweiAdFactory", "getExpressAd width = " + DensityUtil.px2dp(context, suggestW));

		// onNativeAdLoaded fills this slot. The impression and click callbacks check it, so they
		// notify a wrapper only after this request has one.
		final HuaweiAd[] requestWrapper = new HuaweiAd[1];
		NativeAdLoader.Builder adLoader = new NativeAdLoader.Builder(context, adPlaceId);
		adLoader.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {// Called when an ad is successfully loaded.
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd) {
				XLog.d("HuaweiAdFactory", "Native onAdReady");
				if (nativeAd != null) {
					requestWrapper[0] = new HuaweiAd(adPlaceId, nativeAd);
					nativeAdWrapper = requestWrapper[0];
					nativeAdWrapper.setSdkInfo(sdkInfo);
					// The raw list holds exactly one wrapper, the NativeAd passed to this
					// callback.
					List list = new ArrayList<>();
					list.add(nativeAdWrapper);

					/**
					 * 广告请求结束结束时间
					 */
					sdkInfo.setRequestTimes(reqTimes);
					// The start time is set again to the value captured before the context check,
					// so it matches what was stored when the request began.
					sdkInfo.setRequestStartTime(startTime);
					sdkInfo.setRequestEndTime(System.currentTimeMillis());

					// isFirst and HuaweiAdFactory.this.position are fields of the factory, not
					// values of this request. A non-first result goes into adResults at the
					// factory's position index, not at the position argument.
					if (isFirst) {

						XLog.e("HuaweiAdFactory", "yy ad GroMore success main");
						if (adView != null) {
							adView.adSuccess(sdkInfo, id, requestId, list);
						}
						recordStatistics(position, 11);
					} else {
						XLog.e("HuaweiAdFactory", "yy ad GroMore success");
						((AdResult) adResults.get(HuaweiAdFactory.this.position)).setList(list);
					}
				}
			}
		});
		NativeAdConfiguration.Builder nativeBuilder = new NativeAdConfiguration.Builder();
		VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
				.setStartMuted(true).build();
		// These options reach the loader only through setNativeAdOptions in the final chain,
		// before build(). Video starts muted and multiple images are requested.
		nativeBuilder.setChoicesPosition(2)
				.setVideoConfiguration(videoConfiguration)
				.setRequestMultiImages(true);

		adLoader.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// ad close 。
				XLog.d("HuaweiAdFactory", "Native onAdClose");

				XLog.d("HuaweiAdFactory", "Native onAdClose");
			}

			@Override
			public void onAdOpened() {
				// ad open 。
				XLog.d("HuaweiAdFactory", "Native onAdOpened");

			}

			@Override
			public void onAdFailed(int errorCode) {
				// ad failed 。
				XLog.d("HuaweiAdFactory", "Native onAdFailed " + errorCode);
				// A failure records code 4 and stamps the end time; adView gets the numeric error
				// code as text.
				recordStatistics(position, 4);
				sdkInfo.setRequestEndTime(System.currentTimeMillis());
				// 如果请求失败，这里返回请求失败的信息。
				if (adView != null) {
					adView.adFail(sdkInfo, id, requestId, "errorCode is " + errorCode);
				}
			}

			@Override
			public void onAdLeave() {
				// ad leave 。
				XLog.d("HuaweiAdFactory", "Native onAdLeave");
			}

			@Override
			public void onAdImpression() {
				// ad impression 。
				XLog.d("HuaweiAdFactory", "onAdShow position = " + position + ", adPlaceId = " + adPlaceId);
				// Each impression records code 3, then notifies the wrapper (if one exists) before
				// adView. Impressions are not deduplicated here, unlike the reward and
				// interstitial paths.
				recordStatistics(position, 3);
				if (requestWrapper[0] != null) {
					requestWrapper[0].notifyAdShow(sdkInfo, id, requestId);
				}
				if (adView != null) {
					adView.adShow(sdkInfo, id, requestId);
				}
			}

			@Override
			public void onAdClicked() {
				// ad clicked 。
				XLog.d("HuaweiAdFactory", "onAdClick position = " + position + ", adPlaceId = " + adPlaceId);
				if (adView != null) {
					// Click reports pass null as the last argument to both adView and the wrapper.
					adView.onAdClick(sdkInfo, id, requestId, null);
				}
				if (requestWrapper[0] != null) {
					requestWrapper[0].notifyAdClick(sdkInfo, id, requestId, null);
				}
			}

			@Override
			public void onAdLoaded() {
				// ad loaded 。
				XLog.d("HuaweiAdFactory", "Native onAdLoaded");
			}
		});
		// The loader is built and the load started in one chain with default AdParam settings.
		adLoader.setNativeAdOptions(nativeBuilder.build()).build().loadAd(new AdParam.Builder().build());
	}

	/**
	 * Creates a new InterstitialAd per call, sets its ad id and listener, then loads it. Readiness
	 * goes to interactionListener.adReady together with the wrapper.
	 */
	@Override
	public void getInteraction(final int position, final int id, final long requestId, final String adPlaceId, int reqTimes, int adIndex) {
		XLog.d("HuaweiAdFactory", "getInteraction position = " + position + ", adPlaceId = " + adPlaceId + ", mContext = " + context);
		final SdkInfo sdkInfo = createPositionSdkInfo(adPlaceId, position, 5, adIndex);
		sdkInfo.setRequestTimes(reqTimes);
		sdkInfo.setRequestStartTime(System.currentTimeMillis());

		final InterstitialAd currentInterstitialAd = new InterstitialAd(context);
		final HuaweiAd[] requestWrapper = new HuaweiAd[1];
		interstitialAd = currentInterstitialAd;
		//  ad id.
		interstitialAd.setAdId(adPlaceId);
		// onShowed is shared by onAdOpened and onAdImpression, so adShow is reported once per
		// request, whichever arrives first.
		final boolean[] onShowed = {false};
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// ad loaded success 。
				XLog.d("HuaweiAdFactory", "getInteraction onAdReady");
				sdkInfo.setRequestEndTime(System.currentTimeMillis());

				// The wrapper is built around the ad created by this getInteraction call, even
				// if a later call has replaced the shared interstitialAd field.
				if (currentInterstitialAd != null) {
					requestWrapper[0] = new HuaweiAd(adPlaceId, currentInterstitialAd);
					interstitialAdWrapper = requestWrapper[0];
					interstitialAdWrapper.setSdkInfo(sdkInfo);
					// Unlike the reward and native paths, readiness is reported whatever the
					// isFirst flag says.
					if (interactionListener != null) {
						interactionListener.adReady(sdkInfo, id, interstitialAdWrapper);
					}
				} else {
					XLog.e("HuaweiAdFactory", "getInteraction onFullVideoCached but not ready ");
					recordStatistics(position, 4);
					if (interactionListener != null) {
						interactionListener.adFail(sdkInfo, id, "not ready");
					}
				}
			}

			@Override
			public void onAdFailed(int errorCode) {
				// ad loaded failed 。
				XLog.d("HuaweiAdFactory", "Interstitial onAdFailed errorCode is " + errorCode);
				sdkInfo.setRequestEndTime(System.currentTimeMillis());
				recordStatistics(position, 4);
				if (interactionListener != null) {
					interactionListener.adFail(sdkInfo, id, "errorCode is " + errorCode);
				}
			}

			@Override
			public void onAdOpened() {
				// ad opened 。
				XLog.d("HuaweiAdFactory", "Interstitial onAdOpened");
				if (!onShowed[0]) {
					onShowed[0] = true;
					XLog.d("HuaweiAdFactory", "getInteraction onAdShow");

					// Show events notify the wrapper before the listener, while click and close
					// events notify the listener first.
					if (requestWrapper[0] != null) {
						requestWrapper[0].notifyAdShow(sdkInfo, id, requestId);
					}
					if (interactionListener != null) {
						interactionListener.adShow(sdkInfo, id);
					}
				}
			}

			@Override
			public void onAdClicked() {
				// ad clicked 。
				XLog.d("HuaweiAdFactory", "getInteraction onAdClick");
				if (interactionListener != null) {
					interactionListener.adClick(sdkInfo, id);
				}

				if (requestWrapper[0] != null) {
					requestWrapper[0].notifyAdClick(sdkInfo, id, requestId, null);
				}
			}

			@Override
			public void onAdLeave() {
				// ad leave 。
				XLog.d("HuaweiAdFactory", "Interstitial onAdLeave");
			}

			@Override
			public void onAdImpression() {
				// ad impression 。
				XLog.d("HuaweiAdFactory", "Interstitial onAdShow");
				if (!onShowed[0]) {
					onShowed[0] = true;
					XLog.d("HuaweiAdFactory", "getInteraction onAdShow");

					if (requestWrapper[0] != null) {
						requestWrapper[0].notifyAdShow(sdkInfo, id, requestId);
					}
					if (interactionListener != null) {
						interactionListener.adShow(sdkInfo, id);
					}
				}
			}

			@Override
			public void onAdClosed() {
				// ad close 。
				XLog.d("HuaweiAdFactory", "getInteraction onAdClose");
				// Closing reports adDismissed even if the wrapper was never built, because the
				// listener check does not depend on it.
				if (interactionListener != null) {
					interactionListener.adDismissed(sdkInfo, id);
				}
				if (requestWrapper[0] != null) {
					requestWrapper[0].notifyAdDismissed(sdkInfo, id, requestId);
				}
			}
		});
		interstitialAd.loadAd(new AdParam.Builder().build());
	}

	/**
	 * The source name is looked up by a fixed index in AdSourceNames.
	 */
	@Override
	public String getSource() {
		return AdSourceNames.getSourceName(22);
	}

	@Override
	public String getSdkVersion() {
		// Reports the version string of the Huawei ads SDK that is linked in.
		return HwAds.getSDKVersion();
	}

	/**
	 * The second interstitial entry point only adds a log line, then behaves exactly like
	 * getInteraction.
	 */
	@Override
	public void getInteraction2(int position, int id, long requestId, String adPlaceId, int reqTimes, int adIndex) {
		XLog.d("HuaweiAdFactory", "getInteraction2 position = " + position + ", adPlaceId = " + adPlaceId);
		getInteraction(position, id, requestId, adPlaceId, reqTimes,adIndex);
	}

	/**
	 * Requests a native ad with a show count of 1 and width -1, so getExpressAd falls back to the
	 * screen width.
	 */
	@Override
	public void getNativeAd2(int position, int id, long requestId, int showNum, String adPlaceId, int reqTimes, int adIndex) {
		getExpressAd(position, id, requestId, adPlaceId, 1, -1, reqTimes, adIndex);
	}
}
