/*
 * Starts MainActivity from the SplashActivity when run. It builds an explicit Intent with the
 * splash activity as the context.
 */
package app.shopping.list;

import android.content.Intent;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;
import com.norrenia.shopping.list.with.price.calculator.SplashActivity;

/**
 * A {@link Runnable} that launches the MainActivity from the SplashActivity
 */
public final class LaunchMainActivityTask implements Runnable {
    public final SplashActivity activity;

    public LaunchMainActivityTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
