package com.evmevio.password;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import adserver.AdServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import unnamed.AdSession;
import unnamed.BitmapStore;
import unnamed.ScanState;

/** Runs the app as the phone would: the ad server stand-in up, the statics of the last run reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAdServer() throws Exception {
        AdServer.start();
        AdServer.requests.clear();
    }

    @After
    public void endAdSession() {
        AdSession.start(null, "", false);
        ScanState.setCallback(null);
    }

    /** Starts the manifest's launcher activity as the launcher does. */
    protected MainActivity start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(type, launcher).setup().get();
    }

    /** Starts the app and waits for its interstitial prefetch, so that nothing of it reaches the next test. */
    protected MainActivity launch() throws Exception {
        MainActivity activity = start();
        idleUntil(() -> !ScanState.getItems().isEmpty() && imageStored(ScanState.items.get(0).getImageName()));
        return activity;
    }

    /** Whether the image is stored whole; Robolectric's decoder throws on a file still being written. */
    protected boolean imageStored(String name) {
        try {
            return new BitmapStore(app).loadBitmap(name) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Answers the Wi-Fi scan with the networks of stubs/scan.tsv. */
    protected void deliverScan() throws Exception {
        List<ScanResult> results = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/scan.tsv"))) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\t");
            results.add(ShadowScanResult.newInstance(f[0], f[1], f[2], Integer.parseInt(f[3]), Integer.parseInt(f[4])));
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the background work of the app has done what is asked. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
