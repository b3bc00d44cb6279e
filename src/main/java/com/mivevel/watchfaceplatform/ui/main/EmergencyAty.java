/*
 * Shows the text passed in the launching intent's "message" extra, and closes at once when that
 * extra is missing.
 */
package com.mivevel.watchfaceplatform.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.TitleBinding;

public final class EmergencyAty extends AppCompatActivity {

    public TitleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TitleBinding.inflate(getLayoutInflater());
        // The layout is set before the extra is checked, so it is inflated even when the activity
        // finishes right away.
        setContentView(binding.getRoot());

        // Nothing to show without a message
        String message = getIntent().getStringExtra("message");
        if (message == null) {
            finish();
            return;
        }

        binding.setText(message);
    }

}
