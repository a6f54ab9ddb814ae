package com.elvetor.ad.xiaomi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;

import java.util.Map;

/**
 * YyAd for the Xiaomi source. Every member executes throw null, which raises NullPointerException,
 * so any call ends in that exception instead of returning. This includes release() from
 * XiaomiAdFactory.destroy().
 */
public class XiaomiAdHandle implements YyAd {

	@Override
	public void release() {
		throw null;
	}

	@Override
	public void dislike(DislikeInteractionCallback dislikeInteractionCallback) {
		throw null;
	}

	@Override
	public Bitmap getIcon() {
		throw null;
	}

	@Override
	public String getTitle() {
		throw null;
	}

	@Override
	public String getDescription() {
		throw null;
	}

	@Override
	public String getActionText() {
		throw null;
	}

	@Override
	public void getIcon(ImageLoad imageLoad, ImageLoadListener imageLoadListener) {
		throw null;
	}

	@Override
	public void getImage(ImageLoad imageLoad, ImageLoadListener imageLoadListener) {
		throw null;
	}

	@Override
	public View getAdView() {
		throw null;
	}

	@Override
	public SdkInfo getSdkInfo() {
		throw null;
	}

	@Override
	public String getSource() {
		throw null;
	}

	@Override
	public void setVideoListener(boolean reward, VideoListener videoListener) {
		throw null;
	}

	@Override
	public void setAdInteractionHandle(AdInteractionHandle adInteractionHandle) {
		throw null;
	}

	@Override
	public int getMediaWidth() {
		throw null;
	}

	@Override
	public int getMediaHeight() {
		throw null;
	}

	@Override
	public View getShakeView() {
		throw null;
	}

	@Override
	public void setContentSize(int width, int height) {
		throw null;
	}

	@Override
	public void setMediaView(YyMediaView yyMediaView, ImageView imageView) {
		throw null;
	}

	@Override
	public Map<String, String> getCustomParams() {
		throw null;
	}
}
