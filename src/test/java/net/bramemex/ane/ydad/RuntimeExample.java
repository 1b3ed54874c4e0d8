/*
 * Builds the extension as the AIR runtime would, from the initializer named in extension.xml, then
 * replays a script of calls line by line. After each line it idles the main looper and prints only
 * what is new: events, log lines, a new permission request, then every view on the content. The
 * events and logs counters and asked carry that state between lines.
 */
package net.bramemex.ane.ydad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/**
 * Not a test: plays the AIR runtime for the calls in the file that -Dcalls names (calls.txt in
 * src/test/resources when none is) and prints what the application would see.
 * Run: mvn -q test -Dtest=RuntimeExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fails if extension.xml or its first initializer element is missing.
        String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(getClass().getResourceAsStream("/extension.xml"))
                .getElementsByTagName("initializer").item(0).getTextContent().trim();
        FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        context.setActivity(activity);
        Map<String, FREFunction> functions = context.getFunctions();
        ViewGroup content = activity.findViewById(android.R.id.content);

        int events = 0;
        int logs = 0;
        PermissionsRequest asked = null;
        String calls = System.getProperty("calls", "src/test/resources/calls.txt");
        for (String line : Files.readAllLines(Paths.get(calls))) {
            // Splits on runs of spaces, so init ch app with extra spaces between words still gives
            // three words; a blank line gives one empty word and is skipped.
            String[] words = line.trim().split(" +");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // tap clicks the view added last, the topmost one; tap with no view, or grant before
            // any request, falls through to the function lookup like any other word.
            if (words[0].equals("tap") && content.getChildCount() > 0) {
                content.getChildAt(content.getChildCount() - 1).performClick();
            } else if (words[0].equals("grant") && asked != null) {
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            } else if (functions.containsKey(words[0])) {
                FREObject[] args = new FREObject[words.length - 1];
                for (int i = 1; i < words.length; i++) {
                    // The two quote characters stand for an empty argument, which splitting on
                    // spaces could never yield.
                    args[i - 1] = FREObject.newObject(words[i].equals("\"\"") ? "" : words[i]);
                }
                FREObject result = functions.get(words[0]).call(context, args);
                // A null result prints unquoted, so it stays distinct from the text null, which
                // prints in quotes.
                System.out.println("  returns " + (result == null ? "null" : "\"" + result.getAsString() + "\""));
            } else {
                System.out.println("  nothing to do");
            }
            shadowOf(Looper.getMainLooper()).idle();

            // events only grows, so each recorded event prints once.
            for (; events < context.statusEvents.size(); events++) {
                String[] event = context.statusEvents.get(events);
                System.out.println("  event " + event[0] + " level=\"" + event[1] + "\"");
            }
            List<LogItem> logged = ShadowLog.getLogsForTag(Extension.TAG);
            for (; logs < logged.size(); logs++) {
                System.out.println("  log " + logged.get(logs).msg);
            }
            // Compared by identity: a different request object means a new permission request was
            // made during this line.
            if (shadowOf(activity).getLastRequestedPermission() != asked) {
                asked = shadowOf(activity).getLastRequestedPermission();
                System.out.println("  asks for " + Arrays.toString(asked.requestedPermissions));
            }
            for (int i = 0; i < content.getChildCount(); i++) {
                // Assumes every content child is a TextView, as the ad views are; any other view
                // would throw ClassCastException.
                System.out.println("  on screen: " + ((TextView) content.getChildAt(i)).getText());
            }
        }
    }
}
