// Stand-in for the ad service SDK's application hook; the SDK is not served.
package com.qy.sdk;

import android.app.Application;

public class RDCpplict {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
