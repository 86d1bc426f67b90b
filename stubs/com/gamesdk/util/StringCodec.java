// Stands in for the SDK core's config codec (com.gamesdk, not available): the stored config is Base64 of UTF-8 text.
package com.gamesdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringCodec {

    public static String decode(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
