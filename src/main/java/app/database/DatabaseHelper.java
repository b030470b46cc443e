/*
 * Opens the SQLite database at schema version 4, creating the list and item tables on first use
 * and migrating older databases step by step. It exposes one DAO object per table as public
 * fields, so callers reach queries through this helper.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    public ShoppingListDao shoppingListTable = new ShoppingListDao();
    public ShoppingItemDao shoppingListItemTable = new ShoppingItemDao();

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares this version with the stored one and calls onUpgrade for older
        // databases, while a new database goes through onCreate.
        super(context, "equimoney", null, 4);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int versionUpgrade) {
        Log.d("upgradeDatabaseHandler:", "database upgrade" + oldVersion + "--" + versionUpgrade);
        // databases older than version 2 lack the shopped flag
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE shopping_list_items ADD COLUMN shopping_list_item_shopped DEFAULT 0");
        }
        // databases older than version 3 use the old list table name
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE shopping_list RENAME TO tbl_shopping_list");
        }
    }

    public void onCreate(SQLiteDatabase db) {
        // onCreate builds the current schema directly, so these table names and the shopped column
        // must match what the onUpgrade steps produce for old databases.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_shopping_list(shopping_list_id INTEGER PRIMARY KEY,shopping_list TEXT,shopping_list_date_created TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS shopping_list_items(shopping_list_items_id INTEGER PRIMARY KEY,shopping_list_id INTEGER,shopping_list_name TEXT,shopping_list_quantity INTEGER,shopping_list_item_cost DOUBLE,shopping_list_item_shopped INTEGER DEFAULT 0)");
        Log.d("onCreateDatabase:", "database on created");
    }
}
