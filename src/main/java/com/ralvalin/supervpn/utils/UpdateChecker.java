package com.ralvalin.supervpn.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.ralvalin.supervpn.R;
import com.ralvalin.supervpn.activity.MainActivity;

/**
 * Asks the app's server for the latest version code and offers the store page when it is newer.
 */
public class UpdateChecker {

    private final MainActivity activity;

    public UpdateChecker(MainActivity activity) {
        this.activity = activity;
    }

    public void checkForUpdate() {
        String server = activity.getSharedPreferences("TOPVPN", Context.MODE_PRIVATE)
                .getString("server_url", activity.getString(R.string.server_url));
        AndroidNetworking.get(server + "/list/version.php").build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                try {
                    if (Integer.parseInt(response.trim()) > installedVersionCode()) {
                        showUpdateDialog();
                    }
                } catch (NumberFormatException e) {
                    // no version code: nothing to offer
                }
            }

            @Override
            public void onError(ANError anError) {
            }
        });
    }

    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    private void showUpdateDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.openMarketPage();
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
