/*
 * Base class whose no-op hooks a vendor subclass overrides; the three success methods report back
 * through the Handler stored in JSHelper, tagged with the SdkConst codes.
 */
package com.ch.h5.sdk;

import android.content.Context;
import android.os.Message;

/**
 * 对接厂商SDK父类，供H5调用
 *
 */
public class Sdk{

    public void appOnCreate(){

    }

    public void init(Context context){

    }

    public void initSuccess(){
        Message message = new Message();
        message.what = SdkConst.inited;
        // dispatchMessage calls handleMessage directly instead of queuing, so the handler runs on
        // whatever thread the vendor callback used.
        JSHelper.getHandler().dispatchMessage(message);
    }

    public void login(Context context){

    }

    public void loginSuccess(Object result){
        Message message = new Message();
        message.what = SdkConst.logined;
        message.obj = result;
        JSHelper.getHandler().dispatchMessage(message);
    }

    public void pay(Object param){

    }

    public void share(Object param){

    }

    public void shareSuccess(){
        Message message = new Message();
        message.what = SdkConst.shared;
        JSHelper.getHandler().dispatchMessage(message);
    }

    /**
     * The empty default leaves the page URL to subclasses.
     */
    public String getUrl(){
        return "";
    }

    //选择区服
    public void onSelectServer(Object obj){

    }

    //进入游戏
    public void onEnterGame(Object param){

    }

    //创角
    public void onCreateRole(Object param){
    }

    //角色升级
    public void onRoleLevelUp(Object param){

    }

}
