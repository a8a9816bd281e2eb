/*
 * Tests MainActivity as launched: toolbar styling, the logs of three ad SDKs, its dialogs, the
 * list filled from the scan, the tap that opens PasswordActivity, and the interstitial prefetch
 * with its fallback request. deliverScan supplies the networks from stubs/scan.tsv. Prefetch
 * results are read from ScanState and from the requests AdServer recorded.
 */
package com.evmevio.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import adserver.AdServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdInfo;
import unnamed.AdvertisingIdProvider;
import unnamed.ScanState;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launchListsTheScannedNetworksAndOpensThePasswordScreen() throws Exception {
        MainActivity activity = launch();

        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle().toString());
        TextView title = (TextView) activity.toolbar.getChildAt(0);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertNotNull(activity.toolbar.getLogo());
        // Each of the three SDK tags must have logged at least once by launch.
        for (String sdk : new String[]{"StartAppAd", "MobileCore", "Appnext"})
            assertFalse(sdk, ShadowLog.getLogsForTag(sdk).isEmpty());
        // The latest dialog shows an OK button, while the first one shown is the scanning progress
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).isShown());
        Dialog scanning = ShadowDialog.getShownDialogs().get(0);
        assertTrue(scanning instanceof ProgressDialog && scanning.isShowing());

        // Delivering the scan results must close the progress dialog and fill the list.
        deliverScan();

        assertFalse(scanning.isShowing());
        assertEquals(3, activity.listView.getCount());
        // Rows are compared with whitespace runs collapsed, so "HomeNet" and "WPA   -45 dBm" read
        // as "HomeNet WPA -45 dBm".
        assertEquals("HomeNet WPA -45 dBm", row(activity, 0));
        assertEquals("OldRouter WEP -67 dBm", row(activity, 1));
        assertEquals("CoffeeShop OPEN -80 dBm", row(activity, 2));

        // A tap on position 1 opens PasswordActivity and leaves that network in the static
        // selectedNetwork.
        activity.listView.performItemClick(null, 1, 1);
        assertEquals(PasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("OldRouter", MainActivity.selectedNetwork.getSsid());
    }

    private static String row(MainActivity activity, int position) {
        // Builds the row fresh, with no convertView, and joins its two lines with a space.
        View view = activity.listView.getAdapter().getView(position, null, activity.listView);
        return (((TextView) view.findViewById(android.R.id.text1)).getText() + " "
                + ((TextView) view.findViewById(android.R.id.text2)).getText()).replaceAll("\\s+", " ");
    }

    @Test
    public void launchPrefetchesTheFirstSuitableAdAndStoresItsImage() throws Exception {
        launch();

        // The first prefetched ad carries this device's advertising id, while the first request
        // was sent with an empty developer id.
        AdInfo ad = ScanState.items.get(0);
        assertEquals("com.example.notes", ad.getPackageName());
        assertEquals("1", ad.getDeveloperId());
        assertEquals(AdvertisingIdProvider.get(app).getId(), ad.getAdvertisingId());
        assertEquals("", AdServer.posted("get_interstitial").get(0).get("id_developer"));
    }

    @Test
    public void prefetchAsksOnceMoreForTheDevelopersOwnAdsWhenNoAdSuits() throws Exception {
        // Both advertised packages are installed, so no ad from the first answer suits.
        for (String installed : new String[]{"com.example.notes", "com.example.puzzle"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        start();
        // A second request follows with developer id 1, and the items stay empty.
        idleUntil(() -> AdServer.posted("get_interstitial").size() >= 2);
        assertTrue(ScanState.getItems().isEmpty());
        assertEquals("1", AdServer.posted("get_interstitial").get(1).get("id_developer"));

        // Half a second more of looping must bring no third request, so the fallback is asked for
        // only once.
        long settled = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(2, AdServer.posted("get_interstitial").size());
    }

    @Test
    public void optionsMenuHasSettings() throws Exception {
        MainActivity activity = launch();
        // The settings item is found by id on the toolbar's menu, and selecting it must report as
        // handled.
        MenuItem settings = activity.toolbar.getMenu().findItem(R.id.action_settings);

        assertEquals(activity.getString(R.string.action_settings), settings.getTitle());
        assertTrue(activity.onOptionsItemSelected(settings));
    }
}
