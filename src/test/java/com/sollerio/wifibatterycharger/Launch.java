/*
 * Drives the app as a user would and dumps the result. Each started intent is built into an
 * activity by Robolectric and given a battery broadcast, and the main looper is advanced in 100 ms
 * steps with real sleeps so the local more-apps server's replies can arrive. Intents without a
 * component are printed, not opened. The last activity's visible views are printed and drawn to a
 * PNG.
 */
package com.sollerio.wifibatterycharger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The start, not a test: mvn test -Dtest=Launch opens the manifest's launcher activity with the more-apps
 *  server answering, taps the views named in -Dtaps (ids, or back) with the battery at -Dlevel percent,
 *  prints what the screen shows and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Visible more-app logos, counted by print as it walks the view tree.
     */
    private int apps;

    @Test
    public void start() throws Exception {
        MoreAppsServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Waits up to 40 idle steps, about four seconds of real sleep, for the more-apps list; if
        // it never arrives the loop simply ends.
        for (int i = 0; i < 40 && CC.liveMoreAppDatas == null; i++) {
            idle();
        }
        // An empty -Dtaps splits into one empty string, which is skipped, so no tap is made.
        for (String tap : System.getProperty("taps", "").split(",")) {       // e.g. -Dtaps=iv_start,on -Dlevel=60
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (!tap.isEmpty()) {
                // Names from -Dtaps are resolved to ids of the app's package at run time, so any
                // view id in the layouts can be tapped.
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            }
            idle();
            // Follows each activity the tap started, polling whichever activity is current; an
            // intent with no component, such as a store link, is only printed.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; idle()) {
                if (next.getComponent() == null) {
                    System.out.println("Opens " + next.getDataString());
                } else {
                    activity = open(next);
                }
            }
        }
        // Twenty more steps let queued work and server replies settle before the screen is read.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(screen);
        System.out.println("Apps in the grid: " + apps);
        System.out.println("Full-screen ads shown: " + ShadowLog.getLogsForTag("InterstitialAd").size());
        // NATIVE graphics mode lets drawing fill the bitmap with real pixels, sized from the
        // laid-out decor view.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));        // starts the logos' cross-fade, drawn again once it has run
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Builds and fully sets up the activity named by the intent's component, passing the intent
     * itself, then reports the battery at -Dlevel percent (default 60) of 100.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", Integer.getInteger("level", 60)).putExtra("scale", 100));
        return activity;
    }

    private static void idle() throws InterruptedException {
        // Advancing the looper's clock alone does not wait for server answers handled on real
        // threads, so each step also sleeps 100 ms of real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    private void print(View view) {
        // A view that is not visible is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids whose top byte is 0x7f belong to the app's own resources, so only they have entry
        // names; other views print only when they show text.
        boolean named = view.getId() >>> 24 == 0x7f;
        if (named || view instanceof TextView) {
            // Adds one for each visible logo, giving the count printed as the apps in the grid.
            apps += view.getId() == R.id.more_app_thumbnail ? 1 : 0;
            System.out.println("  " + (named ? view.getResources().getResourceEntryName(view.getId()) : "(no id)")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
