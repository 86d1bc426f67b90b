/*
 * Exposes one lazily created singleton whose methods each delegate to SdkManager.getInstance(),
 * while the static initSDK overloads call SdkManager.init. initSDK is called at startup, before
 * the instance methods. Listeners and callbacks are handed straight to SdkManager. Only sendInvite
 * reshapes its input and only getWritablePath computes a value itself; every other method passes
 * its arguments through unchanged.
 */
package com.quatetia.sdk;

import com.gamesdk.SdkManager;
import com.gamesdk.common.PaymentParam;
import com.gamesdk.common.SdkEnv;
import com.gamesdk.listener.AccountListener;
import com.gamesdk.listener.FbFriendCallback;
import com.gamesdk.listener.FbInviteCallback;
import com.gamesdk.listener.FbShareListener;
import com.gamesdk.listener.ImageUploadListener;
import com.gamesdk.listener.PaymentListener;
import com.gamesdk.permission.PermissionCallback;

import java.util.List;

/**
 * SDK入口类，用于初始化SDK、设置监听和调用各项功能
 *
 */
public class QuatetiaSDK {

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE on the first getInstance call, and
     * class initialization guarantees a single instance without locking.
     */
    private static class InstanceHolder {
        private static final QuatetiaSDK INSTANCE = new QuatetiaSDK();
    }

    public static QuatetiaSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private QuatetiaSDK() {

    }

    /**
     * 在游戏启动时环境初始化(on)
     */
    public static void initSDK(String clientID,boolean isLandscape) {
        // isLandscape picks landscape when true and portrait when false, passed straight to
        // SdkManager.init.
        SdkManager.init(clientID,isLandscape);
    }

    /**
     * 在游戏启动时环境初始化，默认为竖屏(on)
     */
    public static void initSDK(String clientID) {
        // Same as the two-argument overload with isLandscape false, i.e. portrait.
        SdkManager.init(clientID,false);
    }


    /**
     * 设置支付监听(on)
     */
    public void setPaymentListener(PaymentListener listener) {
        SdkManager.getInstance().setPaymentListener(listener);
    }

    /**
     * 设置账号管理监听(on)
     */
    public void setAccountListener(AccountListener listener) {
        // QuateTiaSdk.init sets the listener here, so login results after popLoginView arrive
        // through it.
        SdkManager.getInstance().setAccountListener(listener);
    }


    /**
     * 弹出登录视图
     */
    public void popLoginView() {
        SdkManager.getInstance().popLoginView();
    }

    /**
     * 游戏用户登出(on)
     */
    public void logout() {
        SdkManager.getInstance().logout();
    }

    /**
     * app申请权限(on)
     */
    public void requestPermission(String permission,String msg,PermissionCallback callback) {
        SdkManager.getInstance().requestPermission(permission,msg,callback);
    }

    /**
     * 角色信息统计(on)
     * @param roleID 游戏方唯一角色id
     * @param roleName 游戏方唯一角色名
     * @param roleLevel 游戏方唯一角色等级
     */
    public void roleReport(String actionType, String serverID,
                           String serverName, String roleID,String roleName, int roleLevel) {
        // actionType is passed first; QuateTiaSdk.onEnterGame supplies the role's profession
        // there.
        SdkManager.getInstance().roleReport(actionType,serverID, serverName,roleID,roleName,roleLevel);
    }


    /**
     * 默认支付接口(on)
     */
    public void paymentDefault(PaymentParam param) {
        SdkManager.getInstance().pay(param);
    }

    /**
     * 其他支付接口，例如第一充值支付、月卡、周卡等
     */
    public void paymentOther(PaymentParam param) {
        // Same delegation as paymentDefault; the two differ only in name.
        SdkManager.getInstance().pay(param);
    }


    /**
     * 选择区服时，上报区服信息(on)
     * @param serverID 服务器唯一id
     * @param serverName 区服名称
     */
    public void reportGameServer(String serverID,String serverName) {
        SdkManager.getInstance().reportGameServer(serverID,serverName);
    }


    /**
     * 创角时，上报创角信息(on)
     * @param serverID 服务器唯一id
     * @param serverName 区服名称
     * @param roleID 游戏方唯一角色id
     * @param roleName 游戏方唯一角色名
     */
    public void createGameRole(String serverID, String serverName, String roleID,String roleName, String levelNum) {
        // The last argument is named levelNum here; QuateTiaSdk.onCreateRole passes an empty
        // string in it.
        SdkManager.getInstance().createGameRole(serverID,serverName,roleID,roleName, levelNum);
    }

    /**
     * 角色升级时，上报升级信息(on)
     * @param serverID 服务器唯一id
     * @param serverName 区服名称
     * @param roleID 游戏方唯一角色id
     * @param roleName 游戏方唯一角色名
     */
    public void roleLevelUpgrade(String serverID, String serverName, String roleID,String roleName, String levelNum) {
        SdkManager.getInstance().roleLevelUpgrade(serverID,serverName,roleID,roleName, levelNum);
    }

    /**
     * 分享功能
     */
    public void shareToFb(FbShareListener listener) {
        SdkManager.getInstance().shareToFb(listener);
    }

    /**
     * 分享功能
     */
    public void shareToFb(String leftText,String rightText,FbShareListener listener) {
        // This overload calls shareTextToFb rather than shareToFb and adds the two text values.
        SdkManager.getInstance().shareTextToFb(leftText,rightText,listener);
    }

    /**
     * 分享到Facebook好友邀请
     */
    public void facebookFriendsInvite() {
        SdkManager.getInstance().facebookFriendsInvite();
    }

    /**
     * 提交游戏包资源加载状态数据
     * @param id 提交游戏内部资源唯一标识ID
     * @param name 提交游戏内部资源名称
     * @param curSize 提交游戏内部资源当前大小
     * @param totalSize 提交游戏内部资源总大小
     * @param seconds 提交游戏内部资源加载用时秒
     */
    public void onGameResourceLoading(String id, String name, long curSize,long totalSize,float seconds) {
        SdkManager.getInstance().onGameResourceLoading(id,name,curSize,totalSize,seconds);
    }

    /**
     * 提交游戏包资源加载状态(on)
     * @param id 提交游戏内部资源唯一标识ID
     */
    public void onGameResourceLoadError(String id) {
        SdkManager.getInstance().onGameResourceLoadError(id);
    }

    /**
     * 将图片base64后上传至服务器
     * @param base64Image 需提前将图片转换成base64的String数据
     * @param listener 上传图片状态的回调监听
     */
    public void uploadImage(String base64Image, ImageUploadListener listener) {
        // The image must already be Base64 text; no encoding happens here.
        SdkManager.getInstance().uploadImage(base64Image,listener);
    }


    /**
     * 判断成功授权FaceBook的用户在当前游戏中，是否存在好友
     */
    public void getFacebookFriendsInGame(FbFriendCallback callback) {
        SdkManager.getInstance().getFacebookFriendsInGame(callback);
    }

    /**
     * 判断成功授权FaceBook的用户，能否邀请到在应用中没有的好友
     */
    public void getFacebookFriendsInvitable(FbFriendCallback callback) {
        SdkManager.getInstance().getFacebookFriendsInvitable(callback);
    }

    /**
     * 邀请Facebook 好友参与游戏
     * @param inviteIDList 被邀请好友的FacebookID
     * @param listener 邀请Facebook回调监听
     */
    public void sendInvite(List<String> inviteIDList,FbInviteCallback listener) {
        // Joins the ids with commas and no trailing separator: [a, b, c] gives "a,b,c", one id
        // gives "a" and an empty list gives "". A null list throws NullPointerException.
        String ids = "";
        for ( int i = 0; i < inviteIDList.size(); i++) {
            ids += inviteIDList.get(i);
            if (i<inviteIDList.size()-1)
                ids += ",";
        }
        SdkManager.getInstance().sendInvite(ids,listener);
    }

    /**
     * 文件下载的可写写入地址
     */
    public String getWritablePath() {
        // getExternalFilesDir with an empty type gives the app's root external files directory. It
        // returns null when external storage is unavailable, and this line then throws
        // NullPointerException.
        return SdkEnv.getAppContext().getExternalFilesDir("").getAbsolutePath();
    }

}
