package com.ralvalin.supervpn.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvalin.supervpn.R;

/**
 * The app's one setting: the address of the server that lists the VPN servers.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final SharedPreferences prefs = getSharedPreferences("TOPVPN", MODE_PRIVATE);
        final EditText serverUrl = findViewById(R.id.serverUrl);
        serverUrl.setText(prefs.getString("server_url", getString(R.string.server_url)));

        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = serverUrl.getText().toString().trim();
                if (url.isEmpty()) {
                    prefs.edit().remove("server_url").commit();
                    serverUrl.setText(R.string.server_url);
                } else {
                    prefs.edit().putString("server_url", url).commit();
                }
                Toast.makeText(SettingsActivity.this, R.string.settings_saved, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
