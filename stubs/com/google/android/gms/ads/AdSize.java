// Stand-in for AdMob's AdSize (an ad service, not rebuilt here): the one size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
