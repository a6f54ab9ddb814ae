package com.elvetor.ad.main;

import android.view.View;

/** Click and show events of a self-rendered ad the app bound its views to. */
public interface IAdClick {
    void onAdClick(View view);

    void onAdShow();
}
