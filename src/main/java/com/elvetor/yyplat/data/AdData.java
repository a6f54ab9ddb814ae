package com.elvetor.yyplat.data;

public class AdData {
    public String getTitle() { return null; }
    public String getDescription() { return null; }
    public String getIconUrl() { return null; }
    public java.util.List<String> getImgList() { return null; }
    public interface DownloadListener {
        default void startDownload(String p0, String p1, String p2, long p3) { }
}
    public void reportTrack(android.view.View p0, com.elvetor.yyplat.bean.TrackBean p1) { }
    public void reportExposure(android.view.View p0) { }
    public void setDownloadListener(DownloadListener p0) { }
}
