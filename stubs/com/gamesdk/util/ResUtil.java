// Stands in for the SDK core's resource lookup (com.gamesdk, not available): string ids by name in the app's package.
package com.gamesdk.util;

import android.content.Context;

import com.gamesdk.common.SdkEnv;

public class ResUtil {

    public static int getStringId(String name) {
        Context context = SdkEnv.getAppContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
