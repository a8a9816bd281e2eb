/*
 * Covers the vote dialog that MainActivity shows at launch and what the back button does, using
 * Robolectric shadows. The vote is stored in the "pref_key" preferences under "wifi_key", and
 * pressing OK writes "dialog_ok" there. Each test takes the most recent dialog from ShadowDialog
 * as the vote dialog. The ad that back opens is checked through the intent the activity started.
 */
package com.evmevio.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.quavirex.Interstitials.InterstitialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.ScanState;

public class VoteAndBackTest extends AppTestBase {

    @Test
    public void okOpensTheMarketAndRemembersTheVote() throws Exception {
        MainActivity activity = launch();
        Dialog vote = ShadowDialog.getLatestDialog();
        vote.findViewById(R.id.btn_ok).performClick();

        // getNextStartedActivity returns the intent fired by the OK click. Its data must be the
        // market details URI for this package.
        assertEquals("market://details?id=com.evmevio.password", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("dialog_ok", app.getSharedPreferences("pref_key", Context.MODE_PRIVATE).getString("wifi_key", ""));
        assertFalse(vote.isShowing());
    }

    @Test
    public void backBeforeVotingShowsTheInterstitialAndTheVoteDialogWhoseCancelLeaves() throws Exception {
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancel at launch only dismisses the dialog. The activity keeps running until the back
        // path below.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Back brings the dialog up again, possibly after queued work, so the looper is run until
        // a dialog is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());

        // A dialogMode of 1 marks the dialog shown from back. Its cancel finishes the activity,
        // which is asserted at the end of this test.
        assertEquals(1, MainActivity.dialogMode);
        assertEquals(InterstitialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterVotingShowsTheAdsThenFinishes() throws Exception {
        // commit writes synchronously, so the stored vote is in place before launch reads it.
        app.getSharedPreferences("pref_key", Context.MODE_PRIVATE).edit().putString("wifi_key", "dialog_ok").commit();
        MainActivity activity = launch();
        // Passes when no dialog was shown, or when the latest one has no OK button, meaning the
        // vote dialog was skipped.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

        activity.onBackPressed();
        Intent interstitial = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), interstitial.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // Clearing the logs makes get(0) below the first StartAppAd entry written after this
        // point.
        ShadowLog.clear();
        // Builds the interstitial from the very intent MainActivity sent, then presses back in it.
        // The test expects that to finish MainActivity and to log showAd.
        Robolectric.buildActivity(InterstitialActivity.class, interstitial).setup().get().onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").get(0).msg.contains("showAd"));
    }
}
