package com.norrenia.shopping.list.with.price.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import c.u.a;

import d.b.b.a.c.b_2;
import d.b.b.a.e.a.c50;
import d.b.b.a.e.a.jt;
import d.b.b.a.e.a.kt;
import d.b.b.a.e.a.lt;
import d.b.b.a.e.a.mt;
import d.b.b.a.e.a.oe0;
import d.b.b.a.e.a.ou;
import d.b.b.a.e.a.vq;
import d.b.b.a.e.a.xu;
import d.b.b.a.e.a.y40;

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

        SplashCallback callback = SplashCallback.INSTANCE;
        mt mobileAdsSettingManager = mt.a();
        // Guarded so only one caller starts initialization. If it is already running, the callback
        // is queued. If it has finished, the callback gets the status at once. Otherwise the
        // running flag is set before initialization begins.
        synchronized (mobileAdsSettingManager.b) {
            if (mobileAdsSettingManager.d_4) {
                mt.a().a_3.add(callback);
            } else if (mobileAdsSettingManager.e) {
                callback.a(mobileAdsSettingManager.c());
            } else {
                mobileAdsSettingManager.d_4 = true;
                mt.a().a_3.add(callback);

                try {
                    if (y40.b == null) {
                        y40.b = new y40();
                    }
                    y40.b.a(this, null);
                    mobileAdsSettingManager.d(this);
                    mobileAdsSettingManager.c_4.L0(new lt(mobileAdsSettingManager));
                    mobileAdsSettingManager.c_4.q3(new c50());
                    mobileAdsSettingManager.c_4.b();
                    mobileAdsSettingManager.c_4.j0(null, new b_2<>(null));

                    xu.a(this);
                    ou<Boolean> cleanupOnLowMemory = xu.j3;
                    if (!vq.d.c.a(cleanupOnLowMemory).booleanValue() && !mobileAdsSettingManager.b().endsWith("0")) {
                        a.d2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAdsSettingManager.g = new kt(mobileAdsSettingManager);
                        oe0.b.post(new jt(mobileAdsSettingManager, callback));
                    }
                } catch (RemoteException e) {
                    // A failure is only logged. The delayed launch below is still posted.
                    a.m2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Launches after 1500 ms whether or not ad initialization has finished.
        new Handler().postDelayed(new LaunchMainActivityTask(this), 1500L);
    }

    @Override
    public void onBackPressed() {
        // Closes the whole task so backing out of the splash does not reach the main screen.
        this.finishAffinity();
    }
}
