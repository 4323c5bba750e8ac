/*
 * Loads AdMob banner and interstitial ads for the app's screens. The current banner view,
 * interstitial and banner handler are kept in static fields shared with callers. A banner is added
 * to the caller's FrameLayout and loaded at once, but the frame is revealed only when message 121
 * reaches the handler given to the banner listener. Interstitials show themselves from their own
 * onAdLoaded callback, either on every call or only when the counter in CC hits its threshold.
 * Charging_Start destroys and clears adView and bannerHandler in its onDestroy.
 */
package com.sollerio.wifibatterycharger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD {

    /**
     * Static, so it outlives the screen that created it until that screen's onDestroy clears it.
     */
    static AdView adView;
    static InterstitialAd interstitialAd;
    static Handler bannerHandler;

    public static void LoadBannerAd(final FrameLayout frame, Context c){        //LOAD BANNER AD
        // Only a message whose what is 121 makes the frame visible. Returning false lets the
        // Handler's own handleMessage run as well.
        bannerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 121){
                    frame.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        adView = new AdView(c);
        adView.setAdUnitId(c.getResources().getString(R.string.admob_banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(c,bannerHandler));
        // Wraps the banner to its own size and centres it horizontally in the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        frame.addView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
        System.out.println("admob called");
    }

    /**
     * True only when an active network exists and reports connected. A null from
     * getActiveNetworkInfo, meaning no active network, gives false.
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkinfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkinfo != null && activeNetworkinfo.isConnected();
    }

    public static void loadFullScreenAd(final Context c){       //LOAD FULL-SCREEN AD
        interstitialAd = new InterstitialAd(c);
        interstitialAd.setAdUnitId(c.getResources().getString(R.string.admob_intersitials));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FullAdListener(c){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is checked as loaded before show, so show runs only on a ready ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public static void loadFullScreenAdByCounter(final Context c){      //LOAD FULL-SCREEN AD AFTER A COUNT OF CALLS
        CC.startAd++;
        // Each call adds one to CC.startAd. With minBig 7 and maxBig 8, the seventh call shows an
        // ad only if randInt returns 7, about half the time. Otherwise the eighth call always
        // does, since it equals maxBig. The counter restarts at 0 whenever an ad is requested.
        if (CC.startAd == CC.maxBig || CC.startAd == CC.randInt(CC.minBig,CC.maxBig)) {
            CC.startAd = 0;
            interstitialAd = new InterstitialAd(c);
            interstitialAd.setAdUnitId(c.getResources().getString(R.string.admob_intersitials));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new FullAdListener(c) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }
}
