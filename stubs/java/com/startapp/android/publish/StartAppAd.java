/*
 * Stand-in for the StartApp ad SDK, which is not here: it shows no ads, it only logs what it was asked.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
        Log.i(TAG, "created");
    }

    public static void init(Activity activity, String developerId, String appId) {
        Log.i(TAG, "init " + developerId + " " + appId);
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "showSplash");
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }
}
