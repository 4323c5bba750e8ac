/*
 * Gives interstitials an AdListener whose callbacks all do nothing. Load errors and ad events are
 * ignored unless a subclass overrides them, as BannerAndFullAD does with onAdLoaded.
 */
package com.sollerio.wifibatterycharger;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class FullAdListener extends AdListener {
    private Context mContext;
    public FullAdListener(Context context){
        mContext = context;
    }

    @Override
    public void onAdLoaded(){}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // load errors are ignored
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
