// Stands in for the SDK core's permission callback (com.gamesdk, not available); the project calls none of its members.
package com.gamesdk.permission;

public interface PermissionCallback {
}
