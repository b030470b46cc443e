package app.shopping.list;

/**
 * A {@link d.b.b.a.a.v.c_2} singleton that does nothing when called
 */
public final class SplashCallback implements d.b.b.a.a.v.c_2 {

    /**
     * Holds no state, so one shared instance is reused. The status passed in is ignored.
     */
    public static final SplashCallback instance = new SplashCallback();

    @Override
    public final void a(d.b.b.a.a.v.b_2 initializationStatus) {
        // nothing to do
    }
}
