// Stands in for the SDK core's signed-in user (com.gamesdk, not available): a user id and a token.
package com.gamesdk.common;

public class SdkUser {

    private final String userid;
    private final String token;

    public SdkUser(String userid, String token) {
        this.userid = userid;
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
