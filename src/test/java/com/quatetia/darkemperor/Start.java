package com.quatetia.darkemperor;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the host: starts the app and MainActivity as Android would (run with mvn -q test -Dtest=Start). */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // setup() runs create, start and resume, as the system would start the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Prints instead of asserting, so this passes whatever URL or interface it finds.
        System.out.println("game URL: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("bridge window.sdk: " + shadowOf(webView).getJavascriptInterface("sdk"));
    }
}
