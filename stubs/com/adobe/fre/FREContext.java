// Stand-in for the AIR runtime's FREContext: the runtime is a host program that no registry serves.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

    /** What the runtime carries to the application: each status event as {code, level}, in order. */
    public final List<String[]> statusEvents = new ArrayList<String[]>();

    private Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** The runtime hands the context its Activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        // Only records the event in statusEvents, where the AIR runtime delivers it to
        // ActionScript as a StatusEvent.
        statusEvents.add(new String[] {code, level});
    }
}
