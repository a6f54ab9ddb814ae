package com.yoyo.ad.ads.adapter.huawei;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;

/**
 * Stand-in for the maker's ad adapter library (com.yoyo.ad): the view a Huawei native ad is shown
 * in, one per layout; each is a plain panel with the word "Ad".
 */
public class NativeViewFactory {
    public static View createImageOnlyAdView(Context context, NativeAd nativeAd) {
        return panel(context);
    }

    public static View createMediumAdView(Context context, NativeAd nativeAd) {
        return panel(context);
    }

    public static View createAppDownloadButtonAdView(Context context, NativeAd nativeAd) {
        return panel(context);
    }

    public static View createSmallImageAdView(Context context, NativeAd nativeAd) {
        return panel(context);
    }

    public static View createThreeImagesAdView(Context context, NativeAd nativeAd) {
        return panel(context);
    }

    private static View panel(Context context) {
        TextView panel = new TextView(context);
        panel.setText("Ad");
        panel.setTextColor(Color.BLACK);
        panel.setBackgroundColor(Color.LTGRAY);
        panel.setGravity(Gravity.CENTER);
        return panel;
    }
}
