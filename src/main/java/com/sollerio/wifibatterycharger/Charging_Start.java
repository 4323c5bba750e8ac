/*
 * Shows the battery percentage with an on/off toggle, plus a banner and interstitials. onCreate
 * requests one interstitial per process, adds a banner when online, and registers a one-shot
 * receiver that reads the level and picks a battery image. On swaps the still image for an
 * animated GIF and pulses the percentage. Off restores the image for the level read at launch.
 * Reaching exactly 100 percent on either path opens Complete_Charge and closes this screen. Back
 * leads to MoreApps.
 */
package com.sollerio.wifibatterycharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Charging_Start extends AppCompatActivity {
    private TextView batteryTxt;
    private GifImage gifImage;
    ImageView on, off, charge;
    int rawlevel;
    int scale;
    int level;
    int n1;
    int text1;
    FrameLayout adBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, so both window calls are made
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_start);

        // CC.firstFullAd is static, so this interstitial is requested only on the first creation
        // of this screen in the process, not on later visits.
        if (CC.firstFullAd) {
            CC.firstFullAd = false;
            BannerAndFullAD.loadFullScreenAd(getApplicationContext());
        }
        adBar = (FrameLayout) findViewById(R.id.adBar);
        if (BannerAndFullAD.isNetworkAvailable(getApplicationContext())) {
            BannerAndFullAD.LoadBannerAd(adBar, getApplicationContext());
        }

        batteryTxt = (TextView) findViewById(R.id.battery_per);
        batteryLevel();
        gifImage = (GifImage) findViewById(R.id.GifImageView_charg);
        charge = (ImageView) findViewById(R.id.charging);
        on = (ImageView) findViewById(R.id.on);
        off = (ImageView) findViewById(R.id.off);
        charge.setVisibility(View.VISIBLE);
        on.setVisibility(View.VISIBLE);
        off.setVisibility(View.INVISIBLE);

        batteryTxt.clearAnimation();
        on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both toggles count toward the CC threshold, so with the default bounds an
                // interstitial appears on the seventh or eighth press.
                BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
                on.setVisibility(View.INVISIBLE);
                off.setVisibility(View.VISIBLE);
                charge.setVisibility(View.INVISIBLE);
                gifImage.setVisibility(View.VISIBLE);
                gifImage.setGifImageResource(R.drawable.battery);
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
                batteryTxt.startAnimation(anim);

            }
        });

        off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BannerAndFullAD.loadFullScreenAdByCounter(getApplicationContext());
                off.setVisibility(View.INVISIBLE);
                on.setVisibility(View.VISIBLE);
                batteryTxt.clearAnimation();

                charge.setVisibility(View.VISIBLE);
                // Uses level as it was read once in onCreate. It is not re-read here, so a level
                // that reached 100 since launch is not seen.
                if (level <= 25) {
                    charge.setImageResource(R.drawable.b25);
                } else if (level <= 50) {
                    charge.setImageResource(R.drawable.b50);
                } else if (level <= 75) {
                    charge.setImageResource(R.drawable.b75);
                } else if (level <= 99) {
                    charge.setImageResource(R.drawable.b99);
                } else if (level == 100) {
                    charge.setImageResource(R.drawable.b100);
                    Intent i = new Intent(Charging_Start.this, Complete_Charge.class);
                    startActivity(i);
                    finish();
                }
                gifImage.setVisibility(View.INVISIBLE);
            }
        });
    }

    //-----------------------------BROADCAST RECEIVER----------------------------------------
    private void batteryLevel() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state. Unregistering on first receipt turns this into a single read rather than
        // a live feed.
        BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                rawlevel = intent.getIntExtra("level", -1);
                scale = intent.getIntExtra("scale", -1);

                level = -1;
                if (rawlevel >= 0 && scale > 0) {
                    // Example: level 45 on scale 50 gives 4500 / 50 = 90. A missing extra or a
                    // scale of 0 leaves -1, which shows "-1%" and selects the b25 image.
                    level = (rawlevel * 100) / scale;
                }
                batteryTxt.setText(level + "%");
                img_setting();
            }
        };
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryLevelReceiver, batteryLevelFilter);
    }

    /**
     * Upper bounds are inclusive: 0-25 gives b25, 26-50 b50, 51-75 b75 and 76-99 b99. Only exactly
     * 100 opens Complete_Charge.
     */
    private void img_setting() {
        // battery image for the current level
        if (level <= 25) {
            charge.setImageResource(R.drawable.b25);
        } else if (level <= 50) {
            charge.setImageResource(R.drawable.b50);
        } else if (level <= 75) {
            charge.setImageResource(R.drawable.b75);
        } else if (level <= 99) {
            charge.setImageResource(R.drawable.b99);
        } else if (level == 100) {
            charge.setImageResource(R.drawable.b100);
            Intent i = new Intent(Charging_Start.this, Complete_Charge.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner lives in static fields of BannerAndFullAD, so it is destroyed and both
        // references cleared here to drop this screen's views. The next LoadBannerAd builds fresh
        // ones.
        if (BannerAndFullAD.adView != null) {
            BannerAndFullAD.adView.destroy();
        }
        BannerAndFullAD.adView = null;
        BannerAndFullAD.bannerHandler = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen as usual, and MoreApps is then opened in its place.
        super.onBackPressed();
        startActivity(new Intent(this, MoreApps.class));
        finish();
    }
}
