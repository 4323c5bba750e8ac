/*
 * Robolectric tests of the charging screen, Charging_Start, driven by battery broadcasts and
 * clicks and checked through its views, the next started activity and full-screen ads. Ads are
 * counted from log lines under the InterstitialAd tag, so each check compares against a count
 * taken earlier. The static CC ad counters are reset before every test because the screens read
 * and change them.
 */
package com.sollerio.wifibatterycharger;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargingTest {

    @Before
    public void firstOpening() {
        // Each test begins as a first opening with no ad taps counted, whatever earlier tests left
        // in these static fields.
        CC.firstFullAd = true;
        CC.startAd = 0;
    }

    /**
     * The broadcast reaches the screen's receiver only once the main looper idles, so the returned
     * screen already shows the given level out of scale.
     */
    static Charging_Start charging(int level, int scale) {
        Charging_Start screen = Robolectric.setupActivity(Charging_Start.class);
        screen.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale));
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /**
     * The drawable's shadow gives the resource id the charging picture came from, so tests compare
     * ids rather than pixels.
     */
    static int picture(Charging_Start screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.charging)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Callers compare this count with one taken before, not with a fixed number.
     */
    static int fullScreenAds() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void startButtonOpensChargingScreen() {
        StartApps start = Robolectric.setupActivity(StartApps.class);
        start.findViewById(R.id.iv_start).performClick();
        assertEquals(Charging_Start.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void batteryLevelShowsPercentAndPictureOfItsBand() {
        // Rows are level, scale and expected picture: 25 is the top of the lowest band and 26
        // starts the next, while 30 of 50 is 60 percent and gives b75, so the percent, not the raw
        // level, picks the band.
        int[][] bands = {{25, 100, R.drawable.b25}, {26, 100, R.drawable.b50},
                {30, 50, R.drawable.b75}, {99, 100, R.drawable.b99}};
        for (int[] band : bands) {
            Charging_Start screen = charging(band[0], band[1]);
            // Integer division gives the shown text, for example 30 * 100 / 50 = 60, read as
            // "60%".
            assertEquals(band[0] * 100 / band[1] + "%", ((TextView) screen.findViewById(R.id.battery_per)).getText().toString());
            assertEquals(band[2], picture(screen));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // At full charge the screen starts Complete_Charge and finishes itself; the last line only
        // checks that Complete_Charge can be created.
        Charging_Start full = charging(100, 100);
        assertEquals(Complete_Charge.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        assertTrue(full.isFinishing());
        Robolectric.setupActivity(Complete_Charge.class);
    }

    @Test
    public void onPlaysAnimationOffShowsPictureAndBackExits() {
        Charging_Start screen = charging(60, 100);
        View on = screen.findViewById(R.id.on), off = screen.findViewById(R.id.off);
        GifImage gif = (GifImage) screen.findViewById(R.id.GifImageView_charg);
        TextView percent = (TextView) screen.findViewById(R.id.battery_per);

        // On hides itself and the static picture, runs the animation and animates the percent
        // text; Off undoes each of these.
        on.performClick();
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertTrue(gif.getDrawable() instanceof android.graphics.drawable.Animatable);
        assertEquals(View.INVISIBLE, on.getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.charging).getVisibility());
        assertNotNull(percent.getAnimation());

        off.performClick();
        assertEquals(View.INVISIBLE, gif.getVisibility());
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.charging).getVisibility());
        // The static picture shown after Off still matches the level, 60 percent, which falls in
        // the b75 band.
        assertEquals(R.drawable.b75, picture(screen));
        assertNull(percent.getAnimation());

        // Back leaves the charging screen for the MoreApps exit screen.
        screen.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnceLoadedAndFirstOpeningShowsFullScreenAd() {
        int before = fullScreenAds();
        // Created but not idled, so the banner's load report is still queued and the bar stays
        // hidden; idling then delivers it and lets the first-opening full-screen ad load and show
        // once.
        Charging_Start screen = Robolectric.buildActivity(Charging_Start.class).create().get();
        FrameLayout adBar = (FrameLayout) screen.findViewById(R.id.adBar);
        assertTrue(adBar.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, adBar.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, adBar.getVisibility());
        assertEquals(before + 1, fullScreenAds());

        // A second opening must show no further full-screen ad.
        charging(60, 100);
        assertEquals(before + 1, fullScreenAds());
    }

    @Test
    public void onOffTapsShowFullScreenAdWithinMaxBig() {
        Charging_Start screen = charging(60, 100);
        View on = screen.findViewById(R.id.on), off = screen.findViewById(R.id.off);
        // Two rounds check that the tap count starts again after each ad: taps alternate On and
        // Off until one ad appears, capped at CC.maxBig, and that ad must need at least CC.minBig
        // taps and leave CC.startAd at 0.
        for (int round = 0; round < 2; round++) {
            int before = fullScreenAds(), taps = 0;
            while (fullScreenAds() == before && taps < CC.maxBig) {
                (taps % 2 == 0 ? on : off).performClick();
                taps++;
                // Idling after each tap lets a queued full-screen ad load report and show before
                // the count is read again.
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(before + 1, fullScreenAds());
            assertTrue(taps >= CC.minBig);
            assertEquals(0, CC.startAd);
        }
    }
}
