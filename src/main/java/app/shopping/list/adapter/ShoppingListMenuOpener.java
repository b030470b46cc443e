/*
 * Opens a list row's popup menu of list actions, anchored at its menu button and built fresh on
 * each tap. The chosen entry goes to ShoppingListMenuItemClickListener for the same position.
 */
package app.shopping.list.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.norrenia.shopping.list.with.price.calculator.R;

public final class ShoppingListMenuOpener implements View.OnClickListener {
    public final ShoppingListAdapter adapter;
    public final ShoppingListAdapter.ShoppingListViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        // Uses the adapter's activity as the menu's context.
        PopupMenu popupMenu = new PopupMenu(adapter.activity, holder.menuButton);
        popupMenu.inflate(R.menu.options_shoppinglist_menu);
        popupMenu.setOnMenuItemClickListener(new ShoppingListMenuItemClickListener(adapter, position));
        popupMenu.show();
    }

    public ShoppingListMenuOpener(ShoppingListAdapter shoppingListAdapter, ShoppingListAdapter.ShoppingListViewHolder holder, int position) {
        adapter=shoppingListAdapter;
        this.holder=holder;
        this.position=position;

    }
}
