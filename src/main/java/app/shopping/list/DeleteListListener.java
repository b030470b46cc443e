/*
 * Deletes a shopping list and all of its items, as two separate deletes that each open and close
 * the database. The list row is removed from activity.shoppingLists only if both deletes return
 * without throwing. After that it may swap the recycler for the empty view.
 */
package app.shopping.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;

/**
 * A {@link android.content.DialogInterface.OnClickListener} that deletes the shopping list when clicked
 */
public final class DeleteListListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int listId;
    public final int position;

    public DeleteListListener(MainActivity activity, final int listId, int position) {
        this.activity = activity;
        this.listId = listId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // result tracks the list-row delete and result2 tracks the item-rows delete. Neither
        // depends on how many rows matched.
        boolean result = false, result2 = false;
        String id = String.valueOf(listId);
        SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
        try {
            db.delete("tbl_shopping_list", "shopping_list_id = ?", new String[]{id});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        String id2 = String.valueOf(listId);
        // A second connection is opened because the first was closed in the finally block above.
        SQLiteDatabase db2 = activity.databaseHelper.getWritableDatabase();
        try {
            db2.delete("shopping_list_items", "shopping_list_id = ?", new String[]{id2});
            result2 = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db2.close();
        }

        // For example, with 6 entries and position 2, one removal is reported. Then the 3 rows
        // from position 2 onward are rebound.
        if (result && result2) {
            activity.shoppingLists.remove(position);
            activity.adapter.notifyItemRangeRemoved(position, 1);
            activity.adapter.notifyItemRangeChanged(position, activity.shoppingLists.size() - position);
        }

        // This check runs whether or not the deletes succeeded. It applies only while the banner
        // row is still shown (fewer than 2 banner loads today) and only the two null placeholders
        // remain.
        if (!activity.purchaseHelper.hasBannerSessionCount(2)) {
            if (activity.shoppingLists.size() == 2 ) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
