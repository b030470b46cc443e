/*
 * Checks that DatabaseHelper upgrades databases written in older schema versions. Each test writes
 * an old-format file with one list, one item and a stored version, then opens it through the
 * helper. It reads the joined row back as list name, item name, shopped flag and final version.
 */
package com.norrenia.shopping.list.with.price.calculator;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** A database as an older version of the app left it: the old list table, with or without the shopped column. */
    private static void oldDatabase(int version, boolean shoppedColumn) {
        // The helper reads these rows only if it opens this same file name.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("equimoney");
        // openOrCreateDatabase needs the databases directory to exist, and a fresh test app may
        // not have it yet.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE shopping_list(shopping_list_id INTEGER PRIMARY KEY,shopping_list TEXT,shopping_list_date_created TEXT)");
        db.execSQL("CREATE TABLE shopping_list_items(shopping_list_items_id INTEGER PRIMARY KEY,shopping_list_id INTEGER,shopping_list_name TEXT,"
                + "shopping_list_quantity INTEGER,shopping_list_item_cost DOUBLE" + (shoppedColumn ? ",shopping_list_item_shopped INTEGER DEFAULT 0)" : ")"));
        ContentValues list = new ContentValues();
        list.put("shopping_list", "Groceries");
        list.put("shopping_list_date_created", "01-12-2026");
        db.insert("shopping_list", null, list);
        ContentValues item = new ContentValues();
        // Id 1 is the rowid the first list insert receives, so the item joins to that list.
        item.put("shopping_list_id", 1);
        item.put("shopping_list_name", "milk");
        if (shoppedColumn) {
            item.put("shopping_list_item_shopped", 1);
        }
        db.insert("shopping_list_items", null, item);
        // The stored user version is what SQLiteOpenHelper compares with its own version to choose
        // the upgrade steps.
        db.setVersion(version);
        db.close();
    }

    private static String upgradedRow() {
        // Opening for writing is what runs the helper's upgrade on the old file.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT shopping_list, shopping_list_name, shopping_list_item_shopped FROM tbl_shopping_list "
                + "JOIN shopping_list_items USING (shopping_list_id)", null);
        cursor.moveToFirst();
        String row = cursor.getString(0) + "," + cursor.getString(1) + "," + cursor.getInt(2) + " v" + db.getVersion();
        cursor.close();
        db.close();
        return row;
    }

    @Test
    public void versionOneDatabaseGetsTheShoppedColumnAndTheListTableUnderItsNewNameWithItsRows() {
        oldDatabase(1, false);
        // Version 1 had no shopped column, so the item reads 0 once the upgrade adds it. The list
        // is found under its new table name, and the version ends at 4.
        assertEquals("Groceries,milk,0 v4", upgradedRow());
    }

    @Test
    public void versionTwoDatabaseKeepsItsShoppedColumnAndOnlyRenamesTheListTable() {
        oldDatabase(2, true);
        // The stored shopped value 1 survives, so this path keeps the existing column.
        assertEquals("Groceries,milk,1 v4", upgradedRow());
    }
}
