package com.elvetor.ad.main;

public interface IAdFactoryListener {
    default void onAdFactory(com.elvetor.ad.confusion.EmptyAdSource p0, String p1, int p2) { }
    default void onAdFactory(com.elvetor.ad.confusion.EmptyAdSource p0, String p1) { }
}
