/*
 * Wraps the third-party ad SDK behind a lazily created singleton. init stores the activity,
 * channel id and app id, then builds the SDK, whose success or failure is reported back as an
 * extension event. The lifecycle and permission methods look the SDK up on each call and do
 * nothing while it is absent. Each show method creates a fresh ad view, loads it, and shows it
 * from the load callback. Its show, close, click and error callbacks become Extension.EVENT calls
 * tagged with the ad type. The show methods rely on init having set the activity first.
 */
package net.bramemex.ane.ydad;

import android.app.Activity;
import android.os.Handler;

import com.qy.sdk.Interfaces.ISDKinitialize;
import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.RDCpplict;
import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;
import com.qy.sdk.rds.InterView;
import com.qy.sdk.rds.SplashView;
import com.qy.sdk.rds.VideoView;

public class YdAdManager {

    private static YdAdManager _instance;
    /**
     * Null until init runs; every ad view receives it in setInterface.
     */
    private Activity _mainActivity;
    private String _appId;
    private String _channelId;

    private Handler _sdkHandler;

    private InterView _interView;
    private VideoView _videoAd;
    private SplashView _splashView;

    /**
     * Creates the instance on first call and returns that same object afterwards. The field is
     * assigned only here, so values stored by init persist across contexts.
     */
    public static YdAdManager getInstance() {
        if (_instance == null) {
            _instance = new YdAdManager();
        }
        return _instance;
    }

    public void init(Activity ac, String channelId, String appId) {
        _mainActivity = ac;
        _channelId = channelId;
        _appId = appId;

        // A no-argument Handler binds to the calling thread's Looper, so init has to run on a
        // thread that has one, such as the main thread.
        _sdkHandler = new Handler();

        RDCpplict.init(ac.getApplication());

        // init returns nothing. The outcome is known only through the two callbacks below, which
        // send YdAdEvent_AD_INIT_OK or YdAdEvent_AD_INIT_FAIL.
        RDSDK.create().setActivity(ac).setAppId(appId).setChannel(
                channelId).setHandler(new Handler()).setSDKInitialize(new ISDKinitialize() {

            @Override
            public void initSucceed(RDSDK sdk) {
                System.out.println("SDK初始化完成");
                Extension.EVENT("YdAdEvent_AD_INIT_OK");
            }

            @Override
            public void initError(ErrorCode errorCode) {
                System.out.println("SDK初始化失败");
                Extension.EVENT("YdAdEvent_AD_INIT_FAIL");
            }
        }).build();

    }

    public String getSdkVersion() {
        RDSDK sdk = RDSDK.getSdk();
        // Before the SDK exists this returns the text "null", not a Java null, so callers always
        // get a string to wrap.
        return sdk == null ? "null" : sdk.getVersion();
    }

    public void checkAndRequestPremission() {
        RDSDK sdk = RDSDK.getSdk();
        // Before init the SDK lookup yields null and no request is made.
        if (sdk != null && !sdk.checkSelfPermission()) {
            sdk.requestPermissions();
        }
    }

    public void dispose() {

    }

    public void pause() {
        RDSDK sdk = RDSDK.getSdk();
        // The null check makes pause and resume no-ops when they are called before the SDK is
        // built.
        if (sdk != null) {
            sdk.onPause();
        }
    }

    public void resume() {
        RDSDK sdk = RDSDK.getSdk();
        if (sdk != null) {
            sdk.onResume();
        }
    }

    /**
     * Each call replaces the previous splash view. The callbacks act on their own view, so a second
     * call before the first load finishes leaves the older view to show when it is loaded.
     */
    public void showOpen() {
        SplashView splashView = new SplashView();
        _splashView = splashView;
        _splashView.setInterface(_mainActivity, new RDInterface() {
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                // If the SDK reports success but the view is not ready, it loads again. This can
                // repeat until isReady returns true or an error arrives.
                if (splashView.isReady()) {
                    splashView.show();
                } else {
                    splashView.load();
                }
            }

            @Override
            public void onShow() {
                super.onShow();
                System.out.println("openad.onShow");
                // The event name plus an ad type tag lets one listener tell the open, interstitial
                // and video ads apart.
                Extension.EVENT("YdAdEvent_AD_SHOW", "ADTYPE_OPEN");
            }

            @Override
            public void onClose() {
                super.onClose();
                System.out.println("openad.onClose");
                Extension.EVENT("YdAdEvent_AD_CLOSE", "ADTYPE_OPEN");
            }

            @Override
            public void onClick() {
                System.out.println("openad.onClick");
                Extension.EVENT("YdAdEvent_AD_CLICK", "ADTYPE_OPEN");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                System.out.println("openad.onError: " + msg);
                // One event is sent with no message; msg only goes to standard output.
                Extension.EVENT("YdAdEvent_AD_ERROR", "ADTYPE_OPEN");
            }
        });
        _splashView.load();
    }

    public void showInter() {
        // Same load-then-show flow as showOpen: a new view is made on each call. Its callbacks use
        // the local interView, so replacing the field later does not redirect them.
        InterView interView = new InterView();
        _interView = interView;
        _interView.setInterface(_mainActivity, new RDInterface() {
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (interView.isReady()) {
                    interView.show();
                } else {
                    interView.load();
                }
            }

            @Override
            public void onShow() {
                super.onShow();
                System.out.println("interad.onShow");
                Extension.EVENT("YdAdEvent_AD_SHOW", "ADTYPE_INTER");
            }

            @Override
            public void onClose() {
                super.onClose();
                System.out.println("interad.onClose");
                Extension.EVENT("YdAdEvent_AD_CLOSE", "ADTYPE_INTER");
            }

            @Override
            public void onClick() {
                System.out.println("interad.onClick");
                Extension.EVENT("YdAdEvent_AD_CLICK", "ADTYPE_INTER");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                System.out.println("interad.onError: " + msg);
                Extension.EVENT("YdAdEvent_AD_ERROR", "ADTYPE_INTER");
            }
        });
        _interView.load();
    }

    public void showVideo() {
        // Same flow again for video. onLoadSuccess is declared last here, but when each callback
        // fires depends on the SDK, not on the order of declaration.
        VideoView videoAd = new VideoView();
        _videoAd = videoAd;
        _videoAd.setInterface(_mainActivity, new RDInterface() {

            @Override
            public void onShow() {
                super.onShow();
                System.out.println("videoad.onShow");
                Extension.EVENT("YdAdEvent_AD_SHOW", "ADTYPE_VIDEO");
            }

            @Override
            public void onClose() {
                super.onClose();
                System.out.println("videoad.onClose");
                Extension.EVENT("YdAdEvent_AD_CLOSE", "ADTYPE_VIDEO");
            }

            @Override
            public void onClick() {
                System.out.println("videoad.onClick");
                Extension.EVENT("YdAdEvent_AD_CLICK", "ADTYPE_VIDEO");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (videoAd.isReady()) {
                    videoAd.show();
                } else {
                    videoAd.load();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                System.out.println("videoad.onError: " + msg);
                Extension.EVENT("YdAdEvent_AD_ERROR", "ADTYPE_VIDEO");
            }
        });
        _videoAd.load();
    }
}
