/*
 * Keeps a per-day banner load counter in the adapter's PurchaseHelper. Each loaded banner compares
 * today's date from ConfigHelper with the stored session date, then either starts a new day at 0
 * or raises the count. The adapter's share rows call PurchaseHelper.hasBannerSessionCount when
 * they are created.
 */
package app.shopping.list.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import app.rating.PurchaseHelper;

public class BannerAdDateCheckTask extends AdListener {

    public final ShoppingListAdapter adapter;

    public BannerAdDateCheckTask(ShoppingListAdapter shoppingListAdapter) {
        this.adapter = shoppingListAdapter;
    }
    // Counts banner sessions per date and resets the count when the date changes.
    @Override
    public void onAdLoaded() {
        PurchaseHelper purchaseHelper = this.adapter.adPreferences;
        String currentDate = this.adapter.configHelper.getCurrentDate();
        // No session date is stored yet, so today becomes the session date with a count of 0.
        if (TextUtils.isEmpty(purchaseHelper.getSessionDate())) {
            purchaseHelper.setSessionDate(currentDate);
            purchaseHelper.setBannerSessionCount(0);
            Log.d("BannerDate", "empty" + currentDate + "//" + purchaseHelper.getSessionDate());
        } else if (currentDate.trim().equalsIgnoreCase(purchaseHelper.getSessionDate())) {
            StringBuilder sb = new StringBuilder();
            sb.append("equal");
            sb.append(currentDate);
            sb.append("//");
            sb.append(purchaseHelper.getSessionDate());
            Log.d("BannerDate", sb.toString());
            // Read straight from prefs under "adsSessionCount_banner" and capped at 3: a count of
            // 2 becomes 3, and a count of 3 stays 3.
            int count = purchaseHelper.prefs.getInt("adsSessionCount_banner", 0);
            if (count <= 2) {
                purchaseHelper.setBannerSessionCount(count + 1);
            }
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("not equal");
            sb2.append(currentDate);
            sb2.append("//");
            sb2.append(purchaseHelper.getSessionDate());
            Log.d("BannerDate", sb2.toString());
            purchaseHelper.setSessionDate(currentDate);
            purchaseHelper.setBannerSessionCount(0);
        }
    }
}
