package com.elvetor.ad.main;

/** The name the request paths use for IAdFactoryListener. */
public interface AdFactoryListener extends IAdFactoryListener {
}
