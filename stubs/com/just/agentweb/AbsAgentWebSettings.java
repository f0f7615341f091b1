/*
 * Stand-in for AgentWeb (com.just.agentweb.AbsAgentWebSettings): written for this project from
 * its callers, not taken from the library.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings with JavaScript and DOM storage on; subclasses change more in toSetting and are told
 * of the AgentWeb once it is built.
 */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    private WebSettings webSettings;

    /** Called once the AgentWeb using these settings is built. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
