/*
 * Saves edits to one item's quantity and cost from the edit dialog. It parses the cost into the
 * activity's shared itemCost (empty means 0) and updates the row matching itemId. Then it
 * dismisses the dialog, replaces the item at position, redraws that row and recomputes the total.
 * The database row and the in-memory item are both built from the same spinner and itemCost
 * values.
 */
package app.shopping.list;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.ShoppingListItem;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

/**
 * An {@link android.view.View.OnClickListener} that updates a shopping item when clicked
 */
public final class UpdateItemListener implements View.OnClickListener {
    public final AddShoppingListActivity activity;
    public final EditText costInput;
    public final Spinner quantitySpinner;
    public final String itemId;
    public final AlertDialog dialog;
    public final TextView nameView;
    public final int position;

    public UpdateItemListener(AddShoppingListActivity activity, EditText costInput, Spinner quantitySpinner, String itemId, AlertDialog dialog, TextView nameView, int position) {
        this.activity = activity;
        this.costInput = costInput;
        this.quantitySpinner = quantitySpinner;
        this.itemId = itemId;
        this.dialog = dialog;
        this.nameView = nameView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String costText = costInput.getText().toString();
        // Stored on the activity so that the in-memory item built below gets exactly the value
        // that was written. For example, empty text gives 0, and "4.75" gives 4.75f.
        activity.itemCost = TextUtils.isEmpty(costText) ? Float.parseFloat("0") : Float.parseFloat(costText);

        int quantity = Integer.parseInt(quantitySpinner.getSelectedItem().toString());

        Float cost = activity.itemCost;
        // The id string is parsed to an int and formatted back for the query. A value like "07"
        // therefore matches id 7, and a non-numeric id throws before the database is opened.
        int itemId = Integer.parseInt(this.itemId);
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("shopping_list_quantity", quantity);
            values.put("shopping_list_item_cost", cost);
            db.update("shopping_list_items", values, "shopping_list_items_id = ?",
                    new String[]{String.valueOf(itemId)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        // A fresh item replaces the one at position and keeps its listId and shopped flag. The
        // name comes from nameView, not from the database.
        ShoppingListItem item = new ShoppingListItem();
        item.id = Integer.parseInt(this.itemId);
        item.name = nameView.getText().toString();
        item.quantity = Integer.parseInt(quantitySpinner.getSelectedItem().toString());
        item.cost = activity.itemCost;
        item.listId = activity.items.get(position).listId;
        item.shopped = activity.items.get(position).shopped;
        activity.items.set(position, item);
        activity.itemAdapter.notifyItemRangeChanged(position, 1);
        // Recomputes the total after the replacement, so it includes the new quantity and cost.
        activity.updateTotal(activity.items);
    }
}
