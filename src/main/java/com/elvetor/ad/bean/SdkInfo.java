package com.elvetor.ad.bean;

public class SdkInfo {
    private String requestIdStr;
    private int clickTimes;
    private int requestTimes;
    private long requestStartTime;
    private long showStartTime;
    private long requestEndTime;
    private long requestSuccessTime;
    private long requestFailTime;
    private String noticeType;
    private String dialogAction;
    private boolean nativeExpress;
    private int adNum;
    private int errorCode;
    private String eCPM;
    private String gromoreSource;
    private String gromoreCustomSource;
    private String gromoreAdPlaceId;
    private int gromoreBiddingType;
    private String eCPMLevel;
    public void setRequestTimes(int requestTimes) { this.requestTimes = requestTimes; }
    public void setRequestStartTime(long requestStartTime) { this.requestStartTime = requestStartTime; }
    public void setShowStartTime(long showStartTime) { this.showStartTime = showStartTime; }
    public void setRequestEndTime(long requestEndTime) { this.requestEndTime = requestEndTime; }
    public String getRequestIdStr() { return requestIdStr; }
    public void setRequestSuccessTime(long requestSuccessTime) { this.requestSuccessTime = requestSuccessTime; }
    public void setRequestFailTime(long requestFailTime) { this.requestFailTime = requestFailTime; }
    public void setNoticeType(String noticeType) { this.noticeType = noticeType; }
    public void setDialogAction(String dialogAction) { this.dialogAction = dialogAction; }
    public void adClick() { }
    public SdkInfo() {}
    public SdkInfo(String p0, String p1, String p2, int p3, String p4, String p5) {}
    public void setNativeExpress(boolean nativeExpress) { this.nativeExpress = nativeExpress; }
    public void setAdNum(int adNum) { this.adNum = adNum; }
    public int getClickTimes() { return clickTimes; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setECPM(String eCPM) { this.eCPM = eCPM; }
    public void setGromoreSource(String gromoreSource) { this.gromoreSource = gromoreSource; }
    public void setGromoreCustomSource(String gromoreCustomSource) { this.gromoreCustomSource = gromoreCustomSource; }
    public void setGromoreAdPlaceId(String gromoreAdPlaceId) { this.gromoreAdPlaceId = gromoreAdPlaceId; }
    public void setGromoreBiddingType(int gromoreBiddingType) { this.gromoreBiddingType = gromoreBiddingType; }
    public void setECPMLevel(String eCPMLevel) { this.eCPMLevel = eCPMLevel; }
}
