// Stands in for the SDK core's logger (com.gamesdk, not available): debug lines under one tag.
package com.gamesdk.util;

import android.util.Log;

public class LogUtil {

    public static final String TAG = "GameSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
