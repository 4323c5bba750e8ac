/*
 * Holds static state and constants shared across the app's screens. These cover the interstitial
 * call counter and its bounds, the flags that decide whether the promoted-app list must be
 * fetched, the cached list, and the server address and JSON keys used to fetch it.
 */
package com.sollerio.wifibatterycharger;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {

    public static ArrayList<String> splashIMG;
    public static ArrayList<String> moreIMG;
    public static ArrayList<String> moreId;

    public static boolean firstFullAd = true;
    public static boolean flag2 = true;
    public static int startAd = 0;
    public static int minBig = 7;
    public static int maxBig = 8;
    public static int height;
    public static int width;
    public static int counter = 0;
    public static boolean gcmflag = true;
    public static int splashTotal = 0;
    public static int moreTotal = 0;
    /**
     * Cleared when StartApps starts a fetch and set back to true on any failure, so a later visit
     * retries.
     */
    public static boolean fetchNeeded = true;
    /**
     * Set to 1 when StartApps finds no network while a fetch is due. MoreApps then skips its grid.
     */
    public static int offlineAtStart = 0;


    public static final String BASE_URL = "http://store.example/more-apps/";
    public static final String TAG_KEY_CATEGORY = "categoryName";
    public static final String TAG_VALUE_CATEGORY = "Sample Apps";
    public static final String TAG_ARRAY = "frontlink";

    public static ArrayList<MoreAppData> liveMoreAppDatas = null;

    // random int in [min, max]
    public static int randInt(int min, int max) {
        Random rand = new Random();
        // nextInt(n) yields 0 to n-1, so adding min gives min to max inclusive. For 7 and 8 this
        // is nextInt(2)+7, which is either 7 or 8.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value", randomNum + "");
        return randomNum;
    }
}
