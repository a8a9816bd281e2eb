/*
 * Static front for the interstitial ads. init stores the activity, the developer id and the flag
 * in static fields, marks the ads enabled in private preferences, and starts an AdSession fetch
 * with those values. show hands over to AdSession only when ScanState holds prefetched items;
 * otherwise it completes the caller's callback at once. handleInstall packs an ad's identifiers
 * into a broadcast intent for InstallAppBroadcastReceiver and has AlarmManager deliver it later.
 * start reads the statics, so init must run first for a real activity to be passed on.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import broadcast.InstallAppBroadcastReceiver;

/**
 * Entry point of the interstitial ads: starts the session, shows an ad and checks installs.
 */
public class AdHelper {

    private static final String PREFS = "ad_helper";
    /**
     * Two minutes: 2 * 60 * 1000 = 120000 ms.
     */
    private static final long INSTALL_CHECK_DELAY_MS = 2 * 60 * 1000;

    /**
     * Set by init and read by start; until init runs they are null, empty and false.
     */
    private static Activity activity = null;
    private static String developerId = "";
    private static boolean ignoreDeveloperId = false;

    public interface Callback {
        void onComplete();
    }

    public static void init(Activity activity, String developerId, boolean ignoreDeveloperId) {
        AdHelper.activity = activity;
        AdHelper.developerId = developerId;
        AdHelper.ignoreDeveloperId = ignoreDeveloperId;
        // Written before start so that isEnabled reads true from then on; apply stores the change
        // asynchronously.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("enabled", true).apply();
        start(activity);
    }

    public static boolean isEnabled(Context context) {
        // Reads false until init has run at least once, since false is the default.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("enabled", false);
    }

    /** Fetches the next interstitial for the activity given to init. */
    public static void start(Context context) {
        // Passes on the statics set by init, not the context argument.
        AdSession.start(activity, developerId, ignoreDeveloperId);
    }

    public static void show(Activity activity, final Callback callback) {
        // With no prefetched ad nothing is shown and the callback runs synchronously; a null
        // callback is allowed.
        if (ScanState.getItems().isEmpty()) {
            if (callback != null) callback.onComplete();
            return;
        }
        // Otherwise the caller's callback is deferred until AdSession reports that the
        // interstitial closed.
        AdSession.showInterstitial(activity, new AdSession.Callback() {
            @Override
            public void onClose() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /** Schedules the check whether the advertised app was installed. */
    public static void handleInstall(Context context, String developerId, String packageName,
                                     String advertisingId, String countryCode) {
        Intent intent = new Intent(context, InstallAppBroadcastReceiver.class);
        intent.putExtra("developer_id", developerId);
        intent.putExtra("package_name", packageName);
        intent.putExtra("advertising_id", advertisingId);
        intent.putExtra("country_code", countryCode);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call matches the same
        // PendingIntent and replaces its extras. The alarm set with it then replaces the earlier
        // one, so only the latest check stays scheduled.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC is wall-clock time and does not wake the device; the check fires about 120000 ms
        // after this call.
        alarms.set(AlarmManager.RTC, System.currentTimeMillis() + INSTALL_CHECK_DELAY_MS, pending);
    }
}
