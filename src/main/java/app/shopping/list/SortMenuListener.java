package app.shopping.list;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;
import com.norrenia.shopping.list.with.price.calculator.R;

import java.util.Collections;

/**
 * An {@link PopupMenu.OnMenuItemClickListener} that is used when a menu item is clicked when sorting an item
 */
public final class SortMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final AddShoppingListActivity activity;

    public SortMenuListener(AddShoppingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // loadItems leaves items null for a list with no items: nothing to sort or redraw.
        if (activity.items == null) return true;

        // Only the two sort items are handled. Any other id returns false, which marks the click
        // as not handled.
        switch(item.getItemId()) {
            case R.id.item_sortByAscending:
                // Both sorts reorder activity.items in place, so the new order is seen by
                // everything else that holds this list.
                Collections.sort(activity.items, new AscendingItemNameComparator(activity));
                break;
            case R.id.item_sortByDescending:
                Collections.sort(activity.items, new DescendingItemNameComparator(activity));
                break;
            default:
                return false;
        }
        activity.itemAdapter.notifyDataSetChanged();
        return true;
    }
}
