// Stand-in for the ad service SDK's ad callbacks, all empty here; the SDK is not served.
package com.qy.sdk.Interfaces;

public class RDInterface {
    public void onLoadSuccess() {}

    public void onShow() {}

    public void onClose() {}

    public void onClick() {}

    public void onError(String msg) {}
}
