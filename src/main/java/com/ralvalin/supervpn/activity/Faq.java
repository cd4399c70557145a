package com.ralvalin.supervpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvalin.supervpn.R;

public class Faq extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
