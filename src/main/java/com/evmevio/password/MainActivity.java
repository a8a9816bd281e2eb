/*
 * Main screen that scans nearby Wi-Fi networks and lists them. onCreate starts the ad SDKs, binds
 * views, may show the rating dialog, registers a one-shot receiver for scan results and starts a
 * scan behind a progress dialog. The receiver turns each result into a WifiNetwork, dismisses the
 * dialog, unregisters itself and fills the list. Tapping a row stores that network in the static
 * selectedNetwork and opens PasswordActivity, which reads it from there. Back shows the rating
 * dialog until it has been accepted; after that it runs the ads and then finishes.
 */
package com.evmevio.password;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.appnext.appnextsdk.Appnext;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.WifiAdapter;
import unnamed.WifiNetwork;

public class MainActivity extends ActionBarActivity {

    @InjectView(R.id.list_wifi)
    ListView listView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    private WifiManager wifiManager;
    private WifiScanReceiver scanReceiver;
    private ArrayList<WifiNetwork> networks;
    private ArrayList<ScanResult> scanResults;
    /**
     * Static hand-off to PasswordActivity; in a fresh process it is null, which PasswordActivity
     * checks before using it.
     */
    public static WifiNetwork selectedNetwork;
    private WifiAdapter networkAdapter;
    private ProgressDialog progressDialog;

    public static Appnext appnextAd;
    /**
     * Tells VoteDialog where it was opened from: 0 from onCreate, where its cancel button only
     * closes the dialog; 1 from the back key, where cancel also finishes this activity.
     */
    public static int dialogMode = 0;
    public static StartAppAd startAppAd;

    private SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");


        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.DIRECT_TO_MARKET, MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.STICKEEZ);

        AdHelper.init(this, "1", true);


        setContentView(R.layout.activity_main);

        // Must follow setContentView, because the injector finds the list and toolbar in the
        // inflated layout; until this runs both fields are null.
        ButterKnife.inject(this);

        // Set a tittle on Toolbar
        toolbar.setTitle(R.string.app_name);
        // Color of title
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setLogo(R.mipmap.ic_launcher);
        setSupportActionBar(toolbar);

        prefs = getSharedPreferences("pref_key", MODE_PRIVATE);


        // Same preferences file and key that VoteDialog writes when OK is pressed; the empty
        // default makes a missing key count as not yet accepted, so a first launch shows the
        // dialog.
        if (!prefs.getString("wifi_key", "").equals("dialog_ok"))
        {
            dialogMode = 0;
            VoteDialog dialog = new VoteDialog();
            dialog.show(getSupportFragmentManager(), null);
        }

        // BUBBLE AND MORE GAMES
        appnextAd = new Appnext(this);
        appnextAd.setAppID("YOUR_APPNEXT_APP_ID");
        appnextAd.showBubble();
        appnextAd.showMoreGames();

        // STARTAPP
        startAppAd = new StartAppAd(this);
        // SHOW ADS
        startAppAd.showAd();
        startAppAd.loadAd();
        // SHOW SPLASH
        StartAppAd.showSplash(this, savedInstanceState);



        networks = new ArrayList<>();

        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        scanReceiver = new WifiScanReceiver();

        // Registered before startScan so a results broadcast sent right after the scan request is
        // received; the receiver unregisters itself after its first delivery.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        wifiManager.startScan();

        // Indeterminate and not cancelable from here; only WifiScanReceiver dismisses it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.scanning), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings)
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the adapter and click listener only when the scan found at least one network; with
     * none, the list keeps no adapter and stays empty.
     */
    private void populateList()
    {
        if (networks.size() > 0)
        {

            networkAdapter = new WifiAdapter( this, networks );
            listView.setAdapter(networkAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id)
                {
                    // Items come from networks through WifiAdapter, so each row's item is the
                    // WifiNetwork built in the receiver.
                    selectedNetwork = (WifiNetwork) parent.getItemAtPosition(position);
                    startActivity(new Intent(MainActivity.this, PasswordActivity.class));
                }
            });
        }


    }

    /**
     * Inner class so it can fill the activity's networks list, dismiss its dialog and call
     * populateList directly.
     */
    class WifiScanReceiver extends BroadcastReceiver
    {

        @SuppressLint("UseValueOf")
        @Override
        public void onReceive(Context c, Intent intent)
        {
            scanResults = (ArrayList<ScanResult>) wifiManager.getScanResults();
            for (ScanResult result : scanResults)
            {
                // WPA is checked before WEP, so a capabilities string naming both is tagged WPA,
                // and one naming neither is OPEN; for example "[WPA2-PSK-CCMP][ESS]" lowercases to
                // contain "wpa" and becomes WPA.
                if (result.capabilities.toLowerCase().contains("wpa"))
                {
                    // The signal level in dBm is stored as its decimal text, so -67 becomes "-67".
                    networks.add(new WifiNetwork(result.SSID, new Integer(result.level).toString(), result.BSSID, "WPA"));
                }
                else if (result.capabilities.toLowerCase().contains("wep"))
                {
                    networks.add(new WifiNetwork(result.SSID, new Integer(result.level).toString(), result.BSSID, "WEP"));
                }
                else
                {
                    networks.add(new WifiNetwork(result.SSID, new Integer(result.level).toString(), result.BSSID, "OPEN"));
                }
            }
            progressDialog.dismiss();
            // Nulling after unregistering lets onDestroy see the receiver is gone, since
            // unregistering a receiver twice throws IllegalArgumentException.
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
            populateList();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Still set only when the activity is left before any scan result arrived.
        if (scanReceiver != null)
            unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {


        // Until accepted, back shows an ad with no callback and opens the rating dialog in mode 1,
        // whose cancel button finishes the activity; nothing finishes it here.
        if (!prefs.getString("wifi_key", "").equals("dialog_ok"))
        {
            AdHelper.show(this, null);
            dialogMode = 1;
            VoteDialog dialog = new VoteDialog();
            dialog.show(getSupportFragmentManager(), null);
        }
        else
        {

            // Once accepted, finishing waits for AdHelper's completion callback and then for the
            // interstitial's confirmation callback.
            AdHelper.show(this, new AdHelper.Callback()
            {
                @Override
                public void onComplete()
                {
                    MobileCore.showInterstitial(MainActivity.this, new CallbackResponse()
                    {
                        @Override
                        public void onConfirmation(CallbackResponse.TYPE type)
                        {
                            MainActivity.this.finish();
                        }
                    });
                    // SHOW ADS ON STARTAPP
                    startAppAd.showAd();
                }
            });
        }
    }
}
