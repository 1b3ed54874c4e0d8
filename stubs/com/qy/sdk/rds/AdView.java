// Stand-in for the ad service SDK's ad views, which are not served: an ad is a plain placeholder of
// one colour, with its word, over the activity's content; a tap on it clicks and closes it.
package com.qy.sdk.rds;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.RDSDK;

public class AdView {

    private final String word;
    private final int colour;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private RDInterface callback;
    private boolean ready;

    AdView(String word, int colour) {
        this.word = word;
        this.colour = colour;
    }

    public void setInterface(Activity activity, RDInterface callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load() {
        if (RDSDK.getSdk() == null) {
            mainHandler.post(() -> callback.onError("SDK not initialised"));
        } else if (activity == null) {
            mainHandler.post(() -> callback.onError("no activity"));
        } else {
            ready = true;
            mainHandler.post(callback::onLoadSuccess);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        TextView ad = new TextView(activity);
        ad.setText(word);
        ad.setTextSize(32);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(colour);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> {
            callback.onClick();
            ((ViewGroup) v.getParent()).removeView(v);
            callback.onClose();
        });
        activity.addContentView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onShow();
    }
}
