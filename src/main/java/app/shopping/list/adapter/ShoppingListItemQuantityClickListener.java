/*
 * A tap on an item's quantity opens AddShoppingListActivity's item dialog for that item's id and
 * position in mode 1. Tapping the cost or choosing edit from the item menu takes the same path.
 */
package app.shopping.list.adapter;

import android.view.View;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

public final class ShoppingListItemQuantityClickListener implements View.OnClickListener {
    public final ShoppingListItemAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        String itemId = String.valueOf(adapter.items.get(position).id);
        ((AddShoppingListActivity) ShoppingListItemAdapter.itemSelectionCallback).showItemDialog(itemId, position, 1);
    }

    public ShoppingListItemQuantityClickListener(ShoppingListItemAdapter shoppingListItemAdapter, int position) {
        adapter=shoppingListItemAdapter;
        this.position=position;
    }
}
