// Stands in for the SDK core's downloader (com.gamesdk, not available): copies a URL into a file on a background thread.
package com.gamesdk.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloader {

    private final String url;
    private final File target;
    private final DownloadCallback callback;

    public FileDownloader(String url, String dir, String fileName, DownloadCallback callback) {
        this.url = url;
        this.target = new File(dir, fileName);
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = download();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result);
                    }
                });
            }
        }).start();
    }

    private File download() {
        File part = new File(target.getPath() + ".part");
        try (InputStream in = new URL(url).openStream()) {
            target.getParentFile().mkdirs();
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (Exception e) {
            LogUtil.log("download failed: " + url + " " + e);
            part.delete();
            return null;
        }
    }
}
