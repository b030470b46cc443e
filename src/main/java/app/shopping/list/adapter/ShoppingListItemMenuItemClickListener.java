/*
 * Turns a choice in an item's popup menu into a call to AddShoppingListActivity.showItemDialog
 * with the item's id and position.
 */
package app.shopping.list.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;
import com.norrenia.shopping.list.with.price.calculator.R;

public final class ShoppingListItemMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ShoppingListItemAdapter adapter;
    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Delete opens the dialog in mode 0 and edit in mode 1, and both return true to mark the
        // click as handled. Any other id returns false and leaves the click unhandled.
        switch (item.getItemId()) {
            case R.id.item_deleteShoppingListItem:
                ((AddShoppingListActivity) ShoppingListItemAdapter.itemSelectionCallback).showItemDialog(String.valueOf(adapter.items.get(position).id), position, 0);
                break;

            case R.id.item_editShoppingListMenu:
                ((AddShoppingListActivity) ShoppingListItemAdapter.itemSelectionCallback).showItemDialog(String.valueOf(adapter.items.get(position).id), position, 1);
                break;
            default:
                return false;
        }
        return true;
    }

    public ShoppingListItemMenuItemClickListener(ShoppingListItemAdapter shoppingListItemAdapter, int position) {
        adapter=shoppingListItemAdapter;
        this.position=position;
    }
}
