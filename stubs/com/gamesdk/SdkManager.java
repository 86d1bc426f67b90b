// Stands in for the SDK core (com.gamesdk, not available): sign-in, billing, social and report services are not
// rebuilt; a guest signs in at once, payments stay unpaid, shares report a post, and every other call is logged.
package com.gamesdk;

import com.gamesdk.common.PaymentParam;
import com.gamesdk.common.SdkUser;
import com.gamesdk.listener.AccountListener;
import com.gamesdk.listener.FbFriendCallback;
import com.gamesdk.listener.FbInviteCallback;
import com.gamesdk.listener.FbShareListener;
import com.gamesdk.listener.ImageUploadListener;
import com.gamesdk.listener.PaymentListener;
import com.gamesdk.permission.PermissionCallback;
import com.gamesdk.util.LogUtil;

import java.util.Arrays;
import java.util.UUID;

public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    private String clientID;
    private boolean isLandscape;
    private AccountListener accountListener;
    private PaymentListener paymentListener;

    public static void init(String clientID, boolean isLandscape) {
        INSTANCE.clientID = clientID;
        INSTANCE.isLandscape = isLandscape;
        record("init", clientID, isLandscape);
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    private static void record(String call, Object... values) {
        LogUtil.log(call + " " + Arrays.toString(values));
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    public void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public void setPaymentListener(PaymentListener listener) {
        paymentListener = listener;
    }

    public void popLoginView() {
        accountListener.didLoginSuccess(new SdkUser(newId(), newId()));
    }

    public void logout() {
        record("logout");
        accountListener.didLogout();
    }

    public void pay(PaymentParam param) {
        record("pay not paid", param.goodsId, param.goodsPrice, param.currency);
    }

    public void shareToFb(FbShareListener listener) {
        listener.onShareSuccess(newId());
    }

    public void shareTextToFb(String leftText, String rightText, FbShareListener listener) {
        record("shareTextToFb", leftText, rightText);
        listener.onShareSuccess(newId());
    }

    public void requestPermission(String permission, String msg, PermissionCallback callback) {
        record("requestPermission", permission, msg);
    }

    public void roleReport(String actionType, String serverID, String serverName, String roleID, String roleName,
                           int roleLevel) {
        record("roleReport", actionType, serverID, serverName, roleID, roleName, roleLevel);
    }

    public void reportGameServer(String serverID, String serverName) {
        record("reportGameServer", serverID, serverName);
    }

    public void createGameRole(String serverID, String serverName, String roleID, String roleName, String levelNum) {
        record("createGameRole", serverID, serverName, roleID, roleName, levelNum);
    }

    public void roleLevelUpgrade(String serverID, String serverName, String roleID, String roleName, String levelNum) {
        record("roleLevelUpgrade", serverID, serverName, roleID, roleName, levelNum);
    }

    public void facebookFriendsInvite() {
        record("facebookFriendsInvite");
    }

    public void onGameResourceLoading(String id, String name, long curSize, long totalSize, float seconds) {
        record("onGameResourceLoading", id, name, curSize, totalSize, seconds);
    }

    public void onGameResourceLoadError(String id) {
        record("onGameResourceLoadError", id);
    }

    public void uploadImage(String base64Image, ImageUploadListener listener) {
        record("uploadImage", base64Image.length());
    }

    public void getFacebookFriendsInGame(FbFriendCallback callback) {
        record("getFacebookFriendsInGame");
    }

    public void getFacebookFriendsInvitable(FbFriendCallback callback) {
        record("getFacebookFriendsInvitable");
    }

    public void sendInvite(String ids, FbInviteCallback listener) {
        record("sendInvite", ids);
    }
}
