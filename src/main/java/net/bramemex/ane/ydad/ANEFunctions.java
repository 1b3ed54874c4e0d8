/*
 * Holds one FREFunction for each operation the extension exposes. Each call reads any arguments
 * and forwards to the YdAdManager singleton. It catches every Exception, so a failure is printed
 * and sent to Extension.LOG instead of reaching the runtime. Only GetSdkVersion returns a value;
 * the others return null. Init has to run before the show functions, because they use the activity
 * that init stores in the manager.
 */
package net.bramemex.ane.ydad;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ANEFunctions {

    // init
    public static class Init implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            // Expects at least two string arguments: args[0] becomes the channel id and args[1]
            // the app id. A shorter array throws ArrayIndexOutOfBoundsException before the manager
            // is called, so init is skipped and only the log shows it.
            try {
                Activity ac = context.getActivity();
                String id = args[0].getAsString();
                String appId = args[1].getAsString();

                YdAdManager.getInstance().init(ac, id, appId);
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("init::Error::" + e.getMessage());
            }

            return null;
        }
    }

    // getSdkVersion
    public static class GetSdkVersion implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            FREObject result = null;

            try {
                // If anything throws, result stays null and the caller receives null instead of a
                // version string.
                String ver = YdAdManager.getInstance().getSdkVersion();
                result = FREObject.newObject(ver);
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("init::Error::" + e.getMessage());
            }

            return result;
        }
    }

    // pause
    public static class Pause implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                // Takes no arguments. The manager does nothing when the SDK has not been built
                // yet, so calling this before init is harmless.
                YdAdManager.getInstance().pause();
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("pause::Error::" + e.getMessage());
            }

            return null;
        }
    }

    // resume
    public static class Resume implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                YdAdManager.getInstance().resume();
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("resume::Error::" + e.getMessage());
            }

            return null;
        }
    }

    // checkAndRequestPremission
    public static class CheckAndRequestPremission implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                // The manager requests permissions only when the SDK exists and its own check
                // reports them missing.
                YdAdManager.getInstance().checkAndRequestPremission();
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("checkAndRequestPremission::Error::" + e.getMessage());
            }

            return null;
        }
    }

    // showOpen
    public static class ShowOpen implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                // Returns as soon as loading starts. The ad appears later, and whether it showed,
                // closed or failed arrives as events rather than as a return value.
                YdAdManager.getInstance().showOpen();
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("open::Error::" + e.getMessage());
            }

            return null;
        }
    }

    // showInter
    public static class ShowInter implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                // Same flow as ShowOpen, for the interstitial ad type.
                YdAdManager.getInstance().showInter();
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("showInter::Error::" + e.getMessage());
            }

            return null;
        }
    }

    // showVideo
    public static class ShowVideo implements FREFunction {

        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                // Same flow as ShowOpen, for the video ad type.
                YdAdManager.getInstance().showVideo();
            } catch (Exception e) {
                e.printStackTrace();
                Extension.LOG("ShowVideo::Error::" + e.getMessage());
            }

            return null;
        }
    }
}
