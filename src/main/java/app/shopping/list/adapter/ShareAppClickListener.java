package app.shopping.list.adapter;

import android.view.View;

import util.ShareUtils;

/**
 * Passes the adapter's activity to ShareUtils.shareApp when the share text is tapped.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final ShoppingListAdapter shoppingListAdapter;
    public ShareAppClickListener(ShoppingListAdapter shoppingListAdapter) {
        this.shoppingListAdapter=shoppingListAdapter;
    }
    @Override
    public final void onClick(View it) {
        ShareUtils.shareApp(shoppingListAdapter.activity);
    }
}
