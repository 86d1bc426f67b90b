/*
 * Gives the vendor SDK helper the application context, then runs that SDK's own app-start hook.
 */
package com.quatetia.darkemperor;

import android.app.Application;

import com.ch.h5.sdk.JSHelper;

/**
 * 应用入口：初始化厂商SDK
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JSHelper.setContext(this);
        JSHelper.getSdk().appOnCreate();
    }
}
