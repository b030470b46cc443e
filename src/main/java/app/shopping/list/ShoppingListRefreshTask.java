package app.shopping.list;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.norrenia.shopping.list.with.price.calculator.MainActivity;

public class ShoppingListRefreshTask extends FullScreenContentCallback {
    public final MainActivity owner;

    public ShoppingListRefreshTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Opens the list that was chosen before the ad was shown.
        owner.openAddShoppingList(owner.pendingListId, owner.pendingListName);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // A shown ad is spent, so later lists open directly.
        this.owner.interstitialAd = null;
    }
}
