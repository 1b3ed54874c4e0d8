// Stand-in for the ad service SDK's interstitial ad; the SDK is not served.
package com.qy.sdk.rds;

public class InterView extends AdView {
    public InterView() {
        super("INTERSTITIAL AD", 0xFF2E7D32);
    }
}
