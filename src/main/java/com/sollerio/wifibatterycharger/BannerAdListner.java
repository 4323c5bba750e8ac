/*
 * Banner ad callback that tells the owning screen, through its handler, once a banner has loaded.
 */
package com.sollerio.wifibatterycharger;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

public class BannerAdListner extends AdListener {
    private Context mContext;
    private Handler mHandler;

    public BannerAdListner(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onAdLoaded() {      // shows the banner's frame
        // Message code 121 must match what the handler's owner checks for; sendEmptyMessage queues
        // it on the handler's looper rather than acting here.
        mHandler.sendEmptyMessage(121);
    }
}
