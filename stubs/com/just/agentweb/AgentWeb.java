/*
 * Stand-in for AgentWeb (com.just.agentweb.AgentWeb): written for this project from its callers,
 * not taken from the library.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView put into a parent view, built in a chain:
 * {@code AgentWeb.with(activity).setAgentWebParent(..).useDefaultIndicator(..)
 * .setAgentWebWebSettings(..).createAgentWeb().ready().get()}. Links open inside the view.
 */
public class AgentWeb {

    public interface UrlLoader {
        void loadUrl(String url);
    }

    /** Forwards the screen's lifecycle to the WebView. */
    public interface WebLifeCycle {
        void onPause();

        void onResume();

        /** Takes the view out of its parent and destroys it. */
        void onDestroy();
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private IAgentWebSettings settings;
        private AgentWeb agentWeb;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A loading bar in the given colour; the stand-in shows none. */
        public Builder useDefaultIndicator(int color) {
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** Makes the WebView, applies the settings and adds it to the parent. */
        public Builder createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.setWebViewClient(new WebViewClient());
            if (settings != null) {
                settings.toSetting(webView);
            } else {
                webView.getSettings().setJavaScriptEnabled(true);
            }
            parent.addView(webView, layoutParams);
            agentWeb = new AgentWeb(webView);
            if (settings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) settings).bindAgentWebSupport(agentWeb);
            }
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
