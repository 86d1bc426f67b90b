/*
 * Registers the activity with the SDK and installs a main-looper Handler before building the
 * WebView, so SDK messages can be passed on to the page. The address the WebView loads comes from
 * the SDK.
 */
package com.quatetia.darkemperor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.ch.h5.sdk.JSHelper;
import com.gamesdk.common.SdkEnv;

import org.json.JSONObject;

import java.util.Map;

/**
 * 游戏页面：WebView 加载 H5 游戏，页面通过 window.sdk 调用 Java，结果经 onSdkResult(what, data) 回到页面
 */
public class MainActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkEnv.setActivity(this);
        JSHelper.setContext(this);
        JSHelper.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A Map payload becomes a JSON object literal, and anything else, including no
                // payload at all, is written as null. For example, what 1 with no map gives
                // onSdkResult(1,null).
                Object data = msg.obj instanceof Map ? new JSONObject((Map<?, ?>) msg.obj) : null;
                final String script = "onSdkResult(" + msg.what + "," + data + ")";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(script, null);
                    }
                });
            }
        });
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The interface is added before loadUrl because Android exposes it to pages loaded after
        // the call; the page reaches it as window.sdk.
        webView.addJavascriptInterface(new JsBridge(this), "sdk");
        setContentView(webView);
        webView.loadUrl(JSHelper.getSdk().getUrl());
    }
}
