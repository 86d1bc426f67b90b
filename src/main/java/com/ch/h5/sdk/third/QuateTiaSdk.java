/*
 * Adapts the generic Sdk hooks to QuatetiaSDK. appOnCreate initialises it with a client id, and
 * init registers an account listener that turns a login into a result map and then signals
 * readiness. The other hooks unpack string maps sent from the page and forward them as payment,
 * share and role reports. Every hook that reads its param casts it to HashMap<String, String>, so
 * another type throws ClassCastException.
 */
package com.ch.h5.sdk.third;

import android.content.Context;
import android.util.Log;

import com.ch.h5.sdk.JSHelper;
import com.ch.h5.sdk.Sdk;
import com.quatetia.sdk.QuatetiaSDK;
import com.gamesdk.common.PaymentParam;
import com.gamesdk.common.SdkUser;
import com.gamesdk.listener.AccountListener;
import com.gamesdk.listener.FbShareListener;

import java.util.HashMap;

public class QuateTiaSdk extends Sdk {


    @Override
    public String getUrl() {
        return "https://cdn.h5game.example/html/game.html";
    }

    @Override
    public void appOnCreate() {
        String clientId="YOUR_CLIENT_ID";
        QuatetiaSDK.initSDK(clientId);
    }

    @Override
    public void init(Context context) {
        QuatetiaSDK.getInstance().setAccountListener(new AccountListener() {
            @Override
            public void didLoginSuccess(SdkUser user) {
                // The login result carries user id, token, the app's package name and a fixed
                // package_version of "2".
                HashMap<String, String> maps = new HashMap<>();
                maps.put("userid", user.getUserid());
                maps.put("token", user.getToken());
                maps.put("package_name", JSHelper.getPackageName());
                maps.put("package_version", "2");
                // Goes through JSHelper.getSdk() rather than this; both are the same object only
                // when this instance is the one JSHelper created.
                JSHelper.getSdk().loginSuccess(maps);
            }
            @Override
            public void didLogout() {
            }
        });
        // Readiness is signalled right after the listener is set, without waiting for any result
        // from QuatetiaSDK.
        initSuccess();
    }

    @Override
    public void login(Context context) {
        QuatetiaSDK.getInstance().popLoginView();
    }

    @Override
    public void pay(Object param) {
        Log.d("h5android","pay:"+param.toString());
        HashMap<String, String> maps = (HashMap<String, String>) param;
        String serverId = maps.get("serverid");
        String serverName = maps.get("servername");
        String roleId = maps.get("roleid");
        String roleName = maps.get("rolename");
        String goodsId = maps.get("android_productid");
        String goodsName = maps.get("desc");
        // For example "4.99" becomes 4.99f; a missing amount throws NullPointerException and
        // non-numeric text throws NumberFormatException, while other missing keys just pass null
        // along.
        float goodsPrice = Float.parseFloat(maps.get("amount"));
        String currency = maps.get("currency");
        String extra = maps.get("extra");

        PaymentParam p = new PaymentParam(serverId,serverName,roleId,roleName,goodsId,goodsName,goodsPrice,currency,extra);
        QuatetiaSDK.getInstance().paymentDefault(p);
    }

    @Override
    public void share(Object param) {
        // The param is only logged; shareToFb is called without any of its content.
        Log.d("h5android","share:"+param.toString());
        QuatetiaSDK.getInstance().shareToFb(new FbShareListener() {
            @Override
            public void onShareSuccess(String postId) {
                shareSuccess();
            }

            @Override
            public void onShareCancel() {

            }

            @Override
            public void onShareError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onSelectServer(Object param) {
        Log.d("h5android","select server:"+param.toString());
        HashMap<String, String> hashMap = (HashMap<String, String>) param;
        String serverID = hashMap.get("serverid");
        String serverName = hashMap.get("servername");
        QuatetiaSDK.getInstance().reportGameServer(serverID,serverName);
    }

    @Override
    public void onEnterGame(Object param) {
        Log.d("h5android","enter game:"+param.toString());
        HashMap<String, String> hashMap = (HashMap<String, String>) param;
        String serverID = hashMap.get("serverid");
        String serverName = hashMap.get("servername");
        String roleID = hashMap.get("roleid");
        String roleName = hashMap.get("rolename");
        String profession = hashMap.get("profession");
        // level must be a decimal integer string, e.g. "12" becomes 12; null or other text throws
        // NumberFormatException. The profession value goes into roleReport's first parameter.
        int levelNum = Integer.parseInt(hashMap.get("level"));
        QuatetiaSDK.getInstance().roleReport(profession,serverID,serverName,roleID,roleName,levelNum);
    }

    @Override
    public void onCreateRole(Object param) {
        Log.d("h5android","create role:"+param.toString());
        HashMap<String, String> hashMap = (HashMap<String, String>) param;
        String serverID = hashMap.get("serverid");
        String serverName = hashMap.get("servername");
        String roleID = hashMap.get("roleid");
        String roleName = hashMap.get("rolename");
        // No profession is read from the map; an empty string is sent as the last argument.
        String profession = "";
        QuatetiaSDK.getInstance().createGameRole(serverID,serverName,roleID,roleName,profession);
    }

    @Override
    public void onRoleLevelUp(Object param) {
        Log.d("h5android","role levelup:"+param.toString());
        HashMap<String, String> hashMap = (HashMap<String, String>) param;
        String serverID = hashMap.get("serverid");
        String serverName = hashMap.get("servername");
        String roleID = hashMap.get("roleid");
        String roleName = hashMap.get("rolename");
        // Unlike onEnterGame, level is forwarded as the raw string without parsing, so no number
        // format is checked here.
        String levelNum = hashMap.get("level");
        QuatetiaSDK.getInstance().roleLevelUpgrade(serverID,serverName,roleID,roleName,levelNum);
    }
}
