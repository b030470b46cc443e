/*
 * Saves a new shopping item from the add-item dialog. On click it reads the cost (empty means 0)
 * and the quantity from the spinner's selected entry. It inserts one row into shopping_list_items
 * under listId, closes the database, dismisses the dialog, and reloads the list through the
 * activity's loadItems.
 */
package app.shopping.list;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

/**
 * An {@link android.view.View.OnClickListener} that adds an item when clicked
 */
public final class AddItemListener implements View.OnClickListener {
    public final AddShoppingListActivity activity;
    public final EditText costInput;
    public final int listId;
    /**
     * Item name written to the shopping_list_name column.
     */
    public final String name;
    public final Spinner quantitySpinner;
    public final AlertDialog dialog;

    public AddItemListener(AddShoppingListActivity activity, EditText costInput, int listId, String name, Spinner quantitySpinner, AlertDialog dialog) {
        this.activity = activity;
        this.costInput = costInput;
        this.listId = listId;
        this.name = name;
        this.quantitySpinner = quantitySpinner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String costText = costInput.getText().toString();
        // Empty text gives 0. For example, "2.5" becomes 2.5f. Text that is not a number throws
        // here, before anything is written.
        float cost = TextUtils.isEmpty(costText) ? Float.parseFloat("0") : Float.parseFloat(costText);
        // The activity's item-name field is cleared now, since the name was already captured in
        // the name field.
        activity.itemNameInput.setText(null);

        // Spinner entries must be integer strings. For example, "3" gives quantity 3.
        int quantity = Integer.parseInt(quantitySpinner.getSelectedItem().toString());

        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("shopping_list_id", listId);
            values.put("shopping_list_name", name);
            values.put("shopping_list_quantity", quantity);
            values.put("shopping_list_item_cost", cost);
            db.insert("shopping_list_items", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        if (dialog != null) dialog.dismiss();
        // Reloads from the database after the connection is closed, so the new row shows up in
        // activity.items.
        activity.loadItems(listId);
    }
}
