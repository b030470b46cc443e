/*
 * Checks on Robolectric's paused main looper that the splash screen waits before opening the main
 * screen, and that pressing back then finishes it.
 */
package com.norrenia.shopping.list.with.price.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startsMainActivityOnce1500msHavePassedAndBackClosesTheTask() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1400 ms, still short of the delay, no activity start has been recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another 100 ms brings the clock to 1500 ms, where the start of MainActivity must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
