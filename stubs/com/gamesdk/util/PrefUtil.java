// Stands in for the SDK core's preferences helper (com.gamesdk, not available): the app's default SharedPreferences.
package com.gamesdk.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtil {

    public static String getString(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }
}
