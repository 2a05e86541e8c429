/*
 * Single activity that shows activity_main and puts one HomeFragment into its container.
 */
package com.variants;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Hosts the home page. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the fragment itself; adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, new HomeFragment()).commit();
        }
    }
}
