/*
 * Wraps the app's default SharedPreferences and writes an integer under the rating key, and apply
 * saves it without blocking the caller.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
    public SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveRating(int value) {
        prefs.edit().putInt("rating", value).apply();
    }
}
