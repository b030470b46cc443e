/*
 * Shows the saved shopping lists from SQLite in a RecyclerView and lets the user create, rename,
 * open or delete them through dialogs, showing an interstitial ad before opening a list when one
 * is loaded. onCreate builds the helpers, loads the lists and stores this instance in static
 * fields of AddShoppingListActivity and ShoppingListAdapter so those classes can call back into
 * it. loadShoppingLists rebuilds shoppingLists and a new adapter from one grouped query, adding
 * null placeholder rows at index 1 and at the end. onResume removes the index-1 placeholder once
 * the purchase helper reports enough sessions, and onListAction routes the adapter's row actions
 * by mode.
 */
package com.norrenia.shopping.list.with.price.calculator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.shopping.list.CancelMainDialogListener;
import app.shopping.list.ConfigHelper;
import app.shopping.list.DeleteListListener;
import app.shopping.list.DismissMainDialogListener;
import app.shopping.list.SaveListListener;
import app.shopping.list.ShoppingListRefreshTask;
import app.shopping.list.adapter.ShoppingListAdapter;
import app.common.MainActivityHolder;
import app.common.Listener;
import app.database.DatabaseHelper;
import app.database.ShoppingItemDao;
import app.database.ShoppingListDao;
import app.rating.Preferences;
import app.rating.PurchaseHelper;
import app.rating.RatingHelper;
import app.model.ShoppingList;

import java.util.ArrayList;

/**
 * Fields are public, and the listener objects built here (DismissMainDialogListener,
 * SaveListListener, DeleteListListener, ShoppingListRefreshTask) are each given the activity
 * itself.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, Listener, MainActivityHolder {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set with pendingListName in onListAction mode 1, before the interstitial is shown, so the
     * chosen list is kept while the ad covers the screen.
     */
    public int pendingListId;
    public String pendingListName;
    public DatabaseHelper databaseHelper;
    public Activity context;
    public ShoppingListDao shoppingListDao;
    public ShoppingItemDao shoppingItemDao;
    /**
     * Never reset in this class, so it counts back presses since the activity was created.
     */
    public int backPressCount = 0;
    /**
     * Null when the query found no rows or failed; otherwise the real lists plus two null
     * placeholder entries.
     */
    public ArrayList<ShoppingList> shoppingLists;
    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    /**
     * The create/rename dialog shown last; onStop dismisses it.
     */
    public AlertDialog dialog;
    public LinearLayout emptyView;
    public ShoppingListAdapter adapter;
    public ConfigHelper configHelper;
    /**
     * Null until a load succeeds and again after a failed load; onListAction tests it to decide
     * between the ad and opening the list directly.
     */
    public InterstitialAd interstitialAd;
    public PurchaseHelper purchaseHelper;
    public RatingHelper ratingHelper;
    public Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.recyclerView = this.findViewById(R.id.recycler_shoppingList);
        this.addButton = this.findViewById(R.id.floatBtn_addShoppingList);
        this.emptyView = this.findViewById(R.id.linear_emptyShoppingList);
        this.context = this;
        this.databaseHelper = new DatabaseHelper(this.context);
        this.shoppingListDao = new ShoppingListDao();
        this.shoppingItemDao = new ShoppingItemDao();
        this.configHelper = new ConfigHelper();
        this.shoppingLists = new ArrayList();
        this.ratingHelper = new RatingHelper();
        this.preferences = new Preferences(this);
        this.purchaseHelper = new PurchaseHelper(this.context);
        this.purchaseHelper.updateSessionDate(this.configHelper.getCurrentDate());
        this.purchaseHelper.updateSessionDate(this.configHelper.getCurrentDate());

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The rating check below runs after loadShoppingLists, which calls saveRating(1) when the
        // stored value is 0 and lists exist.
        this.loadShoppingLists(this.recyclerView);
        this.loadInterstitialAd();
        if (this.preferences.prefs.getInt("rating", 0) == 1) {
            this.ratingHelper.createDialog(this).show();
        }

        // The static references are set only after the lists and adapter exist.
        AddShoppingListActivity.mainActivityRef = this;
        this.addButton.setOnClickListener(this);
        ShoppingListAdapter.shoppingListOpener = this;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // A non-null list always holds at least three entries, e.g. one list gives [L, null,
            // null], so after the placeholder is removed ([L, null]) this check fails on later
            // resumes.
            if (this.shoppingLists != null && this.shoppingLists.size() > 2) {
                // Index 1 is where loadShoppingLists inserts its null placeholder; once it is gone,
                // a list stands there. The adapter is told about the removal so its positions match.
                if (this.purchaseHelper.hasBannerSessionCount(2) && this.shoppingLists.get(1) == null) {
                    this.shoppingLists.remove(1);
                    this.adapter.notifyItemRemoved(1);
                    // Rows after index 1 have moved up one place, so they are rebound from
                    // position 1 on.
                    this.adapter.notifyItemRangeChanged(1, this.shoppingLists.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadShoppingLists(RecyclerView recyclerView) {
        // A fresh database handle is opened on each call; the finally block closes it along with
        // the cursor.
        SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
        ArrayList<ShoppingList> lists = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The LEFT JOIN keeps lists with no items, giving them a count of 0; COUNT of the
            // shopped column counts only its non-null values, and the newest id comes first.
            cursor = db.rawQuery("SELECT tbl_shopping_list.shopping_list_id, tbl_shopping_list.shopping_list , "
                    + "tbl_shopping_list.shopping_list_date_created,  "
                    + "COUNT(shopping_list_items.shopping_list_item_shopped) AS totalSHoppingListItem  "
                    + "FROM tbl_shopping_list LEFT JOIN shopping_list_items "
                    + "ON tbl_shopping_list.shopping_list_id=shopping_list_items.shopping_list_id "
                    + "GROUP BY tbl_shopping_list.shopping_list_id "
                    + "ORDER BY tbl_shopping_list.shopping_list_id DESC", null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ShoppingList shoppingList = new ShoppingList();
                    // Columns are looked up by name, so the aliases in the query above must match
                    // these strings exactly.
                    shoppingList.id = cursor.getInt(cursor.getColumnIndex("shopping_list_id"));
                    shoppingList.name = cursor.getString(cursor.getColumnIndex("shopping_list"));
                    shoppingList.dateCreated = cursor.getString(cursor.getColumnIndex("shopping_list_date_created"));
                    shoppingList.itemCount = cursor.getInt(cursor.getColumnIndex("totalSHoppingListItem"));
                    lists.add(shoppingList);
                } while (cursor.moveToNext());
            } else {
                // no rows: treated as "no shopping lists"
                lists = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query ends in the same empty view and toast as an empty table.
            lists = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        // The old list is replaced, not merged; the adapter built below gets this new one.
        this.shoppingLists = lists;
        if (this.shoppingLists != null) {
            recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            // 1 asks for a rating; an answer stored by the rating dialog (2) is kept.
            if (this.preferences.prefs.getInt("rating", 0) == 0) this.preferences.saveRating(1);
            // The list is never empty here, so index 1 is valid: [A, B] becomes [A, null, B] and
            // then [A, null, B, null].
            this.shoppingLists.add(1, null);
            this.shoppingLists.add(null);

            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Passed to the adapter as width then height in pixels.
            int[] screenSize = new int[]{metrics.widthPixels, metrics.heightPixels};
            this.adapter = new ShoppingListAdapter(this.context, this.shoppingLists, screenSize);
            recyclerView.setAdapter(this.adapter);

        } else {
            // The toast appears on every load that finds no lists.
            recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            Toast.makeText(this.getApplicationContext(), "No shopping record found", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Mode 0 is create, any other mode is update with the current name filled in; id and position
     * go only to SaveListListener.
     */
    public final void showListDialog(int id, String listName, int mode, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View dialogView = inflater.inflate(R.layout.dialog_add_shopping_list, null);
        builder.setView(dialogView);
        ImageView closeButton = dialogView.findViewById(R.id.img_closeDialog);
        EditText nameInput = dialogView.findViewById(R.id.edit_addShoppingList);
        Button saveButton = dialogView.findViewById(R.id.btn_addShoppingList);
        if (mode == 0) {
            saveButton.setText("Create");
        } else {
            saveButton.setText("Update");
            nameInput.setText(listName);
        }

        // Stored in the field before the listeners are attached, so DismissMainDialogListener and
        // onStop reach this same dialog.
        this.dialog = builder.create();
        closeButton.setOnClickListener(new DismissMainDialogListener(this));
        saveButton.setOnClickListener(new SaveListListener(this, mode, nameInput, id, position));
        this.dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floatBtn_addShoppingList) {
            // Id 0 and position 0 are only filler values for create mode.
            this.showListDialog(0, null, 0, 0);
        }

    }

    /**
     * Mode 0 renames through the dialog in update mode, 1 opens the list, 2 asks to confirm
     * deletion; any other mode does nothing.
     */
    public void onListAction(int id, String name, int mode, int position) {
        switch (mode) {
            case 0:
                this.showListDialog(id, name, 1, position);
                break;
            case 1:
                this.pendingListId = id;
                this.pendingListName = name;
                // With no ad loaded the list opens at once; otherwise opening is left to the ad's
                // full-screen callback set in loadInterstitialAd.
                if (this.interstitialAd != null) this.interstitialAd.show(this);
                else this.openAddShoppingList(id, name);
                break;
            case 2:
                AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(this.context);
                deleteDialogBuilder.setTitle("Delete Shopping List");
                String message = "Are you sure you would like to delete " + name + " Shopping List?";
                deleteDialogBuilder.setMessage(message);
                DeleteListListener deleteListener = new DeleteListListener(this, id, position);
                deleteDialogBuilder.setPositiveButton("Delete", deleteListener);
                // One shared cancel listener serves every delete dialog.
                CancelMainDialogListener cancelListener = CancelMainDialogListener.instance;
                deleteDialogBuilder.setNegativeButton("Cancel", cancelListener);
                deleteDialogBuilder.create().show();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.ratingHelper.createDialog(this);
        this.ratingHelper.createDialog(this).dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the dialog is dismissed; the field keeps its reference and is replaced on the next
        // showListDialog.
        if (this.dialog != null)
            this.dialog.dismiss();

        this.ratingHelper.createDialog(this);
        this.ratingHelper.createDialog(this).dismiss();
    }

    /**
     * The two extra keys are the contract with AddShoppingListActivity; renaming either one on one
     * side alone would break it.
     */
    public final void openAddShoppingList(int shoppingListId, String shoppingListName) {
        Bundle extras = new Bundle();
        extras.putInt("shoppingListId", shoppingListId);
        extras.putString("str_shoppingListName", shoppingListName);
        Intent intent = new Intent(this, AddShoppingListActivity.class);
        intent.putExtras(extras);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // First press: count 1, toast. Second press: count 2, finishAffinity. Because the count is
        // never reset, the second press exits no matter how much time has passed.
        ++this.backPressCount;
        if (this.backPressCount < 2) {
            Toast.makeText(this.context, "Click back key again to exit app", Toast.LENGTH_LONG).show();
        } else {
            this.finishAffinity();
        }

    }

    /**
     * Loading is asynchronous; interstitialAd stays as it was until one of the callbacks below
     * runs.
     */
    public final void loadInterstitialAd() {
        String adId = this.getString(R.string.interstitial_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("AdmobAds", adError.getMessage());
                // Cleared on failure so onListAction opens lists directly.
                MainActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd = ad;
                Log.i("AdmobAds", "onAdLoaded");
                // The callback object receives this activity, which holds pendingListId and
                // pendingListName for the list chosen before the ad.
                MainActivity.this.interstitialAd.setFullScreenContentCallback(new ShoppingListRefreshTask(MainActivity.this));
            }
        });
    }
}
