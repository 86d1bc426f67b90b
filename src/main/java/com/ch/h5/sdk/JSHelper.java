/*
 * Keeps a process-wide Context and Handler in static fields and lazily creates the Sdk subclass
 * named by the app's "Sdk" manifest meta-data. setContext must run before getSdk or
 * getPackageName, and setHandler before any Sdk success callback.
 */
package com.ch.h5.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * js调用java帮助类
 *
 */
public class JSHelper{

    private static Sdk sdk;
    private static Context context;
    private static Handler handler;

    public static Sdk getSdk(){
        if(sdk == null){
            try{
                PackageManager packageManager = getContext().getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                String value = appInfo.metaData.getString("Sdk");
                // The meta-data value must name a class that extends Sdk and has a public
                // no-argument constructor. Any failure is printed and leaves sdk null, so the next
                // call tries again.
                sdk = (Sdk)Class.forName(value).newInstance();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return sdk;
    }

    public static void setHandler(Handler handler){
        JSHelper.handler = handler;
    }

    public static Handler getHandler(){
        return handler;
    }

    public static void setContext(Context context){
        JSHelper.context = context;
    }

    public static Context getContext(){
        return context;
    }

    //包名
    public static String getPackageName(){
        return getContext().getApplicationContext().getPackageName();
    }

}
