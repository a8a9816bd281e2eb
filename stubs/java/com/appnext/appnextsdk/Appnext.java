/*
 * Stand-in for the Appnext ad SDK, which is not here: it shows no ads, it only logs what it was asked.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class Appnext {

    private static final String TAG = "Appnext";

    public Appnext(Context context) {
        Log.i(TAG, "created");
    }

    public void setAppID(String appId) {
        Log.i(TAG, "setAppID " + appId);
    }

    public void showBubble() {
        Log.i(TAG, "showBubble");
    }

    public void showMoreGames() {
        Log.i(TAG, "showMoreGames");
    }
}
