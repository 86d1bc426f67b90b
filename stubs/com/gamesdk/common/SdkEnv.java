// Stands in for the SDK core's environment (com.gamesdk, not available): the game's activity and the app context.
package com.gamesdk.common;

import android.app.Activity;
import android.content.Context;

public class SdkEnv {

    private static Activity activity;

    public static void setActivity(Activity activity) {
        SdkEnv.activity = activity;
        SdkConfig.appTitle = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getAppContext() {
        return activity.getApplicationContext();
    }
}
