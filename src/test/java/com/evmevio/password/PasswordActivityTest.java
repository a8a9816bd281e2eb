/*
 * Tests PasswordActivity as reached by tapping a row after launch and scan. It covers the name and
 * security shown, a password length set by the security type, the length spinner, copying to the
 * clipboard with a jump to Wi-Fi settings, and the ad log on back. It also checks that the
 * activity finishes at once when selectedNetwork is null, as after the process died.
 */
package com.evmevio.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PasswordActivityTest extends AppTestBase {

    /** Taps the given row of the scanned networks. */
    private PasswordActivity open(int row) throws Exception {
        // Each call builds a fresh MainActivity, delivers the scan and returns the
        // PasswordActivity started by the tap.
        MainActivity main = launch();
        deliverScan();
        main.listView.performItemClick(null, row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNetworkAndAPasswordForItsSecurity() throws Exception {
        PasswordActivity wpa = open(0);
        assertEquals("Name: HomeNet", wpa.txtName.getText().toString());
        assertEquals("Security: WPA", wpa.txtSec.getText().toString());
        // WPA gives 16 letters or digits, WEP gives 12.
        assertTrue(wpa.txtPassword.getText().toString().matches("Password: [A-Za-z0-9]{16}"));

        PasswordActivity wep = open(1);
        assertEquals("Security: WEP", wep.txtSec.getText().toString());
        assertTrue(wep.txtPassword.getText().toString().matches("Password: [A-Za-z0-9]{12}"));
    }

    @Test
    public void restoredAfterTheProcessDiedItGoesBackToTheList() {
        // A null static, as after a process restart, must make the activity finish at once.
        MainActivity.selectedNetwork = null;
        assertTrue(Robolectric.buildActivity(PasswordActivity.class).setup().get().isFinishing());
    }

    @Test
    public void generateMakesAPasswordOfTheChosenTypesLength() throws Exception {
        PasswordActivity activity = open(0);
        // Spinner positions map to these lengths in order; for example, position 3 gives 26.
        int[] lengths = {6, 12, 16, 26, 10, 20, 30};
        assertEquals(lengths.length, activity.spinner.getCount());
        for (int i = 0; i < lengths.length; i++) {
            activity.spinner.setSelection(i);
            // The selection is delivered through the looper, so the looper is idled before
            // generating, and the log is cleared so that only this click's output is seen.
            ShadowLooper.idleMainLooper();
            ShadowLog.clear();
            activity.findViewById(R.id.btn_generator).performClick();

            assertEquals(lengths[i], activity.txtPassword.getText().length());
            // MobileCore logs only for lengths of 26 or more, which are positions 3 and 6.
            assertEquals(lengths[i] >= 26, !ShadowLog.getLogsForTag("MobileCore").isEmpty());
        }
    }

    @Test
    public void copyPutsThePasswordOnTheClipboardAndBackLeaves() throws Exception {
        // Row 2 is the open network CoffeeShop.
        PasswordActivity activity = open(2);
        activity.findViewById(R.id.btn_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the field's exact text on the clipboard, opens Wi-Fi settings and shows a
        // toast.
        assertEquals(activity.txtPassword.getText().toString(), clipboard.getText().toString());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Password copied to clipboard.", ShadowToast.getTextOfLatestToast());

        ShadowLog.clear();
        // Back must log under Appnext and finish the activity.
        activity.onBackPressed();
        assertFalse(ShadowLog.getLogsForTag("Appnext").isEmpty());
        assertTrue(activity.isFinishing());
    }
}
