/*
 * Title-less dialog that asks the user to rate the app. OK opens the app's store page by package
 * name and saves "dialog_ok" under "wifi_key" in "pref_key", which MainActivity checks before
 * showing this dialog again. Cancel only closes it, or with MainActivity.dialogMode 1 also
 * finishes the hosting activity.
 */
package com.evmevio.password;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

public class VoteDialog extends DialogFragment {

    private Dialog dialog;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());

        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_vote_dialog);
        prefs = getActivity().getSharedPreferences("pref_key", getActivity().MODE_PRIVATE);
        editor = prefs.edit();

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 means the dialog came from MainActivity's back key, so cancel completes
                // the exit that the key started.
                if (MainActivity.dialogMode == 1)
                {
                    dismiss();
                    getActivity().finish();
                }
                else
                {
                    dismiss();
                }
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applicationPackageName = getActivity().getPackageName();
                String url = "market://details?id=" + applicationPackageName;
                try {
                    // Without an app that handles market links, the ActivityNotFoundException is
                    // swallowed and the choice is still saved below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                editor.putString("wifi_key", "dialog_ok");
                editor.commit();
                dismiss();
            }
        });
        return dialog;
    }
}
