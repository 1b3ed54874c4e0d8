// Stand-in for the ad service SDK's splash ad; the SDK is not served.
package com.qy.sdk.rds;

public class SplashView extends AdView {
    public SplashView() {
        super("OPEN AD", 0xFF1565C0);
    }
}
