// Stand-in for the ad service SDK's video ad; the SDK is not served.
package com.qy.sdk.rds;

public class VideoView extends AdView {
    public VideoView() {
        super("VIDEO AD", 0xFFC62828);
    }
}
