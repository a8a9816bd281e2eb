package unnamed;

import java.util.ArrayList;

/**
 * State of the ad session: the chosen interstitial ads and the callback to run when one closes.
 */
public class ScanState {

    public static ArrayList<AdInfo> items = new ArrayList<>();

    private static AdSession.Callback callback = null;

    public static ArrayList<AdInfo> getItems() {
        return items;
    }

    public static void clearItems() {
        items.clear();
    }

    public static void setCallback(AdSession.Callback callback) {
        ScanState.callback = callback;
    }

    public static AdSession.Callback getCallback() {
        return callback;
    }
}
