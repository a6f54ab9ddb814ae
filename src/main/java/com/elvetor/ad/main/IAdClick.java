package com.elvetor.ad.main;

public interface IAdClick {
    default void onAdClick(android.view.View p0) { }
    default void onAdShow() { }
    default void onAdClick(android.view.ViewGroup p0) { }
}
