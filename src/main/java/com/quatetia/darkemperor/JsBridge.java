/*
 * Exposes SDK actions to the page's JavaScript, and each annotated method forwards straight to the
 * SDK object that JSHelper holds. init and login pass on the stored context. The other six take a
 * JSON object string, turn it into a string map with toMap and hand that map on. Every method
 * returns nothing, so any answer has to reach the page by some other path.
 */
package com.quatetia.darkemperor;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ch.h5.sdk.JSHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 页面调用的 JS 接口（window.sdk），参数为 JSON 对象字符串
 */
public class JsBridge {

    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void init() {
        JSHelper.getSdk().init(context);
    }

    @JavascriptInterface
    public void login() {
        JSHelper.getSdk().login(context);
    }

    @JavascriptInterface
    public void pay(String json) throws JSONException {
        // A string that is not a JSON object makes toMap throw JSONException, and then the SDK is
        // never called.
        JSHelper.getSdk().pay(toMap(json));
    }

    @JavascriptInterface
    public void share(String json) throws JSONException {
        JSHelper.getSdk().share(toMap(json));
    }

    @JavascriptInterface
    public void onSelectServer(String json) throws JSONException {
        JSHelper.getSdk().onSelectServer(toMap(json));
    }

    @JavascriptInterface
    public void onEnterGame(String json) throws JSONException {
        JSHelper.getSdk().onEnterGame(toMap(json));
    }

    @JavascriptInterface
    public void onCreateRole(String json) throws JSONException {
        JSHelper.getSdk().onCreateRole(toMap(json));
    }

    @JavascriptInterface
    public void onRoleLevelUp(String json) throws JSONException {
        JSHelper.getSdk().onRoleLevelUp(toMap(json));
    }

    // 每个值都转为字符串，数字也可
    private static HashMap<String, String> toMap(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested objects or arrays are stored as their JSON text; for example {"a":{"b":1}}
            // maps the key a to {"b":1}.
            map.put(key, object.getString(key));
        }
        return map;
    }
}
