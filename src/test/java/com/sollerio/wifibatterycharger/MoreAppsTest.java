/*
 * Tests of the more-apps lists against the local MoreAppsServer: the start screen and the exit
 * screen show apps from a list held in static CC fields, and each logo click must start a view
 * intent to a store link. The server starts once per class, and each test resets the CC fetch
 * state. Waits poll with real sleeps because the reply arrives on another thread.
 */
package com.sollerio.wifibatterycharger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import moreapps.MoreAppsServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Prefix of every expected link; tests append the app name they expect.
     */
    static final String APP = "market://details?id=com.example.";

    @BeforeClass
    public static void server() throws Exception {
        MoreAppsServer.start();
    }

    @Before
    public void firstLaunch() {
        // Resets the fetch state so each test starts as a first launch with nothing listed.
        CC.fetchNeeded = true;
        CC.offlineAtStart = 0;
        CC.liveMoreAppDatas = null;
    }

    static void idleUntilListed() throws InterruptedException {
        // Polls up to 100 times, advancing the looper 100 ms and sleeping 50 ms each time,
        // stopping as soon as the list is set; when offline it runs the full five seconds.
        for (int i = 0; i < 100 && CC.liveMoreAppDatas == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Clicks every touchable view inside the grid in layout order and collects the data URI of
     * each ACTION_VIEW intent started, so the links come back in grid order.
     */
    static ArrayList<String> links(Activity activity, int grid) {
        ArrayList<String> links = new ArrayList<>();
        ArrayList<View> logos = new ArrayList<>();
        activity.findViewById(grid).addTouchables(logos);
        for (View logo : logos) {
            logo.performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            links.add(view.getDataString());
        }
        return links;
    }

    @Test
    public void onlineLaunchShowsEvenIndexedAppsAndTheirLinks() throws Exception {
        StartApps start = Robolectric.setupActivity(StartApps.class);
        idleUntilListed();
        // Five apps arrive, and the start grid shows those at indexes 0, 2 and 4, three in all.
        assertEquals(5, CC.liveMoreAppDatas.size());
        ViewGroup grid = start.findViewById(R.id.recycler_more);
        assertEquals(3, grid.getChildCount());
        assertEquals(Arrays.asList(APP + "torch", APP + "notes", APP + "weather"), links(start, R.id.recycler_more));
    }

    @Test
    public void offlineLaunchMakesNoRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline: no request is made, offlineAtStart becomes 1 and
        // both grids stay empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartApps start = Robolectric.setupActivity(StartApps.class);
        idleUntilListed();
        assertNull(CC.liveMoreAppDatas);
        assertEquals(1, CC.offlineAtStart);
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.recycler_more)).getChildCount());
        start.onBackPressed();
        // The exit screen is built from the intent the back press started, as the app itself would
        // open it.
        MoreApps more = Robolectric.buildActivity(MoreApps.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals(0, ((ViewGroup) more.findViewById(R.id.recycler_start)).getChildCount());
    }

    @Test
    public void backShowsExitScreenWithOddIndexedApps() throws Exception {
        StartApps start = Robolectric.setupActivity(StartApps.class);
        idleUntilListed();
        start.onBackPressed();
        assertTrue(start.isFinishing());
        Intent exit = shadowOf(start).getNextStartedActivity();
        assertEquals(MoreApps.class.getName(), exit.getComponent().getClassName());

        MoreApps more = Robolectric.buildActivity(MoreApps.class, exit).setup().get();
        // The exit grid shows the other two of the five apps, at indexes 1 and 3.
        assertEquals(Arrays.asList(APP + "compass", APP + "timer"), links(more, R.id.recycler_start));

        // Back on the exit screen does not finish it; only No, which returns to StartApps, or Yes,
        // which finishes with nothing started, leaves it.
        more.onBackPressed();
        assertFalse(more.isFinishing());
        more.findViewById(R.id.iv_no).performClick();
        assertEquals(StartApps.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());

        // A screen created without an intent still handles Yes.
        MoreApps again = Robolectric.setupActivity(MoreApps.class);
        again.findViewById(R.id.iv_yes).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
