package com.evmevio.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ScanState;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launchShowsTheScannedNetworks() throws Exception {
        MainActivity activity = launch();
        System.out.println("title " + activity.toolbar.getTitle());
        for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("dialog " + d + " " + d.isShowing());
        deliverScan();
        ListView list = activity.listView;
        System.out.println("rows " + list.getCount());
        idleUntil(() -> !ScanState.getItems().isEmpty());
        System.out.println("ad " + ScanState.getItems().get(0).getTitle());
        idleUntil(() -> new File(app.getFilesDir(), "ad_one.png").isFile());
    }
}
