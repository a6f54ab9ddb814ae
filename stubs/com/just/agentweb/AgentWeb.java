// Stand-in for AgentWeb over a plain WebView: the builder chain the app calls puts a WebView (with a thin
// progress bar on top) into the given parent, go(url) loads the page, and the web lifecycle pauses,
// resumes and destroys the WebView with its fragment.
package com.just.agentweb;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static class AgentBuilder {
        private final Fragment fragment;

        AgentBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(fragment, parent, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final Fragment fragment;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean indicator;

        IndicatorBuilder(Fragment fragment, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.fragment = fragment;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** A thin progress bar shows while a page loads. */
        public IndicatorBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(fragment.requireContext());
            WebView webView = new WebView(fragment.requireContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicator) {
                ProgressBar bar = new ProgressBar(fragment.requireContext(), null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                bar.setBackgroundColor(Color.TRANSPARENT);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, 6, Gravity.TOP));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        bar.setProgress(progress);
                        bar.setVisibility(progress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                    }
                });
            }
            parent.addView(frame, layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing here: in AgentWeb it applies the web settings before loading, while this
         * stub sets JavaScript and DOM storage in createAgentWeb.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads [url]; an empty one leaves the page blank. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webCreator.getWebView().loadUrl(url);
            return agentWeb;
        }
    }
}
