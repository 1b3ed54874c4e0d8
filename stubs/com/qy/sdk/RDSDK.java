// Stand-in for the ad service's SDK, which is not served: it checks its inputs, keeps its state and
// asks for its permissions, and serves no real ads.
package com.qy.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.qy.sdk.Interfaces.ISDKinitialize;
import com.qy.sdk.Utils.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class RDSDK {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static RDSDK sdk;

    private Activity activity;
    private String appId;
    private String channel;
    private Handler handler;
    private ISDKinitialize initialize;
    private boolean paused;

    public static RDSDK create() {
        return new RDSDK();
    }

    /** Null until an init has succeeded. */
    public static RDSDK getSdk() {
        return sdk;
    }

    public RDSDK setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RDSDK setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public RDSDK setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public RDSDK setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public RDSDK setSDKInitialize(ISDKinitialize initialize) {
        this.initialize = initialize;
        return this;
    }

    /** Reports through the given handler: both ids are needed. */
    public void build() {
        handler.post(() -> {
            if (appId == null || appId.isEmpty()) {
                initialize.initError(new ErrorCode("app id missing"));
            } else if (channel == null || channel.isEmpty()) {
                initialize.initError(new ErrorCode("channel missing"));
            } else {
                sdk = this;
                initialize.initSucceed(this);
            }
        });
    }

    public String getVersion() {
        return "1.0-standin";
    }

    public boolean checkSelfPermission() {
        return missingPermissions().length == 0;
    }

    public void requestPermissions() {
        activity.requestPermissions(missingPermissions(), 1);
    }

    private String[] missingPermissions() {
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
