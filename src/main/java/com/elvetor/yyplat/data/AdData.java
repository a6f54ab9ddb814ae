package com.elvetor.yyplat.data;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvetor.yyplat.bean.TrackBean;
import com.elvetor.yyplat.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One of the maker's own ads as its server sends it: the content to show, what a click opens or
 * downloads, and the tracking links reported on exposure and on click.
 */
public class AdData {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private String title;
    private String description;
    private String iconUrl;
    private List<Img> imgList;
    private String landingUrl;
    private String downloadUrl;
    private String apkName;
    private long apkSize;
    private List<String> exposureUrls;
    private List<String> clickUrls;
    private transient long requestId;
    private transient boolean exposed;
    private transient DownloadListener downloadListener;

    /** An image of the ad. */
    public static class Img {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** Receives the app download a click starts, in the shape of a WebView download. */
    public interface DownloadListener {
        void startDownload(String url, String contentDisposition, String mimetype, long contentLength);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<Img> getImgList() {
        return imgList;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** Reports the exposure once per ad. */
    public void reportExposure(View view) {
        if (!exposed) {
            exposed = true;
            send(exposureUrls);
        }
    }

    /** Reports the click, then downloads the app or opens the landing page. */
    public void reportTrack(View view, TrackBean trackBean) {
        send(clickUrls);
        if (downloadUrl != null && !downloadUrl.isEmpty()) {
            if (downloadListener != null) {
                downloadListener.startDownload(downloadUrl, apkName, APK_MIME_TYPE, apkSize);
            }
        } else if (landingUrl != null && !landingUrl.isEmpty() && view != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }

    private void send(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            HTTP.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.w("AdData", "track fail " + requestId + ": " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
