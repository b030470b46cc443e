/*
 * Flips an item's shopped flag when its icon is tapped. It writes the new value to the
 * shopping_list_items table and updates the activity's in-memory item. It then redraws that row
 * and asks the activity to refresh its shopped total.
 */
package app.shopping.list.adapter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

import app.common.ShoppingListCallback;

public final class ShoppingListItemShoppedClickListener implements View.OnClickListener {
    public final ShoppingListItemAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        ShoppingListCallback callback = ShoppingListItemAdapter.shoppingListCallback;
        // The id comes from the adapter's items, but the flag comes from the activity's items.
        // Both lists must stay index-aligned.
        String itemId = String.valueOf(adapter.items.get(position).id);
        AddShoppingListActivity activity = (AddShoppingListActivity) callback;
        // Toggle the shopped flag of the item
        int shopped;
        // A flag of 1 becomes 0, and any other value becomes 1.
        if (activity.items.get(position).shopped == 1) {
            shopped = 0;
        } else {
            shopped = 1;
        }
        String shoppedValue = String.valueOf(shopped);
        int id = Integer.parseInt(itemId);
        SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("shopping_list_item_shopped", shoppedValue);
            // Updates only the row whose shopping_list_items_id matches. The flag is stored as the
            // string "0" or "1".
            writableDatabase.update("shopping_list_items", values, "shopping_list_items_id = ?",
                    new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writableDatabase.close();
        }
        // This runs after the try block, so the in-memory flag and the row change whether or not
        // the update succeeded.
        activity.items.get(position).shopped = shopped;
        // Rebinds only this row so its icon follows the new flag. The activity's shopped total is
        // refreshed afterwards.
        activity.itemAdapter.notifyItemRangeChanged(position, 1);
        activity.updateShoppedTotal();
    }
    public ShoppingListItemShoppedClickListener(ShoppingListItemAdapter shoppingListItemAdapter,int position) {
        this.adapter=shoppingListItemAdapter;
        this.position=position;
    }
}
