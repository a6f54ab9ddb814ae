package com.elvetor.ad.utils;

public class BasePresenter {
    public void qryCIpShowCount(String p0, com.elvetor.ad.main.IAdIpCount p1) { }
    public void addCIpShowCount(long p0) { }
    public void addBounded(boolean p0, String p1, String p2, String p3, com.elvetor.ad.main.IUpdateView p4) { }
    public void addStatistics(String p0, com.elvetor.ad.main.IUpdateView p1) { }
    public void qryAdConfigList() { }
    public io.reactivex.disposables.Disposable qryYyAdConfig(String p0, com.elvetor.ad.interfaces.AdLoadCallback p1) { return null; }
}
