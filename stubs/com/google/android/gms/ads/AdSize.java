// Stand-in for AdMob (an ad service): the one size asked for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
