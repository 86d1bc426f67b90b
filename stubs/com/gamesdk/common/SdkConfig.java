// Stands in for the SDK core's settings (com.gamesdk, not available): the app's title.
package com.gamesdk.common;

public class SdkConfig {

    public static String appTitle;
}
