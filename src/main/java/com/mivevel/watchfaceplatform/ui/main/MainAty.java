package com.mivevel.watchfaceplatform.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivevel.watchfaceplatform.wearos.R;

/**
 * The launcher: holds the navigation graph, whose start destination is the main pager.
 */
public final class MainAty extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_main);
    }

}
