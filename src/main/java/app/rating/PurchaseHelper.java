/*
 * Tracks a per-day ad session in default SharedPreferences. It keeps a stored date string plus
 * banner and interstitial counters, and updateSessionDate resets both counters when the date
 * changes.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PurchaseHelper {
    public SharedPreferences prefs;

    public PurchaseHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getSessionDate() {
        return prefs.getString("adsSessionDate", "");
    }

    public void setSessionDate(String currentDate) {
        prefs.edit().putString("adsSessionDate", currentDate).apply();
    }

    public void setBannerSessionCount(int count) {
        prefs.edit().putInt("adsSessionCount_banner", count).apply();
    }

    /**
     * Returns true once the stored banner count reaches count, and an unset counter reads as 0, so
     * with nothing stored hasBannerSessionCount(3) is false and hasBannerSessionCount(0) is true.
     */
    public Boolean hasBannerSessionCount(int count) {
        int sessionCount = prefs.getInt("adsSessionCount_banner", 0);
        return (sessionCount >= count);
    }

    // resets the session counters when the date changes
    public void updateSessionDate(String currentDate) {
        // The incoming date is trimmed and compared ignoring case, and only when it differs are
        // the date replaced and both counters set back to 0.
        if (!currentDate.trim().equalsIgnoreCase(getSessionDate())) {
            setSessionDate(currentDate);
            setBannerSessionCount(0);
            prefs.edit().putInt("adsSessionCount_interstitial", 0).apply();
        }
    }
}
