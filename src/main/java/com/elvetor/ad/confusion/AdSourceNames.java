package com.elvetor.ad.confusion;

public class AdSourceNames {
    public static android.content.Context appContext;
    public static String getSourceName(int p0) { return null; }
    public static String getName(int p0) { return null; }
    public static android.content.Context adActivityParam;
    public static android.content.Context defaultContext;
    public static AdSourceNames getInstance() { return new AdSourceNames(); }
    public static int DEFAULT_SOURCE;
    public void setAppId(String p0) { }
    public void setAppKey(String p0) { }
    public void setDebug(boolean p0) { }
    public void initSdk(android.app.Application p0, java.util.Set<Integer> p1, IAdInitCallBack p2) { }
    public interface IAdInitCallBack {
    }
    public void getChannelCode() { }
    public void hasChannelCode() { }
    public void saveMedia(com.elvetor.ad.bean.MediaBean p0) { }
    public void isConfigLoaded() { }
    public void isSourceReady() { }
    public void loadSources(int p0) { }
    public boolean isBaiduAvailable() { return false; }
    public boolean isTencentAvailable() { return false; }
    public boolean isToutiaoAvailable() { return false; }
    public boolean isKsAvailable() { return false; }
    public boolean isHuaweiAvailable() { return false; }
    public boolean isSigmobAvailable() { return false; }
    public boolean isVivoAvailable() { return false; }
    public boolean isOppoAvailable() { return false; }
    public boolean isTopOnAvailable() { return false; }
    public boolean isXiaomiAvailable() { return false; }
    public boolean isWindmillAvailable() { return false; }
    public boolean isYyAvailable() { return false; }
    public boolean isGromoreAvailable() { return false; }
    public boolean isPermissionNeeded() { return false; }
    public void isAdSdkEnabled() { }
}
