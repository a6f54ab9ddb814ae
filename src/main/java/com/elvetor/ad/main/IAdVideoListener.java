package com.elvetor.ad.main;

/** The app's video ad listener; no source reports to it yet. */
public interface IAdVideoListener {
}
