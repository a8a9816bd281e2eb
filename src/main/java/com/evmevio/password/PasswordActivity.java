/*
 * Shows a password string for the network picked on the main screen and lets the user regenerate
 * one of another length. It reads MainActivity.selectedNetwork and appends a PasswordGenerator
 * string, the SSID and the security tag to the labels already in the layout. A spinner of security
 * types follows; choosing a type or pressing the generator button replaces the password with a
 * string whose length argument depends on the type. The copy button puts the shown text on the
 * clipboard and opens the system Wi-Fi settings.
 */
package com.evmevio.password;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ironsource.mobilcore.MobileCore;

import unnamed.PasswordGenerator;

public class PasswordActivity extends ActionBarActivity implements AdapterView.OnItemSelectedListener {

    @InjectView(R.id.spinner)
    Spinner spinner;

    @InjectView(R.id.txt_pass_pass)
    TextView txtPassword;

    @InjectView(R.id.txt_pass_name)
    TextView txtName;

    @InjectView(R.id.txt_pass_sec)
    TextView txtSec;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    private String selectedType;
    /**
     * Each label must match one branch of updatePassword exactly; a label with no branch leaves
     * the password text unchanged.
     */
    private String[] securityTypes = new String[]{"WEP 64 bit", "WEP 128 bit", "WEP 152 bit", "WEP 256 bit", "WPA 64 bit", "WPA2 160 bit", "WPA2 504 bit"};

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Takes the label text rather than the position, because updatePassword compares strings.
        selectedType = (String) spinner.getSelectedItem();
        updatePassword();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restored after the process died: no network was chosen in this run
        if (MainActivity.selectedNetwork == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_password);

        ButterKnife.inject(this);

        // Set a tittle on Toolbar
        toolbar.setTitle(R.string.app_name);
        // Color of title
        toolbar.setTitleTextColor(Color.WHITE);
        // Set a logo in a Toolbar
        toolbar.setLogo(R.mipmap.ic_launcher);
        // Set your custom NavigationIcon if you want
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_hardware_keyboard_backspace));
        //Set Toolbar as support Action Bar
        setSupportActionBar(toolbar);



        // WEP networks start with generate(12) and all others with generate(16); each value is
        // appended after the layout's own label text with a space, for example "Name:" becoming
        // "Name: HomeNet".
        if (MainActivity.selectedNetwork.getSecurity().equalsIgnoreCase("wep")) {
            txtPassword.setText(txtPassword.getText().toString() + " " + PasswordGenerator.generate(12));
            txtName.setText(txtName.getText().toString() + " " + MainActivity.selectedNetwork.getSsid());
            txtSec.setText(txtSec.getText().toString() + " " + MainActivity.selectedNetwork.getSecurity());
        } else {
            txtPassword.setText(txtPassword.getText().toString() + " " + PasswordGenerator.generate(16));
            txtName.setText(txtName.getText().toString() + " " + MainActivity.selectedNetwork.getSsid());
            txtSec.setText(txtSec.getText().toString() + " " + MainActivity.selectedNetwork.getSecurity());
        }


        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, securityTypes);
        spinner.setAdapter(adapter);
        // settle the first selection before listening, so the first layout keeps the password above
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clip = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(txtPassword.getText().toString());
                    // Settings opens right after copying so the user can paste there; the toast is
                    // then shown over that screen.
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    Toast.makeText(PasswordActivity.this, "Password copied to clipboard.", Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    // Any exception from the clipboard, the settings launch or the toast is only
                    // logged.
                    Log.e("Error", ex.getMessage());
                }
            }
        });



        findViewById(R.id.btn_generator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the current selection so the button regenerates for the same type
                // without the spinner changing.
                selectedType = (String) spinner.getSelectedItem();
                updatePassword();
            }
        });

    }

    /**
     * Maps each label to a generate argument: 6, 12, 16, 26, 10, 20 and 30 in securityTypes order;
     * for example "WPA2 160 bit" gives generate(20). The two largest types also show an
     * interstitial with no callback.
     */
    private void updatePassword() {
        if (selectedType.equals("WEP 64 bit")) {
            txtPassword.setText(PasswordGenerator.generate(6));
        } else if (selectedType.equals("WEP 128 bit")) {
            txtPassword.setText(PasswordGenerator.generate(12));
        } else if (selectedType.equals("WEP 152 bit")) {
            txtPassword.setText(PasswordGenerator.generate(16));
        } else if (selectedType.equals("WEP 256 bit")) {
            txtPassword.setText(PasswordGenerator.generate(26));
            MobileCore.showInterstitial(this, null);
        } else if (selectedType.equals("WPA 64 bit")) {
            txtPassword.setText(PasswordGenerator.generate(10));
        } else if (selectedType.equals("WPA2 160 bit")) {
            txtPassword.setText(PasswordGenerator.generate(20));
        } else if (selectedType.equals("WPA2 504 bit")) {
            txtPassword.setText(PasswordGenerator.generate(30));
            MobileCore.showInterstitial(this, null);
        }
    }



    @Override
    public void onBackPressed() {
        // Uses MainActivity's static Appnext instance, which MainActivity.onCreate sets, before
        // the normal back handling closes this screen.
        MainActivity.appnextAd.showBubble();
        super.onBackPressed();
    }
}
