/*
 * Collects the report for one ad request as it proceeds. The constructors fix the SDK version and
 * source tag, and optionally the place id and request place. They then add either the ad type with
 * a source position, or the notice and dialog strings. Setters later record timestamps, counts,
 * errors and eCPM, and adClick counts clicks. Each constructor chains to a shorter one and sets
 * only its extra fields.
 */
package com.elvetor.ad.bean;

/**
 * What one ad request and its source report: the SDK and source it went to, the place and
 * position, the request's timings and outcome, and the eCPM the source gave.
 */
public class SdkInfo {
    /**
     * Strings with a "" default are non-null unless a setter or constructor is given null.
     */
    private String sdkVersion = "";
    private String source = "";
    private String adPlaceId = "";
    private int requestPlace;
    private int adType;
    private int sourcePositionId;
    /**
     * These two start null, unlike the strings around them; only the last constructor or their
     * setters fill them.
     */
    private String noticeType;
    private String dialogAction;
    private String requestIdStr = "";
    private int uuAdId;
    /**
     * No setter exists, so this changes only through adClick, one per call from 0.
     */
    private int clickTimes;
    private int requestTimes;
    /**
     * The timestamps are stored exactly as given; nothing in this class derives durations from
     * them.
     */
    private long requestStartTime;
    private long showStartTime;
    private long requestEndTime;
    private long requestSuccessTime;
    private long requestFailTime;
    private boolean nativeExpress;
    private int adNum;
    /**
     * errorCode starts at 0 and errorMsg at null until the setters record a failure.
     */
    private int errorCode;
    private String errorMsg;
    /**
     * eCPM and its level are kept as the strings the source reported; no numeric value is parsed
     * from them.
     */
    private String eCPM = "";
    private String eCPMLevel = "";
    private String gromoreSource = "";
    private String gromoreCustomSource = "";
    private String gromoreAdPlaceId = "";
    private int gromoreBiddingType;

    public SdkInfo() {
    }

    /**
     * Leaves adPlaceId "", requestPlace 0 and adType 0.
     */
    public SdkInfo(String sdkVersion, String source) {
        this.sdkVersion = sdkVersion;
        this.source = source;
    }

    public SdkInfo(String sdkVersion, String source, String adPlaceId, int requestPlace) {
        this(sdkVersion, source);
        this.adPlaceId = adPlaceId;
        this.requestPlace = requestPlace;
    }

    /**
     * adType is what BaseAdLoader.onFailErr switches on. For example, an SdkInfo built here with
     * adType 6 sends its failure to the reward-video listener. One built by the two- or
     * four-argument constructor keeps 0 and goes to the native listener.
     */
    public SdkInfo(String sdkVersion, String source, String adPlaceId, int requestPlace, int adType, int sourcePositionId) {
        this(sdkVersion, source, adPlaceId, requestPlace);
        this.adType = adType;
        this.sourcePositionId = sourcePositionId;
    }

    /**
     * Leaves adType and sourcePositionId at 0, so failures of such a request take onFailErr's
     * default branch.
     */
    public SdkInfo(String sdkVersion, String source, String adPlaceId, int requestPlace, String noticeType, String dialogAction) {
        this(sdkVersion, source, adPlaceId, requestPlace);
        this.noticeType = noticeType;
        this.dialogAction = dialogAction;
    }

    /** Counts a click on the ad this request showed. */
    public void adClick() { clickTimes++; }

    /**
     * Any parse failure, null included, gives -1. For example, "12" gives 12 while "", "abc" and
     * null all give -1.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    public String getSdkVersion() { return sdkVersion; }
    public String getSource() { return source; }
    /**
     * Maps the tag through AdSourceNames's table, for example "AD_CSJ" to 3. "AD_XIAOMI" is stored
     * under both 18 and 19, and the search walks the keys in ascending order, so it returns 18. An
     * unknown tag or "" gives -1.
     */
    public int getSourceInt() { return com.elvetor.ad.confusion.AdSourceNames.getSourceId(source); }
    public String getAdPlaceId() { return adPlaceId; }
    public int getRequestPlace() { return requestPlace; }
    public int getAdType() { return adType; }
    public int getSourcePositionId() { return sourcePositionId; }
    public String getNoticeType() { return noticeType; }
    public void setNoticeType(String noticeType) { this.noticeType = noticeType; }
    public String getDialogAction() { return dialogAction; }
    public void setDialogAction(String dialogAction) { this.dialogAction = dialogAction; }
    public String getRequestIdStr() { return requestIdStr; }
    public void setRequestIdStr(String requestIdStr) { this.requestIdStr = requestIdStr; }
    public int getUuAdId() { return uuAdId; }
    public void setUuAdId(int uuAdId) { this.uuAdId = uuAdId; }
    public int getClickTimes() { return clickTimes; }
    public int getRequestTimes() { return requestTimes; }
    public void setRequestTimes(int requestTimes) { this.requestTimes = requestTimes; }
    public long getRequestStartTime() { return requestStartTime; }
    public void setRequestStartTime(long requestStartTime) { this.requestStartTime = requestStartTime; }
    public long getShowStartTime() { return showStartTime; }
    public void setShowStartTime(long showStartTime) { this.showStartTime = showStartTime; }
    public long getRequestEndTime() { return requestEndTime; }
    public void setRequestEndTime(long requestEndTime) { this.requestEndTime = requestEndTime; }
    public long getRequestSuccessTime() { return requestSuccessTime; }
    public void setRequestSuccessTime(long requestSuccessTime) { this.requestSuccessTime = requestSuccessTime; }
    public long getRequestFailTime() { return requestFailTime; }
    public void setRequestFailTime(long requestFailTime) { this.requestFailTime = requestFailTime; }
    public boolean isNativeExpress() { return nativeExpress; }
    public void setNativeExpress(boolean nativeExpress) { this.nativeExpress = nativeExpress; }
    public int getAdNum() { return adNum; }
    public void setAdNum(int adNum) { this.adNum = adNum; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getECPM() { return eCPM; }
    public void setECPM(String eCPM) { this.eCPM = eCPM; }
    public String getECPMLevel() { return eCPMLevel; }
    public void setECPMLevel(String eCPMLevel) { this.eCPMLevel = eCPMLevel; }
    public String getGromoreSource() { return gromoreSource; }
    /**
     * Reads gromoreSource as a number rather than a tag, so the "" default gives -1.
     */
    public int getGromoreSourceInt() { return toInt(gromoreSource); }
    public void setGromoreSource(String gromoreSource) { this.gromoreSource = gromoreSource; }
    public String getGromoreCustomSource() { return gromoreCustomSource; }
    public void setGromoreCustomSource(String gromoreCustomSource) { this.gromoreCustomSource = gromoreCustomSource; }
    public String getGromoreAdPlaceId() { return gromoreAdPlaceId; }
    public void setGromoreAdPlaceId(String gromoreAdPlaceId) { this.gromoreAdPlaceId = gromoreAdPlaceId; }
    public int getGromoreBiddingType() { return gromoreBiddingType; }
    public void setGromoreBiddingType(int gromoreBiddingType) { this.gromoreBiddingType = gromoreBiddingType; }
}
