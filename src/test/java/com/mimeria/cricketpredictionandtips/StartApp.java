/*
 * Walks the app from its launcher activity onward. It resolves the launcher intent for this
 * package and builds that activity. It then runs pending main-looper work and prints the screen's
 * class and named views. Finally it follows the next intent that screen started. The walk stops
 * when a screen starts nothing, or after ten screens, which bounds a loop between screens. Nothing
 * is asserted; the output is only for reading.
 */
package com.mimeria.cricketpredictionandtips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would and prints each screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        for (int screens = 0; intent != null && screens < 10; screens++) {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs work posted during setup, so views filled and activities started from posted
            // work are seen.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + type.getName());
            print(activity.findViewById(android.R.id.content));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    public static void print(View view) {
        // Views with no id, and the content frame itself, are skipped, but their children are
        // still printed.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // getResourceEntryName throws Resources.NotFoundException for an id that is not a
            // resource, such as one made by View.generateViewId.
            System.out.println("  " + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
