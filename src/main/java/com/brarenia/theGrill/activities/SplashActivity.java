package com.brarenia.theGrill.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarenia.theGrill.R;

/**
 * Launcher: shows the logo and opens the home screen, which sends a signed-out user to login.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        // Finishing right after starting home drops the splash from the back stack, so Back from
        // home does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
