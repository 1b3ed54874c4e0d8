/*
 * Keeps the context from the latest createContext in a static field so the static LOG and EVENT
 * helpers can reach the application from any class. EVENT therefore needs createContext to have
 * run first, and each later context takes over all events.
 */
package net.bramemex.ane.ydad;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The initializer that the AIR runtime creates; it keeps the context that status events go
 * through.
 */
public class Extension implements FREExtension {

    static final String TAG = "YdAdANE";

    private static FREContext context;

    @Override
    public void initialize() {}

    @Override
    public FREContext createContext(String contextType) {
        context = new ANEContext();
        return context;
    }

    @Override
    public void dispose() {}

    public static void LOG(String message) {
        Log.d(TAG, message);
    }

    public static void EVENT(String code) {
        EVENT(code, "");
    }

    public static void EVENT(String code, String level) {
        context.dispatchStatusEventAsync(code, level);
    }
}
