/*
 * Drives the list-detail screen under Robolectric against a database seeded before each test. The
 * seeded list holds milk (quantity 2, cost 1.5, shopped) and bread (quantity 1, cost 3, not
 * shopped). Each test opens the screen through an intent carrying the list id and name, then acts
 * on its views, popup menus and dialogs. It then checks the rows, the total and shopped texts, and
 * the stored rows counted through Seed. Tests that need the main screen build it first, so its
 * reload after the detail screen closes can be read from its first row.
 */
package com.norrenia.shopping.list.with.price.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.ShoppingListItem;

@RunWith(RobolectricTestRunner.class)
public class AddShoppingListActivityTest {
    private int listId;

    /**
     * Runs before each test, so every test starts with the same two items. Their totals are 2 ×
     * 1.5 + 1 × 3 = 6.0 overall and 2 × 1.5 = 3.0 shopped, since only milk is seeded with shopped
     * = 1.
     */
    @Before
    public void seed() {
        listId = Seed.list("Groceries", "01-12-2026");
        Seed.item(listId, "milk", 2, 1.5f, 1);
        Seed.item(listId, "bread", 1, 3f, 0);
    }

    /**
     * The two extras carry the list id, which picks the items that load, and the name, which the
     * title shows.
     */
    private static AddShoppingListActivity open(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShoppingListActivity.class)
                .putExtra("shoppingListId", id).putExtra("str_shoppingListName", name);
        AddShoppingListActivity activity = Robolectric.buildActivity(AddShoppingListActivity.class, intent).setup().get();
        // Runs the work queued on the main looper during setup, so the list, totals and empty view
        // are filled before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the screen's items field rather than its views, so the order checked is the order of
     * the backing list.
     */
    private static List<String> names(AddShoppingListActivity activity) {
        List<String> names = new ArrayList<>();
        for (ShoppingListItem item : activity.items) {
            names.add(item.name);
        }
        return names;
    }

    /** Fills the quantity and cost of the latest item dialog and presses its button. */
    private static void fillItemDialog(int quantityPosition, String cost) {
        // Works on whichever item dialog was shown last, so it must follow the click that opened
        // an add or edit dialog. The spinner takes a position, not a quantity: in these tests
        // position 2 stores 3 and position 3 stores 4.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_shoppingListQuantity)).setSelection(quantityPosition);
        ((EditText) dialog.findViewById(R.id.edit_shoppingListAmount)).setText(cost);
        dialog.findViewById(R.id.btn_addShoppingListItem).performClick();
    }

    @Test
    public void itemsShowNewestFirstWithQuantityPriceAndTotals() {
        AddShoppingListActivity activity = open(listId, "Groceries");
        assertEquals("Groceries", activity.titleView.getText().toString());
        // Bread was seeded after milk yet comes first, so the newest item is on top. The cost text
        // is the unit price after an at sign: the edit test shows "@2.0" for quantity 4 at cost 2.
        View first = Seed.row(activity.itemsList, 0);
        assertEquals("bread", Seed.text(first, R.id.txt_shoppingListName));
        assertEquals("Qtn(1)", Seed.text(first, R.id.txt_shoppingListQuantity));
        assertEquals("@3.0", Seed.text(first, R.id.txt_shoppingListItemCost));
        assertEquals("milk", Seed.text(Seed.row(activity.itemsList, 1), R.id.txt_shoppingListName));
        assertEquals("Total: 6.0", activity.totalView.getText().toString());
        assertEquals("Shopped: 3.0", activity.shoppedView.getText().toString());

        // A list with no items shows the empty view and a total of 0.0 rather than a blank text.
        AddShoppingListActivity empty = open(Seed.list("Empty", "02-12-2026"), "Empty");
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals("Total: 0.0", empty.totalView.getText().toString());
    }

    @Test
    public void addItemsRefusingABlankOrRepeatedNameWithSuggestionsFromCatalogAndPastNames() {
        // An item in a different list shows up among the suggestions, so past names come from
        // every list, not only the open one.
        Seed.item(Seed.list("Last week", "24-11-2026"), "paper towels", 1, 4f, 0);
        AddShoppingListActivity activity = open(listId, "Groceries");
        ListAdapter suggestions = activity.itemNameInput.getAdapter();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            offered.add((String) suggestions.getItem(i));
        }
        assertTrue(offered.containsAll(Arrays.asList(activity.getResources().getStringArray(R.array.item_catalog))));
        assertTrue(offered.contains("paper towels"));
        // Counting milk exactly once shows that a name is offered no more than once.
        assertEquals(1, Collections.frequency(offered, "milk"));

        // A click with an empty field is refused in two ways: an error set on the field and a
        // toast with the same text.
        activity.addButton.performClick();
        assertEquals("Enter new item", activity.itemNameInput.getError().toString());
        assertEquals("Enter new item", ShadowToast.getTextOfLatestToast());
        // Upper-case MILK still matches the stored milk, so the duplicate check ignores case.
        activity.itemNameInput.setText("MILK");
        activity.addButton.performClick();
        assertEquals("This item is already added", ShadowToast.getTextOfLatestToast());

        activity.itemNameInput.setText("Eggs");
        activity.addButton.performClick();
        // The dialog shows the name lower-cased, and the counts below show it is stored that way.
        assertEquals("eggs", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_AddShoppingListItem)).getText().toString());
        fillItemDialog(2, "1.25");
        activity.itemNameInput.setText("Rice");
        activity.addButton.performClick();
        // An empty cost field is accepted and stored as cost 0.
        fillItemDialog(0, "");

        // Position 2 stored quantity 3, and the cost text 1.25 is stored as entered.
        assertEquals(1, Seed.count("shopping_list_items", "shopping_list_id = ? AND shopping_list_name = ? AND shopping_list_quantity = ? AND shopping_list_item_cost = ?",
                String.valueOf(listId), "eggs", "3", "1.25"));
        assertEquals(1, Seed.count("shopping_list_items", "shopping_list_id = ? AND shopping_list_name = ? AND shopping_list_item_cost = ?",
                String.valueOf(listId), "rice", "0"));
        assertEquals(Arrays.asList("rice", "eggs", "bread", "milk"), names(activity));
        assertEquals("rice", Seed.text(Seed.row(activity.itemsList, 0), R.id.txt_shoppingListName));
        // 6.0 from the seed, plus 3 × 1.25 = 3.75 for eggs, plus 0 for rice, gives 9.75.
        assertEquals("Total: 9.75", activity.totalView.getText().toString());
    }

    @Test
    public void changeAnItemsQuantityAndCostKeepingItsShoppedFlag() {
        AddShoppingListActivity activity = open(listId, "Groceries");
        // Row 1 is milk. Clicking its quantity text opens the same item dialog as adding,
        // prefilled with the item's cost and quantity.
        Seed.row(activity.itemsList, 1).findViewById(R.id.txt_shoppingListQuantity).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.5", ((EditText) dialog.findViewById(R.id.edit_shoppingListAmount)).getText().toString());
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner_shoppingListQuantity)).getSelectedItem());
        // Position 3 gives quantity 4 at cost 2.
        fillItemDialog(3, "2");

        assertEquals(1, Seed.count("shopping_list_items", "shopping_list_name = ? AND shopping_list_quantity = ? AND shopping_list_item_cost = ?",
                "milk", "4", "2"));
        View row = Seed.row(activity.itemsList, 1);
        assertEquals("Qtn(4)", Seed.text(row, R.id.txt_shoppingListQuantity));
        assertEquals("@2.0", Seed.text(row, R.id.txt_shoppingListItemCost));
        // The total is 4 × 2 + 1 × 3 = 11.0. Shopped becomes 4 × 2 = 8.0, which holds only if milk
        // kept its shopped flag through the edit.
        assertEquals("Total: 11.0", activity.totalView.getText().toString());
        assertEquals("Shopped: 8.0", activity.shoppedView.getText().toString());
    }

    @Test
    public void deleteAnItemAfterConfirming() {
        AddShoppingListActivity activity = open(listId, "Groceries");
        // Row 0 is bread, the newest item. Deleting it goes through its popup menu and then a
        // confirmation dialog.
        Seed.row(activity.itemsList, 0).findViewById(R.id.img_shoppingListItemMenu).performClick();
        Seed.popupClick(R.id.item_deleteShoppingListItem);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper after the positive click, so the delete and the refresh finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, Seed.count("shopping_list_items", "shopping_list_name = ?", "bread"));
        assertEquals("bread deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("milk"), names(activity));
        // Only milk is left: 2 × 1.5 = 3.0.
        assertEquals("Total: 3.0", activity.totalView.getText().toString());
    }

    @Test
    public void tickAnItemAsShoppedAndSeeTheCountOnTheMainScreen() {
        // The main screen is built before the detail screen, so the effect of returning to it can
        // be read from its first row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddShoppingListActivity activity = open(listId, "Groceries");
        ImageView icon = Seed.row(activity.itemsList, 0).findViewById(R.id.img_shopped);
        // An unshopped item shows the deposit_false drawable; getCreatedFromResId tells which
        // resource the drawable came from.
        assertEquals(R.drawable.deposit_false, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();

        assertEquals(1, Seed.count("shopping_list_items", "shopping_list_name = ? AND shopping_list_item_shopped = 1", "bread"));
        // Fetches the row again rather than reusing the old icon, so the check reads the row as
        // bound after the click.
        icon = Seed.row(activity.itemsList, 0).findViewById(R.id.img_shopped);
        assertEquals(R.drawable.deposit_true, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Both items are now shopped: 2 × 1.5 + 1 × 3 = 6.0.
        assertEquals("Shopped: 6.0", activity.shoppedView.getText().toString());
        activity.onBackPressed();
        // After back, the main screen's first row shows shopped items over all items, here 2/2.
        assertEquals("2/2", Seed.text(Seed.row(main.recyclerView, 0), R.id.txt_progressPlotting));
    }

    @Test
    public void sortItemsByNameBothWays() {
        // Adds a third name that sorts last, so the ascending and descending orders differ at both
        // ends.
        Seed.item(listId, "zucchini", 1, 1f, 0);
        AddShoppingListActivity activity = open(listId, "Groceries");
        activity.filterButton.performClick();
        Seed.popupClick(R.id.item_sortByAscending);
        assertEquals(Arrays.asList("bread", "milk", "zucchini"), names(activity));
        assertEquals("bread", Seed.text(Seed.row(activity.itemsList, 0), R.id.txt_shoppingListName));

        activity.filterButton.performClick();
        Seed.popupClick(R.id.item_sortByDescending);
        assertEquals(Arrays.asList("zucchini", "milk", "bread"), names(activity));
        assertEquals("zucchini", Seed.text(Seed.row(activity.itemsList, 0), R.id.txt_shoppingListName));

        // Sorting a list with no items leaves the empty view shown.
        AddShoppingListActivity empty = open(Seed.list("Empty", "02-12-2026"), "Empty");
        empty.filterButton.performClick();
        Seed.popupClick(R.id.item_sortByAscending);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
    }

    @Test
    public void backArrowAndBackKeyCloseTheListAndReloadTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the interstitial lets the test see that returning to the main screen loads a
        // new one.
        main.interstitialAd = null;
        AddShoppingListActivity byArrow = open(listId, "Groceries");
        // This item is added straight to the database while the detail screen is open. It reaches
        // the main screen's count only if closing reloads it: 1 shopped of 3 items.
        Seed.item(listId, "eggs", 1, 1f, 0);
        byArrow.backButton.performClick();
        assertTrue(byArrow.isFinishing());
        assertEquals("1/3", Seed.text(Seed.row(main.recyclerView, 0), R.id.txt_progressPlotting));
        assertTrue(main.interstitialAd != null);

        AddShoppingListActivity byKey = open(listId, "Groceries");
        Seed.item(listId, "rice", 1, 1f, 0);
        // Sends a full key press, down then up, as a hardware back key does. Rice raises the count
        // to 1/4.
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());
        assertEquals("1/4", Seed.text(Seed.row(main.recyclerView, 0), R.id.txt_progressPlotting));
    }
}
