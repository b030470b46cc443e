/*
 * A tap on the cost opens AddShoppingListActivity's item dialog for that item's id in mode 1. The
 * quantity tap and the menu's edit entry use the same mode; the delete entry uses 0.
 */
package app.shopping.list.adapter;

import android.view.View;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

public final class ShoppingListItemCostClickListener implements View.OnClickListener {
    public final ShoppingListItemAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        String itemId = String.valueOf(adapter.items.get(position).id);
        ((AddShoppingListActivity) ShoppingListItemAdapter.itemSelectionCallback).showItemDialog(itemId, position, 1);
    }

    public ShoppingListItemCostClickListener(ShoppingListItemAdapter shoppingListItemAdapter,int position) {
        this.adapter=shoppingListItemAdapter;
        this.position=position;
    }
}
