/*
 * Launcher activity that shows the splash layout and hands itself to a new AppSplash to run.
 */
package com.variants;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: runs the splash on itself. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new AppSplash().start(this);
    }
}
