package app.shopping.list;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * A {@link OnInitializationCompleteListener} singleton that does nothing when called
 */
public final class SplashCallback implements OnInitializationCompleteListener {

    /**
     * Holds no state, so one shared instance is reused. The status passed in is ignored.
     */
    public static final SplashCallback instance = new SplashCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // nothing to do
    }
}
