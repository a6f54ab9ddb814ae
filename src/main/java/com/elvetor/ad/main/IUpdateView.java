package com.elvetor.ad.main;

/** Told when a report to the ad server went through. */
public interface IUpdateView {
    void success();
}
