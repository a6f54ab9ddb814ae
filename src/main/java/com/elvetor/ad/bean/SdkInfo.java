package com.elvetor.ad.bean;

public class SdkInfo {
    public void setRequestTimes(int p0) { }
    public void setRequestStartTime(long p0) { }
    public void setShowStartTime(long p0) { }
    public void setRequestEndTime(long p0) { }
    public String getRequestIdStr() { return null; }
    public void setRequestSuccessTime(long p0) { }
    public void setRequestFailTime(long p0) { }
    public void setNoticeType(String p0) { }
    public void setDialogAction(String p0) { }
    public void adClick() { }
    public SdkInfo() {}
    public SdkInfo(String p0, String p1, String p2, int p3, String p4, String p5) {}
    public void setNativeExpress(boolean p0) { }
    public void setAdNum(int p0) { }
    public int getClickTimes() { return 0; }
    public void setErrorCode(int p0) { }
    public void setECPM(String p0) { }
    public void setGromoreSource(String p0) { }
    public void setGromoreCustomSource(String p0) { }
    public void setGromoreAdPlaceId(String p0) { }
    public void setGromoreBiddingType(int p0) { }
    public void setECPMLevel(String p0) { }
}
