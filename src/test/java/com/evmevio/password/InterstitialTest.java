/*
 * Exercises the interstitial flow against AdServer. Launch prefetches an ad into ScanState, and
 * AdHelper.show starts InterstitialActivity, which shows the ad's text and image and reports the
 * impression. A tap on install opens the market, reports a click and schedules the install check.
 * The check is driven by firing the captured alarm's PendingIntent before and after the package is
 * installed. Reports are matched by this device's advertising id because one from an earlier test
 * may still arrive.
 */
package com.evmevio.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import adserver.AdServer;
import broadcast.InstallAppBroadcastReceiver;
import com.quavirex.Interstitials.InterstitialActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdHelper;
import unnamed.AdInfo;
import unnamed.AdListParser;
import unnamed.AdvertisingIdProvider;
import unnamed.ResourceIds;
import unnamed.ScanState;

public class InterstitialTest extends AppTestBase {

    /**
     * An array so the lambdas can set it; it records whether the caller's callback ran.
     */
    private final boolean[] completed = {false};

    /** Launches the app, waits for the prefetched ad and shows it through AdHelper. */
    private InterstitialActivity showAd() throws Exception {
        MainActivity main = launch();
        // show starts the activity through the main activity, so the intent is taken from that
        // activity's shadow and the interstitial is built from it.
        AdHelper.show(main, () -> completed[0] = true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAdAndReportsTheImpression() throws Exception {
        InterstitialActivity activity = showAd();

        assertEquals("Star Notes", ((TextView) activity.findViewById(ResourceIds.IdRes.tvAppTitle)).getText());
        assertEquals("Notes that follow you everywhere.", ((TextView) activity.findViewById(ResourceIds.IdRes.tvDescription)).getText());
        // The image loads asynchronously, so the looper runs until the view has a drawable.
        idleUntil(() -> ((ImageView) activity.findViewById(ResourceIds.IdRes.ivIconHd)).getDrawable() != null);
        String advertisingId = AdvertisingIdProvider.get(app).getId();
        // The impression is sent in the background; matching on the advertising id skips a late
        // report from another test.
        idleUntil(() -> reported("report_impression", advertisingId) != null);
        Map<String, String> impression = reported("report_impression", advertisingId);
        assertEquals("1", impression.get("id_developer"));
        assertEquals("com.example.notes", impression.get("package_name"));
        // The country code must equal the prefetched item's and be two capital letters, such as
        // DE.
        assertEquals(ScanState.items.get(0).getCountryCode(), impression.get("country_code"));
        assertTrue(impression.get("country_code").matches("[A-Z]{2}"));
    }

    @Test
    public void imageMissingFromTheStoreIsDownloaded() throws Exception {
        MainActivity main = launch();
        // Replaces the prefetched ad with one whose image, ad_two.png, is not stored yet, so
        // showing it must download the image.
        ScanState.items.set(0, new AdInfo("Block Puzzle", "2", "com.example.puzzle", "ad_two.png", "", "", "DE"));
        AdHelper.show(main, null);
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        idleUntil(() -> ((ImageView) activity.findViewById(ResourceIds.IdRes.ivIconHd)).getDrawable() != null);
        // The downloaded image must also be written whole to the store.
        idleUntil(() -> imageStored("ad_two.png"));
    }

    /** The report of this install: one of an earlier test may still reach the server. */
    private static Map<String, String> reported(String tag, String advertisingId) {
        // Returns the first report with this advertising id, or null when there is none.
        for (Map<String, String> report : AdServer.posted(tag))
            if (advertisingId.equals(report.get("advertising_id"))) return report;
        return null;
    }

    @Test
    public void installOpensTheMarketReportsTheClickAndChecksTheInstallLater() throws Exception {
        InterstitialActivity activity = showAd();
        // The install tap must open the market, post a click and schedule the check alarm.
        activity.findViewById(ResourceIds.IdRes.btnInstall).performClick();

        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        idleUntil(() -> !AdServer.posted("report_click").isEmpty());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm check = shadowOf(alarms).getNextScheduledAlarm();
        // The check lies in the future and its intent carries the advertised package.
        assertTrue(check.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals("com.example.notes", shadowOf(check.operation).getSavedIntent().getStringExtra("package_name"));
    }

    @Test
    public void installCheckReportsOnlyAnInstalledAppAndFetchesTheNextAd() throws Exception {
        launch();
        // Schedules the check directly with known values, for example country DE.
        AdHelper.handleInstall(app, "1", "com.example.notes", "ad-id", "DE");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm check = shadowOf(alarms).getNextScheduledAlarm();

        // A bare broadcast and a first alarm firing, both while the package is absent, must report
        // nothing.
        app.sendBroadcast(new Intent(app, InstallAppBroadcastReceiver.class));
        check.operation.send();
        ShadowLooper.idleMainLooper();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Fetches counted before the second firing, so that a new fetch afterwards can be told
        // apart.
        int fetches = AdServer.posted("get_interstitial").size();
        // The second firing happens with the package now installed.
        check.operation.send();

        idleUntil(() -> !AdServer.posted("report_install").isEmpty() && AdServer.posted("get_interstitial").size() > fetches
                && !ScanState.getItems().isEmpty());
        // Exactly one install report proves the earlier deliveries sent none; its country comes
        // from the scheduled intent.
        assertEquals(1, AdServer.posted("report_install").size());
        assertEquals("DE", AdServer.posted("report_install").get(0).get("country_code"));
    }

    @Test
    public void callerCallbackRunsWhenTheAdClosesOrAtOnceWithoutAd() throws Exception {
        InterstitialActivity activity = showAd();
        // Closing must run the caller's callback and finish the activity.
        activity.findViewById(ResourceIds.IdRes.ivClose).performClick();
        assertTrue(completed[0] && activity.isFinishing());

        completed[0] = false;
        // With no items, show must complete at once without starting an activity.
        ScanState.clearItems();
        AdHelper.show(activity, () -> completed[0] = true);
        assertTrue(completed[0]);
    }

    @Test
    public void malformedAdListGivesNoAds() {
        // Non-JSON text and an object lacking fields both yield an empty list, because any
        // JSONException clears what was parsed so far.
        assertTrue(AdListParser.parse("<html>busy</html>").isEmpty());
        assertTrue(AdListParser.parse("[{\"title\": \"no other fields\"}]").isEmpty());
    }
}
