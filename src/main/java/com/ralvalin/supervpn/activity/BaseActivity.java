package com.ralvalin.supervpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvalin.supervpn.database.DBHelper;
import com.ralvalin.supervpn.model.VpnServer;

public class BaseActivity extends AppCompatActivity {

    // static, so that the server of a running connection outlives one activity
    protected static VpnServer connectedServer;
    protected DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DBHelper(this);
    }
}
