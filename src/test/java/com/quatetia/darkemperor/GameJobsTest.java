/*
 * Starts MainActivity under Robolectric before each test, takes out its WebView and the registered
 * bridge, and then drives the bridge as the page would. Each check reads one of two outputs: the
 * last script the WebView evaluated, or the SDK log lines kept by Robolectric's ShadowLog under
 * LogUtil's tag. Start-up itself already logs the SDK init call, so most checks read the newest
 * log line, while the start test reads the first.
 */
package com.quatetia.darkemperor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.gamesdk.util.LogUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The page's jobs, from the bridge of the started app to what reaches the page or the SDK. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private WebView webView;
    private JsBridge bridge;

    @Before
    public void startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView makes the WebView the only child of the content frame, so child 0 is that
        // WebView.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // This is the same JsBridge instance that MainActivity registered under the name sdk, so
        // its calls reach the live SDK.
        bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("sdk");
    }

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.TAG);
        // This throws if nothing was logged, but start-up logs the init call before any test runs.
        return logs.get(logs.size() - 1).msg;
    }

    private String pageGot() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startOpensTheGameAndInitialisesTheSdk() {
        assertEquals("https://cdn.h5game.example/html/game.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("init [YOUR_CLIENT_ID, false]", ShadowLog.getLogsForTag(LogUtil.TAG).get(0).msg);
    }

    @Test
    public void initReachesThePage() {
        bridge.init();
        assertEquals("onSdkResult(1,null)", pageGot());
    }

    @Test
    public void loginGivesThePageTheUser() throws Exception {
        bridge.init();
        bridge.login();
        String script = pageGot();
        // The payload begins at index 14, right after the 14 characters of onSdkResult(2, and ends
        // just before the closing parenthesis.
        assertEquals("onSdkResult(2,", script.substring(0, 14));
        JSONObject user = new JSONObject(script.substring(14, script.length() - 1));
        assertFalse(user.getString("userid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertEquals("com.quatetia.darkemperor", user.getString("package_name"));
        assertEquals("2", user.getString("package_version"));
    }

    @Test
    public void payReachesBillingUnpaid() throws Exception {
        bridge.pay("{\"serverid\":\"s1\",\"servername\":\"Dawn\",\"roleid\":\"r9\",\"rolename\":\"Ann\","
                + "\"android_productid\":\"gem_60\",\"desc\":\"60 gems\",\"amount\":0.99,\"currency\":\"USD\","
                + "\"extra\":\"order-7\"}");
        // The amount 0.99 travels through toMap as text. The expected log then lists the product
        // id, the price and the currency.
        assertEquals("pay not paid [gem_60, 0.99, USD]", lastSdkLog());
    }

    @Test
    public void shareReachesThePage() throws Exception {
        bridge.share("{\"text\":\"join me\"}");
        assertEquals("onSdkResult(3,null)", pageGot());
    }

    @Test
    public void reportsReachTheSdkWithThePageValues() throws Exception {
        String role = "\"serverid\":\"s1\",\"servername\":\"Dawn\",\"roleid\":\"r9\",\"rolename\":\"Ann\"";
        bridge.onSelectServer("{\"serverid\":\"s1\",\"servername\":\"Dawn\"}");
        assertEquals("reportGameServer [s1, Dawn]", lastSdkLog());
        bridge.onEnterGame("{" + role + ",\"profession\":\"mage\",\"level\":12}");
        assertEquals("roleReport [mage, s1, Dawn, r9, Ann, 12]", lastSdkLog());
        bridge.onCreateRole("{" + role + "}");
        // No level is sent when a role is created, so the expected log ends in an empty value.
        assertEquals("createGameRole [s1, Dawn, r9, Ann, ]", lastSdkLog());
        bridge.onRoleLevelUp("{" + role + ",\"level\":13}");
        assertEquals("roleLevelUpgrade [s1, Dawn, r9, Ann, 13]", lastSdkLog());
    }
}
