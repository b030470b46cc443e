package com.norrenia.shopping.list.with.price.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

import app.shopping.list.LaunchMainActivityTask;
import app.shopping.list.SplashCallback;

/**
 * Starts Mobile Ads initialization, then opens the main screen after a fixed delay.
 */
public class SplashActivity extends Activity {


    public static final int INITIAL_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        SplashCallback callback = SplashCallback.instance;
        // The ads SDK reports to callback once it is initialised; the launch below does not wait for it.
        MobileAds.initialize(this, callback);

        // Launches after 1500 ms whether or not ad initialization has finished.
        new Handler().postDelayed(new LaunchMainActivityTask(this), 1500L);
    }

    @Override
    public void onBackPressed() {
        // Closes the whole task so backing out of the splash does not reach the main screen.
        this.finishAffinity();
    }
}
