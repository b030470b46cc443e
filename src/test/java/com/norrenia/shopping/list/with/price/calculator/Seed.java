/*
 * Test helpers that write rows into the app's database, count them, and reach into laid-out
 * RecyclerView rows and the most recently shown popup menu. Every database call opens its own
 * DatabaseHelper on the Robolectric application and closes the database in a finally block, so no
 * connection is held between calls.
 */
package com.norrenia.shopping.list.with.price.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.database.DatabaseHelper;

/** Test data written through the app's own DatabaseHelper, row look-ups and menu clicks. */
final class Seed {

    static int list(String name, String date) {
        ContentValues values = new ContentValues();
        values.put("shopping_list", name);
        values.put("shopping_list_date_created", date);
        // The returned row id is the value that item takes as listId to attach rows to this list.
        return insert("tbl_shopping_list", values);
    }

    static int item(int listId, String name, int quantity, float cost, int shopped) {
        ContentValues values = new ContentValues();
        values.put("shopping_list_id", listId);
        values.put("shopping_list_name", name);
        values.put("shopping_list_quantity", quantity);
        values.put("shopping_list_item_cost", cost);
        values.put("shopping_list_item_shopped", shopped);
        return insert("shopping_list_items", values);
    }

    static int count(String table, String where, String... args) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try {
            // queryNumEntries counts the rows matching where, binding args in order; a null where
            // counts the whole table. The long result is narrowed to int.
            return (int) android.database.DatabaseUtils.queryNumEntries(db, table, where, args);
        } finally {
            db.close();
        }
    }

    /** The row at position, after laying the list out tall enough to hold every row. */
    static View row(RecyclerView list, int position) {
        // Runs pending main-thread work first, so that adapter changes posted there are applied
        // before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed exact size of 480 by 5000 pixels forces the list to lay out and bind view
        // holders for its rows. For a position that does not fit, no holder is found and reading
        // itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the given item of the popup menu shown last. */
    static void popupClick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener that the shadow recorded directly, passing the menu item with that
        // id, so the click runs without touching the popup's views.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private static int insert(String table, ContentValues values) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the value
            // is returned as is after the cast to int.
            return (int) db.insert(table, null, values);
        } finally {
            db.close();
        }
    }
}
