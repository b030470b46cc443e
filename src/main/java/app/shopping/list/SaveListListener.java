/*
 * Saves the shopping-list name dialog. Mode 0 inserts a new list row with the current date. Any
 * other mode renames the row whose id is listId. Both require a name that is not blank once
 * trimmed. On success they dismiss the activity's dialog and show a toast. An insert reloads every
 * list, while a rename patches only the entry at position.
 */
package app.shopping.list;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;

/**
 * An {@link android.view.View.OnClickListener} that saves or edits a shopping list
 */
public final class SaveListListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * 0 means create; any other value means rename the existing list listId.
     */
    public final int mode;
    public final EditText nameInput;
    public final int listId;
    public final int position;

    public SaveListListener(MainActivity activity, int mode, EditText nameInput, int listId, int position) {
        this.activity = activity;
        this.mode = mode;
        this.nameInput = nameInput;
        this.listId = listId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        if (mode == 0) {
            // Trimming is only for the emptiness test. "   " is rejected, but "  Milk " is stored
            // with its spaces, because name is read again without trimming.
            String text = nameInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                String name = nameInput.getText().toString();
                String dateCreated = activity.configHelper.getCurrentDate();
                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    values.put("shopping_list", name);
                    values.put("shopping_list_date_created", dateCreated);
                    db.insert("tbl_shopping_list", null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
                AppCompatDialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Reloads every list from the database, so the new row and its generated id
                // appear.
                activity.loadShoppingLists(activity.recyclerView);
                Toast.makeText(activity.getApplicationContext(), "added successfully", Toast.LENGTH_LONG).show();
            } else {
                // On a blank name the dialog stays open and the field shows an error.
                nameInput.setError("Enter Shopping list name");
                Toast.makeText(activity.getApplicationContext(), "Enter shopping list name", Toast.LENGTH_LONG).show();
            }
        } else {
            String text = nameInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {

                String name = nameInput.getText().toString();
                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    values.put("shopping_list", name);
                    // Only the name column changes. The creation date is left as stored.
                    db.update("tbl_shopping_list", values, "shopping_list_id = ?",
                            new String[]{String.valueOf(listId)});
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }

                AppCompatDialog dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Updates the in-memory entry to match instead of reloading. set with the same
                // object keeps the list unchanged, and only that one row is redrawn.
                activity.shoppingLists.get(position).name = nameInput.getText().toString();
                activity.shoppingLists.set(position, activity.shoppingLists.get(position));
                activity.adapter.notifyItemRangeChanged(position, 1);
                Toast.makeText(activity.getApplicationContext(), "updated successfully", Toast.LENGTH_LONG).show();
            } else {
                nameInput.setError("Enter Shopping list name");
                Toast.makeText(activity.getApplicationContext(), "Enter shopping list name", Toast.LENGTH_LONG).show();
            }
        }
    }
}
