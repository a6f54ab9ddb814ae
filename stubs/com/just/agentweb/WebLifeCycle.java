// Stand-in for AgentWeb's WebLifeCycle: pauses, resumes and destroys the WebView with its host.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifeCycle {
    private final WebView webView;

    WebLifeCycle(WebView webView) {
        this.webView = webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
