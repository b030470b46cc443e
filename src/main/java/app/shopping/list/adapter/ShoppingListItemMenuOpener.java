/*
 * Opens a popup menu of item actions, anchored at the row's menu button, when that button is
 * tapped. The chosen entry goes to ShoppingListItemMenuItemClickListener for the same position.
 */
package app.shopping.list.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.norrenia.shopping.list.with.price.calculator.R;

public final class ShoppingListItemMenuOpener implements View.OnClickListener {
    public final ShoppingListItemAdapter adapter;
    public final ShoppingListItemAdapter.ShoppingListItemViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        // A new menu is built from the adapter's context on each tap, so nothing is kept between
        // taps.
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.menuButton);
        popupMenu.inflate(R.menu.options_shoppinglistitem_menu);
        popupMenu.setOnMenuItemClickListener(new ShoppingListItemMenuItemClickListener(adapter, position));
        popupMenu.show();
    }

    public ShoppingListItemMenuOpener(ShoppingListItemAdapter shoppingListItemAdapter, ShoppingListItemAdapter.ShoppingListItemViewHolder  holder, int position) {
        this.adapter=shoppingListItemAdapter;
        this.holder=holder;
        this.position=position;
    }
}
