/*
 * Stand-in for the MobileCore ad SDK, which is not here: it shows no ads, it logs what it was asked
 * and answers an interstitial's callback at once, as if the user had confirmed it.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class MobileCore {

    private static final String TAG = "MobileCore";

    public enum LOG_TYPE { PRODUCTION }

    public enum AD_UNITS { DIRECT_TO_MARKET, INTERSTITIAL, STICKEEZ }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
        Log.i(TAG, "init " + devHash + " " + logType + " " + Arrays.toString(adUnits));
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        Log.i(TAG, "showInterstitial");
        if (callback != null)
            callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
    }
}
