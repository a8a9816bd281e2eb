/*
 * Launches MainActivity through the base class's launch, prints a text snapshot of the screen,
 * delivers a Wi-Fi scan with deliverScan, and prints a second snapshot. Each snapshot lists the
 * toolbar title, the text of every dialog still showing, the text of each list row, and the title
 * of the first ScanState item.
 */
package com.evmevio.password;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ScanState;

/** Starts the app as the phone's launcher does and prints what its screen shows (see README). */
public class Start extends AppTestBase {

    @Test
    public void startTheApp() throws Exception {
        MainActivity activity = launch();
        print(activity, "started");
        deliverScan();
        print(activity, "after the Wi-Fi scan");
    }

    private static void print(MainActivity activity, String when) {
        System.out.println("== " + when);
        System.out.println("title: " + activity.toolbar.getTitle());
        // ShadowDialog keeps dialogs that have already been dismissed, so the isShowing check
        // limits the output to those still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        ListView list = activity.listView;
        for (int i = 0; i < list.getCount(); i++)
            System.out.println("row: " + texts(list.getAdapter().getView(i, null, list)));
        System.out.println("interstitial ready: " + ScanState.items.get(0).getTitle());
    }

    /**
     * Walks the views depth first. A TextView gives its own text, and a ViewGroup joins its
     * children's non-empty texts with " | ". Any other view gives "". For example, a group holding
     * TextViews "A", "" and "B" gives "A | B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.append(texts.length() > 0 ? " | " : "").append(text);
        }
        return texts.toString();
    }
}
