// Stands in for the SDK core's image upload callback (com.gamesdk, not available); the project calls none of its members.
package com.gamesdk.listener;

public interface ImageUploadListener {
}
