/*
 * Every test starts from a fresh activity, context and function map, and checks only what the
 * application would see: return values, recorded status events, log lines under Extension.TAG,
 * permission requests and views on the content. Init results and ad callbacks are posted to the
 * main looper, so call idles it before anything is checked.
 */
package net.bramemex.ane.ydad;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.qy.sdk.RDSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/** Each function runs as the AIR runtime joins them: through Extension, its context and the name. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

    private Activity activity;
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void setUp() throws Exception {
        // Clears the static singletons YdAdManager._instance and RDSDK.sdk by reflection;
        // otherwise a successful init in one test would leave RDSDK.getSdk non-null and the
        // before-init tests would depend on run order.
        for (Field shared : new Field[] {
                YdAdManager.class.getDeclaredField("_instance"), RDSDK.class.getDeclaredField("sdk")}) {
            shared.setAccessible(true);
            shared.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension extension = new Extension();
        extension.initialize();
        // This context also becomes the one Extension.EVENT writes to, so this test's events land
        // in context.statusEvents.
        context = extension.createContext("");
        context.setActivity(activity);
        functions = context.getFunctions();
    }

    private FREObject call(String name, String... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = FREObject.newObject(args[i]);
        }
        FREObject result = functions.get(name).call(context, objects);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private List<String> events() {
        List<String> events = new ArrayList<String>();
        for (String[] event : context.statusEvents) {
            // Joins code and level with a space; an empty level leaves a trailing space, as in the
            // expected "YdAdEvent_AD_INIT_OK ".
            events.add(event[0] + " " + event[1]);
        }
        return events;
    }

    @Test
    public void initReportsItsOutcomeAsAnEvent() {
        // Only the first init succeeds; an empty second argument fails RDSDK.build's check, and
        // the one-argument call returns null and adds no event, leaving two events and a first log
        // line starting init::Error::.
        assertNull(call("init", "channel", "app"));
        call("init", "channel", "");
        assertNull(call("init", "channel"));
        assertEquals(List.of("YdAdEvent_AD_INIT_OK ", "YdAdEvent_AD_INIT_FAIL "), events());
        assertTrue(ShadowLog.getLogsForTag(Extension.TAG).get(0).msg.startsWith("init::Error::"));
    }

    @Test
    public void getSdkVersionGivesNullTextUntilInit() {
        // Before init the result is the text null, not a null object.
        assertEquals("null", call("getSdkVersion").getAsString());
        call("init", "channel", "app");
        assertEquals(RDSDK.getSdk().getVersion(), call("getSdkVersion").getAsString());
    }

    @Test
    public void pauseAndResumeReachTheSdkOnlyAfterInit() {
        call("pause");
        call("resume");
        // No log line before init; after init the SDK's paused flag follows each call.
        assertTrue(ShadowLog.getLogsForTag(Extension.TAG).isEmpty());
        call("init", "channel", "app");
        call("pause");
        assertTrue(RDSDK.getSdk().isPaused());
        call("resume");
        assertFalse(RDSDK.getSdk().isPaused());
    }

    @Test
    public void checkAndRequestPremissionAsksOnlyForPermissionsNotHeld() {
        call("init", "channel", "app");
        // With READ_PHONE_STATE granted, only WRITE_EXTERNAL_STORAGE should be asked for; once
        // both are held the second call must make no new request, so the last request stays the
        // same object.
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        call("checkAndRequestPremission");
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        call("checkAndRequestPremission");
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void adsShowThenReportClickAndCloseOnATap() {
        call("init", "channel", "app");
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (String ad : new String[] {"showOpen", "showInter", "showVideo"}) {
            call(ad);
            // Each tap removes the ad's view, so every new ad is the only child and none remain
            // after the loop.
            assertEquals(1, content.getChildCount());
            content.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, content.getChildCount());
        List<String> expected = new ArrayList<String>(List.of("YdAdEvent_AD_INIT_OK "));
        for (String type : new String[] {"ADTYPE_OPEN", "ADTYPE_INTER", "ADTYPE_VIDEO"}) {
            for (String code : new String[] {"SHOW", "CLICK", "CLOSE"}) {
                expected.add("YdAdEvent_AD_" + code + " " + type);
            }
        }
        assertEquals(expected, events());
    }

    @Test
    public void anAdAskedForTwiceWhileLoadingShowsBothViews() {
        // Not attached to a window, so no layout pass is queued between the loads.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        context.setActivity(activity);
        call("init", "channel", "app");
        for (String ad : new String[] {"showOpen", "showInter", "showVideo"}) {
            // Both calls run before the looper is stepped, so two requests for the same ad
            // overlap; two runOneTask steps run their posted tasks, and six views at the end mean
            // every request put up its own view.
            functions.get(ad).call(context, new FREObject[0]);
            functions.get(ad).call(context, new FREObject[0]);
            shadowOf(Looper.getMainLooper()).runOneTask();
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(6, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adsReportAnErrorBeforeInit() {
        call("showOpen");
        call("showInter");
        call("showVideo");
        // Before init each show function reports AD_ERROR with its ad type as the level, since
        // RDSDK.getSdk is still null when the ad loads.
        assertEquals(List.of("YdAdEvent_AD_ERROR ADTYPE_OPEN", "YdAdEvent_AD_ERROR ADTYPE_INTER",
                "YdAdEvent_AD_ERROR ADTYPE_VIDEO"), events());
    }
}
