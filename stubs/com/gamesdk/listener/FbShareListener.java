// Stands in for the SDK core's share listener (com.gamesdk, not available).
package com.gamesdk.listener;

public interface FbShareListener {

    void onShareSuccess(String postId);

    void onShareCancel();

    void onShareError(Exception e);
}
