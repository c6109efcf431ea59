package com.fenletia.vidsubtitle.activities;

import android.os.Bundle;

import com.fenletia.vidsubtitle.R;

import app.subtitle.listeners.SplashTimer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen: it shows the splash layout and leaves the timing of what follows to SplashTimer.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Called when the activity is starting.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout of the splash activity
        setContentView(R.layout.activity_splash);
        // Start the timer for splash screen
        new SplashTimer(this).start();
    }
}
