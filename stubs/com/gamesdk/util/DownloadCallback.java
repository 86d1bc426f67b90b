// Stands in for the SDK core's download callback (com.gamesdk, not available): the file, or null when it failed.
package com.gamesdk.util;

import java.io.File;

public interface DownloadCallback {

    void onComplete(File result);
}
