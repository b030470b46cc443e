/*
 * A tap on a list row's select text sends that list's id and name to MainActivity.onListAction
 * with action code 1. The row tap and the menu's view entry send the same code.
 */
package app.shopping.list.adapter;

import android.view.View;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;

public final class SelectShoppingListClickListener implements View.OnClickListener {
    public final ShoppingListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        int listId = adapter.shoppingLists.get(position).id;
        String listName = adapter.shoppingLists.get(position).name;
        ((MainActivity) ShoppingListAdapter.shoppingListOpener).onListAction(listId, listName, 1, position);
    }

    public SelectShoppingListClickListener(ShoppingListAdapter shoppingListAdapter, int position) {
        adapter=shoppingListAdapter;
        this.position=position;
    }

}
