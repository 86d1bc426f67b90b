/*
 * Starts MainActivity, initialises the SDK through JSHelper with the activity, and then calls each
 * QuatetiaSDK method in turn. After each call it checks the log line left under LogUtil's tag. The
 * share check also counts listener successes, and the last check compares the writable path with
 * the activity's external files directory. All calls run in order on one facade instance, so each
 * assertion reads only the newest log entry.
 */
package com.quatetia.sdk;

import static org.junit.Assert.assertEquals;

import com.ch.h5.sdk.JSHelper;
import com.gamesdk.common.PaymentParam;
import com.gamesdk.listener.FbShareListener;
import com.gamesdk.util.LogUtil;
import com.quatetia.darkemperor.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The SDK facade's calls as a game makes them in the started app. */
@RunWith(RobolectricTestRunner.class)
public class QuatetiaSDKTest {

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void callsReachTheSdkWithTheirValues() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSHelper.getSdk().init(activity);
        QuatetiaSDK sdk = QuatetiaSDK.getInstance();

        sdk.logout();
        assertEquals("logout []", lastSdkLog());

        sdk.paymentOther(new PaymentParam("s1", "Dawn", "r9", "Ann", "month_card", "Month card",
                4.99f, "EUR", ""));
        // The float 4.99f prints as 4.99, and the empty extra value does not appear in the
        // expected log.
        assertEquals("pay not paid [month_card, 4.99, EUR]", lastSdkLog());

        final List<String> posts = new ArrayList<>();
        sdk.shareToFb("left", "right", new FbShareListener() {
            @Override
            public void onShareSuccess(String postId) {
                posts.add(postId);
            }

            @Override
            public void onShareCancel() {
            }

            @Override
            public void onShareError(Exception e) {
            }
        });
        assertEquals("shareTextToFb [left, right]", lastSdkLog());
        // The listener must run exactly once, and synchronously, before shareToFb returns.
        assertEquals(1, posts.size());

        // A list of ids is expected to reach the log joined by commas with no spaces. For example,
        // 11, 22 and 33 give [11,22,33], and an empty list gives [].
        sdk.sendInvite(Collections.<String>emptyList(), null);
        assertEquals("sendInvite []", lastSdkLog());
        sdk.sendInvite(Collections.singletonList("11"), null);
        assertEquals("sendInvite [11]", lastSdkLog());
        sdk.sendInvite(Arrays.asList("11", "22", "33"), null);
        assertEquals("sendInvite [11,22,33]", lastSdkLog());

        sdk.requestPermission("android.permission.CAMERA", "to scan", null);
        assertEquals("requestPermission [android.permission.CAMERA, to scan]", lastSdkLog());
        sdk.facebookFriendsInvite();
        assertEquals("facebookFriendsInvite []", lastSdkLog());
        sdk.getFacebookFriendsInGame(null);
        assertEquals("getFacebookFriendsInGame []", lastSdkLog());
        sdk.getFacebookFriendsInvitable(null);
        assertEquals("getFacebookFriendsInvitable []", lastSdkLog());
        // The sizes and the time are expected in the log as given: 512 and 2048 as longs and 1.5
        // as a float.
        sdk.onGameResourceLoading("pak1", "maps", 512L, 2048L, 1.5f);
        assertEquals("onGameResourceLoading [pak1, maps, 512, 2048, 1.5]", lastSdkLog());
        sdk.onGameResourceLoadError("pak2");
        assertEquals("onGameResourceLoadError [pak2]", lastSdkLog());
        sdk.uploadImage("aGVsbG8=", null);
        // The log carries only the length of the Base64 text, which is 8 characters, and not the
        // data itself.
        assertEquals("uploadImage [8]", lastSdkLog());

        assertEquals(activity.getExternalFilesDir("").getAbsolutePath(), sdk.getWritablePath());
    }
}
