package app.shopping.list.adapter;

import android.text.TextUtils;
import android.util.Log;

import app.shopping.list.util.PurchaseHelper;

/**
 * Keeps the banner date and session count in the adapter's PurchaseHelper preferences.
 */
public class BannerAdDateCheckTask extends d.b.b.a.a.c_2 {

    public final ShoppingListAdapter adapter;

    public BannerAdDateCheckTask(ShoppingListAdapter shoppingListAdapter) {
        this.adapter = shoppingListAdapter;
    }
    // Counts banner sessions per date and resets the count when the date changes.
    @Override
    public void g() {
        PurchaseHelper purchaseHelper = this.adapter.adPreferences;
        String currentDate = this.adapter.adManager.getCurrentDate();
        // On first run the stored date is empty, so it is seeded with today and a zero count.
        if (TextUtils.isEmpty(purchaseHelper.getBannerDate())) {
            purchaseHelper.setBannerDate(currentDate);
            purchaseHelper.setBannerSessionCount(0);
            Log.d("BannerDate", "empty" + currentDate + "//" + purchaseHelper.getBannerDate());
        } else if (currentDate.trim().equalsIgnoreCase(purchaseHelper.getBannerDate())) {
            StringBuilder sb = new StringBuilder();
            sb.append("equal");
            sb.append(currentDate);
            sb.append("//");
            sb.append(purchaseHelper.getBannerDate());
            Log.d("BannerDate", sb.toString());
            int count = purchaseHelper.preferences.getInt("adsSessionCount_banner", 0);
            // Counts 0, 1 and 2 are incremented, so the count stops at 3 until the date changes.
            if (count <= 2) {
                purchaseHelper.setBannerSessionCount(count + 1);
            }
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("not equal");
            sb2.append(currentDate);
            sb2.append("//");
            sb2.append(purchaseHelper.getBannerDate());
            Log.d("BannerDate", sb2.toString());
            // When the date differs, the new date is stored and the count restarts at 0.
            purchaseHelper.setBannerDate(currentDate);
            purchaseHelper.setBannerSessionCount(0);
        }
    }
}
