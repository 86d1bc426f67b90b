// Stands in for the SDK core's billing (com.gamesdk, not available; billing is not rebuilt): logs what it is told.
package com.gamesdk.billing;

import com.gamesdk.util.LogUtil;

public class BillingManager {

    private static final BillingManager INSTANCE = new BillingManager();

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void onWalletEnabled() {
        LogUtil.log("onWalletEnabled");
    }

    public void onWalletDisabled() {
        LogUtil.log("onWalletDisabled");
    }
}
