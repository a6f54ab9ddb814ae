package com.elvetor.ad.main;

public interface AdFactoryListener {
    default void onAdFactory(com.elvetor.ad.main.IAdFactory_ p0, String p1) { }
}
