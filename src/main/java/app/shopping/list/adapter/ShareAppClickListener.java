package app.shopping.list.adapter;

import android.view.View;

/**
 * Passes the adapter's activity to d.b.b.b.a.w when the share text is tapped.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final ShoppingListAdapter shoppingListAdapter;
    public ShareAppClickListener(ShoppingListAdapter shoppingListAdapter) {
        this.shoppingListAdapter=shoppingListAdapter;
    }
    @Override
    public final void onClick(View it) {
        d.b.b.b.a.w(shoppingListAdapter.activity);
    }
}
