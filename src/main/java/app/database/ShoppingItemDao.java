/*
 * Reads item names from the shopping_list_items table through a database handle the caller
 * supplies.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ShoppingItemDao {

    /*
     * Get distinct shopping list item names, or null when there are none or the query fails
     */
    public ArrayList<String> getDistinctItemNames(SQLiteDatabase db) {
        // The cursor is declared outside the try so the finally block can close it even when
        // rawQuery or reading throws.
        Cursor c = null;
        try {
            ArrayList<String> data = new ArrayList<>();
            String query = "SELECT DISTINCT shopping_list_name FROM shopping_list_items";
            c = db.rawQuery(query, null);

            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        data.add(c.getString(c.getColumnIndex("shopping_list_name")));
                    } while (c.moveToNext());
                } else {
                    return null;
                }

            } else {
                return null;
            }

            return data;
        } catch (Exception e) {
            // A failure is only printed, and control falls through to the null return below.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }

            // The passed-in database is closed on every path, including the early null returns, so
            // the caller cannot reuse that handle afterwards.
            db.close();
        }
        return null;
    }
}
