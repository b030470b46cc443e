/*
 * Drives the main screen of shopping lists under Robolectric. It covers the rows, the dialogs that
 * create, rename and delete lists, opening a list, leaving with back, the rating dialog and the
 * daily banner limit. Lists and items are seeded through Seed. Checks read recycler rows, stored
 * counts, toasts, started intents and the rating kept in default shared preferences. In these
 * tests an ad row sits at position 1 and a share row comes last, so two lists give list, ad, list,
 * share.
 */
package com.norrenia.shopping.list.with.price.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.shopping.list.ConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume; idling the main looper then lets posted work finish
     * before the test reads the screen.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the row's own menu icon, then the popup item with the given id.
     */
    private static void menu(MainActivity activity, int position, int itemId) {
        Seed.row(activity.recyclerView, position).findViewById(R.id.img_menuRecycler).performClick();
        Seed.popupClick(itemId);
    }

    /** Clicks the positive button of the latest dialog; the dialog hands the click on through the main looper. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns 0 when nothing is stored.
     */
    private int rating() {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("rating", 0);
    }

    /** Starts the screen with "rating" stored as 1 and clicks the given button of the rating dialog. */
    private MainActivity answerRating(int buttonId) {
        // commit writes before the screen starts, so its creation sees rating 1. Under that value,
        // with no lists stored, the test expects the dialog to be showing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rating", 1).commit();
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
        return activity;
    }

    /**
     * Unwraps a chooser intent into the send intent it carries, failing if either action differs.
     */
    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void listsShowNewestFirstWithDateProgressAndShareRows() {
        int groceries = Seed.list("Groceries", "01-12-2026");
        Seed.item(groceries, "milk", 1, 2f, 1);
        Seed.item(groceries, "eggs", 1, 3f, 0);
        Seed.list("Hardware", "02-12-2026");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // Hardware was added last and shows first, so lists run newest first.
        assertEquals("Hardware", Seed.text(Seed.row(activity.recyclerView, 0), R.id.txt_shoppingListName));
        View row = Seed.row(activity.recyclerView, 2);
        assertEquals("Groceries", Seed.text(row, R.id.txt_shoppingListName));
        assertEquals("01-12-2026", Seed.text(row, R.id.txt_shoppingListCreateDate));
        // Progress reads shopped items over all items: milk is shopped and eggs is not, giving
        // 1/2.
        assertEquals("1/2", Seed.text(row, R.id.txt_progressPlotting));
        assertNotNull(((ImageView) row.findViewById(R.id.img_progressPlotting)).getDrawable());
        // Row 1 is the ad row and row 3 the share row, so two lists give four rows.
        assertEquals(View.VISIBLE, Seed.row(activity.recyclerView, 1).findViewById(R.id.relative_rectangleAd).getVisibility());
        assertEquals(View.VISIBLE, Seed.row(activity.recyclerView, 3).findViewById(R.id.cardView_ShareApp).getVisibility());

        // both banners loaded: the first resume drops the ad row, later ones keep every list
        controller.pause().resume().pause().resume();
        // With the ad row dropped, three rows remain and Groceries moves up to row 1.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("Groceries", Seed.text(Seed.row(activity.recyclerView, 1), R.id.txt_shoppingListName));
    }

    @Test
    public void noListsShowTheEmptyViewAndAToast() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        // With no lists the recycler is hidden, and the empty view and a toast take its place.
        assertEquals("No shopping record found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAListFromTheAddDialogAndRefuseABlankName() {
        MainActivity activity = start();
        activity.findViewById(R.id.floatBtn_addShoppingList).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_addShoppingList);
        TextView create = dialog.findViewById(R.id.btn_addShoppingList);
        assertEquals("Create", create.getText().toString());

        // A name made only of spaces is refused like an empty one, and nothing is stored.
        name.setText("   ");
        create.performClick();
        // The field error and the toast differ in letter case, and both are asserted exactly.
        assertEquals("Enter Shopping list name", name.getError().toString());
        assertEquals("Enter shopping list name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Seed.count("tbl_shopping_list", null));

        name.setText("Party");
        create.performClick();
        // The new list is stored with today's date in the dd-MM-yyyy form that ConfigHelper
        // produces.
        assertEquals(1, Seed.count("tbl_shopping_list", "shopping_list = ? AND shopping_list_date_created = ?",
                "Party", new ConfigHelper().getCurrentDate()));
        assertEquals("added successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("Party", Seed.text(Seed.row(activity.recyclerView, 0), R.id.txt_shoppingListName));
    }

    @Test
    public void renameAListFromItsMenuAndRefuseABlankName() {
        int id = Seed.list("Groceries", "01-12-2026");
        MainActivity activity = start();
        // The rename dialog reuses the create dialog's views. It is prefilled with the current
        // name and its button reads Update.
        menu(activity, 0, R.id.item_renameShoppingList);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_addShoppingList);
        TextView update = dialog.findViewById(R.id.btn_addShoppingList);
        assertEquals("Groceries", name.getText().toString());
        assertEquals("Update", update.getText().toString());

        name.setText("");
        update.performClick();
        assertEquals("Enter shopping list name", ShadowToast.getTextOfLatestToast());
        // A refused rename keeps the dialog open.
        assertTrue(dialog.isShowing());

        name.setText("Weekly shop");
        update.performClick();
        assertEquals(1, Seed.count("tbl_shopping_list", "shopping_list_id = ? AND shopping_list = ?", String.valueOf(id), "Weekly shop"));
        assertEquals("Weekly shop", Seed.text(Seed.row(activity.recyclerView, 0), R.id.txt_shoppingListName));
        assertEquals("updated successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAListAndItsItemsAfterConfirmingThenShowTheEmptyView() {
        int id = Seed.list("Groceries", "01-12-2026");
        Seed.item(id, "milk", 1, 2f, 0);
        int last = Seed.list("Hardware", "02-12-2026");
        MainActivity activity = start();

        // Row 2 is Groceries, after Hardware and the ad row. Deleting it must also remove its
        // items.
        menu(activity, 2, R.id.item_deleteShoppingList);
        confirm();
        assertEquals(0, Seed.count("tbl_shopping_list", "shopping_list_id = ?", String.valueOf(id)));
        assertEquals(0, Seed.count("shopping_list_items", "shopping_list_id = ?", String.valueOf(id)));
        // Hardware, the ad row and the share row remain, so the empty view stays hidden.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        menu(activity, 0, R.id.item_deleteShoppingList);
        // Drains the work posted by the menu click before the banner count is changed and the
        // dialog confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        // The empty view follows only while the banner row is still in the list: fewer than two banner loads today.
        activity.purchaseHelper.setBannerSessionCount(1);
        confirm();
        assertEquals(0, Seed.count("tbl_shopping_list", "shopping_list_id = ?", String.valueOf(last)));
        // With the last list gone, the empty view shows.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void openAListThroughTheLoadedInterstitialFirstThenDirectly() {
        int id = Seed.list("Groceries", "01-12-2026");
        MainActivity activity = start();
        // An interstitial is loaded by the time setup and idling finish.
        assertNotNull(activity.interstitialAd);

        // The first row click uses up the loaded interstitial, leaving the field null. It still
        // starts the detail screen with the list's id and name.
        Seed.row(activity.recyclerView, 0).performClick();
        assertNull(activity.interstitialAd);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddShoppingListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra("shoppingListId", -1));
        assertEquals("Groceries", opened.getStringExtra("str_shoppingListName"));

        // With no interstitial left, clicking the select text starts the detail screen directly.
        Seed.row(activity.recyclerView, 0).findViewById(R.id.txt_selectShoppingList).performClick();
        assertEquals(id, shadowOf(activity).getNextStartedActivity().getIntExtra("shoppingListId", -1));
    }

    @Test
    public void backTwiceLeavesTheAppAfterAWarning() {
        MainActivity activity = start();
        // The first back only warns; the second one finishes the screen.
        activity.onBackPressed();
        assertEquals("Click back key again to exit app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogStoresEachAnswer() {
        // Not now leaves the rating at 1.
        answerRating(R.id.notNow);
        assertEquals(1, rating());

        // Each call below first resets the rating to 1. The best answer stores 2 and opens the
        // market: store page.
        MainActivity rated = answerRating(R.id.best);
        assertEquals(2, rating());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(rated).getNextStartedActivity().getData());

        // The bad answer also stores 2 and thanks the user with a toast.
        answerRating(R.id.bad);
        assertEquals(2, rating());
        assertEquals("Thankyou for your feedback", ShadowToast.getTextOfLatestToast());

        // Sharing stores 2 and starts a chooser around a send intent.
        MainActivity shared = answerRating(R.id.shareWithFriends);
        assertEquals(2, rating());
        shared(shadowOf(shared).getNextStartedActivity());

        // a start with lists keeps the answer and asks no more
        Seed.list("Groceries", "01-12-2026");
        // With 2 stored and a list present, the latest dialog is not showing and the value stays
        // 2.
        start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rating());
    }

    @Test
    public void rateOpensTheWebStoreWhenNoMarketAppIsThere() {
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store address resolves to an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, Robolectric throws for an intent that no activity resolves. The
        // market: link therefore fails, and the web address is the one opened.
        shadowOf(app).checkActivities(true);

        MainActivity activity = answerRating(R.id.best);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareRowTextSharesTheApp() {
        Seed.list("Groceries", "01-12-2026");
        MainActivity activity = start();
        // With one list the rows are list, ad and share, so row 2 holds the share text.
        Seed.row(activity.recyclerView, 2).findViewById(R.id.txt_helpFriend).performClick();
        Intent send = shared(shadowOf(activity).getNextStartedActivity());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }

    @Test
    public void twoBannerLoadsADayHideTheBannerAndDropTheAdRowUntilANewDay() {
        Seed.list("Groceries", "01-12-2026");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // the ad row and the closing share row each load a banner
        Seed.row(activity.recyclerView, 2);
        assertTrue(activity.purchaseHelper.hasBannerSessionCount(2));

        // A resume after two loads drops the ad row, leaving the list row and the share row.
        controller.pause().resume();
        assertEquals(2, activity.adapter.getItemCount());
        // A fresh start on the same day keeps two rows, and the share row's banner view is hidden.
        MainActivity next = start();
        assertEquals(2, next.adapter.getItemCount());
        assertEquals(View.GONE, Seed.row(next.recyclerView, 1).findViewById(R.id.adView).getVisibility());

        // Moving the stored session date into the past makes the next create treat the day as new.
        activity.purchaseHelper.setSessionDate("01-01-2000");
        // Running only create is enough for the stored count to no longer carry over, since
        // hasBannerSessionCount(1) now reports false.
        MainActivity nextDay = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(nextDay.purchaseHelper.hasBannerSessionCount(1));
    }
}
