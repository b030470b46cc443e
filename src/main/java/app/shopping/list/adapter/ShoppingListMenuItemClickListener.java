/*
 * Turns a choice in a list row's popup menu into one MainActivity.onListAction call. The call
 * carries the list's id, name, action code and adapter position.
 */
package app.shopping.list.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;
import com.norrenia.shopping.list.with.price.calculator.R;

import app.model.ShoppingList;

/**
 * Each menu entry maps to an action code for onListAction: 0 rename, 1 view, 2 delete.
 */
public final class ShoppingListMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ShoppingListAdapter adapter;

    public final int position;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int action;
        // Ids other than the three list entries return false, which leaves the click unhandled and
        // makes no call.
        switch (item.getItemId()) {
            case R.id.item_deleteShoppingList:
                action = 2;
                break;

            case R.id.item_renameShoppingList:
                action = 0;
                break;

            case R.id.item_viewShoppingList:
                action = 1;
                break;
            default:
                return false;
        }
        // The list is read at click time, so the position must still point to the same entry in
        // shoppingLists. Returning true marks the click as handled.
        ShoppingList shopping = adapter.shoppingLists.get(position);
        ((MainActivity) ShoppingListAdapter.shoppingListOpener).onListAction(shopping.id, shopping.name, action, position);
        return true;
    }

    public ShoppingListMenuItemClickListener(ShoppingListAdapter shoppingListAdapter, int position) {
        adapter=shoppingListAdapter;
        this.position=position;
    }
}
