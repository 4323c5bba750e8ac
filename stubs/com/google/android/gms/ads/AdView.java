// Stand-in for AdMob (an ad service): a plain bar; loadAd reports onAdLoaded later, on the main looper unless destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Advertisement");
        setGravity(Gravity.CENTER);
        setPadding(48, 16, 48, 16);
        setTextColor(0xFF000000);
        setBackgroundColor(0xFFFFE082);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports success on the next main-looper turn, unlike AdMob, which requests an ad and
     * may report failure.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
