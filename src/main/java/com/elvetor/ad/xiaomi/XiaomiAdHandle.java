/*
 * Wraps exactly one of a TemplateAd, InterstitialAd or RewardVideoAd, chosen by the constructor
 * that built it; the other two stay null, and each method branches on which one is set. The
 * factory attaches the callbacks before loading. show later registers SDK interaction listeners
 * that forward into those callbacks. release destroys the SDK object and clears all three
 * references, after which show returns false and getView builds no new container.
 */
package com.elvetor.ad.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvetor.ad.main.BaseYyAd;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyMediaView;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.TemplateAd;

import java.util.Collections;
import java.util.Map;

/**
 * YyAd for the Xiaomi source: a template ad shows in its view, an interstitial or reward video
 * plays through show and reports to the AdInteractionHandle and VideoListener the factory set.
 * Xiaomi ads carry no icon, image, media size or custom parameters.
 */
public class XiaomiAdHandle extends BaseYyAd {
	private TemplateAd templateAd;
	private InterstitialAd interstitialAd;
	private RewardVideoAd rewardVideoAd;
	private FrameLayout templateView;
	/**
	 * Both callbacks are set by the factory and may be null; every forwarding call checks for
	 * that.
	 */
	private AdInteractionHandle adInteractionHandle;
	private VideoListener videoListener;

	public XiaomiAdHandle(Context context, TemplateAd templateAd, String adPlaceId, int adType) {
		super(context, adPlaceId, adType);
		this.templateAd = templateAd;
	}

	public XiaomiAdHandle(Context context, InterstitialAd interstitialAd, String adPlaceId, int adType) {
		super(context, adPlaceId, adType);
		this.interstitialAd = interstitialAd;
	}

	public XiaomiAdHandle(Context context, RewardVideoAd rewardVideoAd, String adPlaceId, int adType) {
		super(context, adPlaceId, adType);
		this.rewardVideoAd = rewardVideoAd;
	}

	/**
	 * Destroys whichever SDK object is held and then nulls all three, so a second release does
	 * nothing more than the base release.
	 */
	@Override
	public void release() {
		super.release();
		if (templateAd != null) {
			templateAd.destroy();
		}
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		if (rewardVideoAd != null) {
			rewardVideoAd.destroy();
		}
		templateAd = null;
		interstitialAd = null;
		rewardVideoAd = null;
	}

	/**
	 * Binds the dislike callback with no anchor view.
	 */
	public void dislike(DislikeInteractionCallback dislikeInteractionCallback) {
		bindDislike(null, dislikeInteractionCallback);
	}

	public Bitmap getIcon() {
		// Both getIcon and getActionText fall back to the base logo and button text.
		return getLogo();
	}

	public String getActionText() {
		return getButtonText();
	}

	public void getIcon(ImageLoad imageLoad, ImageLoadListener imageLoadListener) {
	}

	public void getImage(ImageLoad imageLoad, ImageLoadListener imageLoadListener) {
	}

	public View getAdView() {
		return getView();
	}

	/** A template ad shows in a container of its own, made on first use. */
	@Override
	public View getView() {
		// Returns null for interstitial and reward handles, or when the context is null. Once
		// built, the same container is returned on every call and templateAd.show is not called
		// again.
		if (templateAd != null && templateView == null && context != null) {
			templateView = new FrameLayout(context);
			templateAd.show(templateView);
		}
		return templateView;
	}

	@Override
	public int getSource() {
		return 19;
	}

	public void setVideoListener(boolean reward, VideoListener videoListener) {
		this.videoListener = videoListener;
	}

	public void setAdInteractionHandle(AdInteractionHandle adInteractionHandle) {
		this.adInteractionHandle = adInteractionHandle;
	}

	/**
	 * Interstitial takes precedence over reward, and a template handle, or any handle after
	 * release, returns false. True means only that the SDK show call was made, not that the ad
	 * appeared.
	 */
	@Override
	public boolean show(Activity activity) {
		if (interstitialAd != null) {
			interstitialAd.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
				@Override
				public void onAdShow() {
					if (adInteractionHandle != null) {
						adInteractionHandle.onAdShow();
					}
				}

				@Override
				public void onAdClick() {
					if (adInteractionHandle != null) {
						adInteractionHandle.onAdClick();
					}
				}

				@Override
				public void onAdClosed() {
					if (adInteractionHandle != null) {
						adInteractionHandle.onAdClosed();
					}
				}
			});
			return true;
		}
		if (rewardVideoAd != null) {
			// Maps the reward SDK's events onto the shared callbacks: onAdPresent becomes onAdShow
			// and onAdDismissed becomes onAdClosed, while completion and reward go to
			// videoListener.
			rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
				@Override
				public void onAdPresent() {
					if (adInteractionHandle != null) {
						adInteractionHandle.onAdShow();
					}
				}

				@Override
				public void onAdClick() {
					if (adInteractionHandle != null) {
						adInteractionHandle.onAdClick();
					}
				}

				@Override
				public void onVideoComplete() {
					if (videoListener != null) {
						videoListener.onVideoComplete();
					}
				}

				@Override
				public void onReward() {
					if (videoListener != null) {
						videoListener.onReward();
					}
				}

				@Override
				public void onAdDismissed() {
					if (adInteractionHandle != null) {
						adInteractionHandle.onAdClosed();
					}
				}
			});
			return true;
		}
		return false;
	}

	public int getMediaWidth() {
		return 0;
	}

	public int getMediaHeight() {
		return 0;
	}

	public View getShakeView() {
		return null;
	}

	public void setContentSize(int width, int height) {
	}

	public void setMediaView(YyMediaView yyMediaView, ImageView imageView) {
		// Only the YyMediaView is bound; the ImageView argument is ignored.
		bindMediaView(yyMediaView);
	}

	public Map<String, String> getCustomParams() {
		return Collections.emptyMap();
	}
}
