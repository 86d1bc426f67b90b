// Stands in for the SDK core's account listener (com.gamesdk, not available).
package com.gamesdk.listener;

import com.gamesdk.common.SdkUser;

public interface AccountListener {

    void didLoginSuccess(SdkUser user);

    void didLogout();
}
