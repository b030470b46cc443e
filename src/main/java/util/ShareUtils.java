package util;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a line about the app and its store page through the system chooser.
 */
public class ShareUtils {

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Plan your shopping and add up its prices with this app: "
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share app"));
    }
}
