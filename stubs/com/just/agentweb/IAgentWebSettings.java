/*
 * Stand-in for AgentWeb (com.just.agentweb.IAgentWebSettings): written for this project from its
 * callers, not taken from the library.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets up the settings of AgentWeb's WebView.
 */
public interface IAgentWebSettings {

    /** Applies the settings to the view; returns these settings. */
    IAgentWebSettings toSetting(WebView webView);

    /** The settings of the view last set up. */
    WebSettings getWebSettings();
}
