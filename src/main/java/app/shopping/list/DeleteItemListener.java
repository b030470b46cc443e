/*
 * Deletes one item row by its id string. If the delete does not throw, it also removes the item
 * from the activity's list, notifies the adapter and recomputes the total. Otherwise it only shows
 * an error toast.
 */
package app.shopping.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

/**
 * A {@link android.content.DialogInterface.OnClickListener} that deletes the item when clicked
 */
public final class DeleteItemListener implements android.content.DialogInterface.OnClickListener {
    public final AddShoppingListActivity activity;
    public final String itemId;
    public final int position;

    public DeleteItemListener(AddShoppingListActivity activity, String itemId, int position) {
        this.activity = activity;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Turns true whenever delete returns without throwing, even if no row matched the id.
        boolean result = false;
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        try {
            db.delete("shopping_list_items", "shopping_list_items_id = ?", new String[]{itemId});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (result) {
            // The item's name is read before it is removed from the list.
            Toast.makeText(activity, activity.items.get(position).name + " deleted", Toast.LENGTH_SHORT).show();
            activity.items.remove(position);
            // For example, with 5 items and position 1, one removal is reported. Then the 3 rows
            // from position 1 onward are redrawn, so their positions stay current.
            activity.itemAdapter.notifyItemRangeRemoved(position, 1);
            activity.itemAdapter.notifyItemRangeChanged(position, activity.items.size() - position);
            // Recomputes the total from the shortened list.
            activity.updateTotal(activity.items);
        } else {
            Toast.makeText(activity, "error", Toast.LENGTH_SHORT).show();
        }
    }
}
