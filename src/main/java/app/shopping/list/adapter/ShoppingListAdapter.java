/*
 * Shows the shopping lists in a RecyclerView, where a null entry in shoppingLists marks a share/ad
 * row rather than a list. Binding a list row counts its shopped items in SQLite, shows them as
 * "shopped/total" and draws a segmented progress strip with the same ratio. Taps and menu choices
 * become per-position listener objects, which call MainActivity.onListAction through the static
 * shoppingListOpener. Share rows request a banner when they are created, and BannerAdDateCheckTask
 * updates the daily banner count kept in adPreferences.
 */
package app.shopping.list.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norrenia.shopping.list.with.price.calculator.R;

import app.shopping.list.ConfigHelper;

import app.common.Listener;
import app.rating.SolidBitmapFactory;
import app.rating.BitmapOverlay;
import app.rating.PurchaseHelper;
import app.database.DatabaseHelper;
import app.database.ShoppingItemDao;
import app.model.ShoppingList;

import java.util.ArrayList;

public class ShoppingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter instance. The list listeners cast it to MainActivity, so it has to
     * hold one before any row is tapped.
     */
    public static Listener shoppingListOpener;

    public Activity activity;
    public ShoppingItemDao shoppingListItemDao;


    /**
     * Null entries mark share/ad rows. They still take a position, so every listener position
     * indexes this same list.
     */
    public ArrayList<ShoppingList> shoppingLists;
    /**
     * Only index 0 is read: the pixel width that each row's progress strip divides among its
     * items.
     */
    public int[] barWidths;
    public DatabaseHelper databaseHelper;
    public SolidBitmapFactory barBitmapFactory;
    public BitmapOverlay bitmapMerger;
    public PurchaseHelper adPreferences;
    public ConfigHelper configHelper;

    @Override
    public int getItemCount() {
        return shoppingLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a null entry (a share/ad row) and type 1 is a list. Both view holder creation
        // and binding depend on this split.
        return shoppingLists.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         if (viewType==1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_adapter_shopping_list, parent, false);
            return new ShoppingListViewHolder(itemView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_share_app, parent, false);
        return new ShareAppViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShoppingListViewHolder) {
            ShoppingListViewHolder shoppingListViewHolder = (ShoppingListViewHolder) holder;
            shoppingListViewHolder.nameText.setText(shoppingLists.get(position).name);
            shoppingListViewHolder.dateText.setText(shoppingLists.get(position).dateCreated);
            // The database is opened for every bound row and closed in the finally block.
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            int count;
            String listId = String.valueOf(shoppingLists.get(position).id);
            Cursor cursor = null;
            // Count the items of this list that are already shopped
            try {
                // Counts the rows of this list whose shopped flag is "1". Only the cursor's row
                // count is used.
                cursor = db.rawQuery("SELECT  shopping_list_items_id FROM shopping_list_items WHERE shopping_list_id =? AND shopping_list_item_shopped =? ", new String[]{listId, "1"});
                count = cursor.getCount();
            } catch (Exception exception) {
                // If the query fails, the row shows 0 shopped items.
                exception.printStackTrace();
                count = 0;
            } finally {
                db.close();
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The total comes from the ShoppingList model, not from the database. For example, 2
            // shopped out of an itemCount of 5 shows "2/5".
            int itemCount = shoppingLists.get(position).itemCount;
            shoppingListViewHolder.progressText.setText(count + "/" + itemCount);
            // The listeners are rebuilt on every bind so that the position they capture is the
            // row's current one.
            shoppingListViewHolder.itemView.setOnClickListener(new ViewShoppingListClickListener(this, position));
            shoppingListViewHolder.selectText.setOnClickListener(new SelectShoppingListClickListener(this, position));
            shoppingListViewHolder.menuButton.setOnClickListener(new ShoppingListMenuOpener(this, shoppingListViewHolder, position));
            // A list with no items draws no bar (a recycled row's bar is cleared), which also avoids
            // dividing by zero below.
            if (itemCount != 0) {
                // Integer division: a barWidths[0] of 500 with 3 items gives segments 166 px wide,
                // and the remainder is dropped.
                int segmentWidth = barWidths[0] / itemCount;
                // Each segment is a 20 px high bar laid over a #f9f9f9 background that is 10 px
                // wider and 4 px taller.
                Bitmap greyBar = barBitmapFactory.createColoredBitmap(segmentWidth, 20, Color.parseColor("#c0c0c0"));
                Bitmap backgroundBar = barBitmapFactory.createColoredBitmap(segmentWidth + 10, 24, Color.parseColor("#f9f9f9"));
                Bitmap primaryBar = barBitmapFactory.createColoredBitmap(segmentWidth, 20, activity.getResources().getColor(R.color.colorPrimary));
                Bitmap emptySegment = bitmapMerger.overlay(new Bitmap[]{backgroundBar, greyBar});
                Bitmap filledSegment = bitmapMerger.overlay(new Bitmap[]{backgroundBar, primaryBar});

                // Draw one empty segment per item, then a filled segment per shopped item
                Bitmap[] segments = {emptySegment, filledSegment};
                // The strip is as wide as one overlaid segment times itemCount, and as high as one
                // segment.
                Bitmap progressBitmap = Bitmap.createBitmap(segments[0].getWidth() * itemCount, segments[0].getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(progressBitmap);
                for (int j = 0; j < itemCount; j++) {
                    canvas.drawBitmap(segments[0], segments[0].getWidth() * j, 0.0F, null);
                }
                // Filled segments paint over the first count slots, so shopped items fill from the
                // left. For example, 2 of 5 gives two coloured slots followed by three grey ones.
                for (int j = 0; j < count; j++) {
                    canvas.drawBitmap(segments[1], segments[1].getWidth() * j, 0.0F, null);
                }
                shoppingListViewHolder.progressImage.setImageBitmap(progressBitmap);
            } else {
                shoppingListViewHolder.progressImage.setImageDrawable(null);
            }
        } else {
            ShareAppViewHolder shareAppViewHolder = (ShareAppViewHolder) holder;
            // The ad container shows only at position 1 and the share card only at the last
            // position, so a share row can show both, either or neither.
            if (position == 1) {
                shareAppViewHolder.adContainer.setVisibility(View.VISIBLE);
            } else {
                shareAppViewHolder.adContainer.setVisibility(View.GONE);
            }
            if (position == shoppingLists.size() - 1) {
                shareAppViewHolder.shareAppCard.setVisibility(View.VISIBLE);
            } else {
                shareAppViewHolder.shareAppCard.setVisibility(View.GONE);
            }
            shareAppViewHolder.helpFriendText.setOnClickListener(new ShareAppClickListener(this));
        }
    }


    public class ShoppingListViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView dateText;
        public TextView selectText;

        public TextView progressText;
        public ImageView progressImage;

        public ImageView menuButton;
        public ShoppingListViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txt_shoppingListName);
            this.dateText = itemView.findViewById(R.id.txt_shoppingListCreateDate);
            this.selectText = itemView.findViewById(R.id.txt_selectShoppingList);
            this.menuButton = itemView.findViewById(R.id.img_menuRecycler);
            this.progressText = itemView.findViewById(R.id.txt_progressPlotting);
            this.progressImage = itemView.findViewById(R.id.img_progressPlotting);
        }
    }

    /**
     * An inner class, so it can read the adapter's adPreferences. The adapter constructor sets
     * that field before any holder is created.
     */
    public class ShareAppViewHolder extends RecyclerView.ViewHolder{
        public TextView helpFriendText;

        public RelativeLayout adContainer;
        public CardView shareAppCard;
        public ShareAppViewHolder(View itemView) {
            super(itemView);
            this.helpFriendText = itemView.findViewById(R.id.txt_helpFriend);
            this.adContainer = itemView.findViewById(R.id.relative_rectangleAd);
            this.shareAppCard = itemView.findViewById(R.id.cardView_ShareApp);

            AdView mAdView = itemView.findViewById(R.id.adView);
            // The banner is requested once per created holder, not on each bind, so a recycled
            // share row keeps the ad it already loaded.
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            AdRequest adRequest = adBuilder.build();
            mAdView.loadAd(adRequest);

            // From 2 banner loads a day the banner is still requested, only hidden.
            if (adPreferences.hasBannerSessionCount(2)) {
                mAdView.setVisibility(View.GONE);
            }

            // Each loaded banner updates the daily count through BannerAdDateCheckTask.
            mAdView.setAdListener(new BannerAdDateCheckTask(ShoppingListAdapter.this));
        }
    }



    /**
     * The caller supplies barWidths. The adapter builds its own DatabaseHelper, bitmap helpers,
     * PurchaseHelper and ConfigHelper from the activity.
     */
    public ShoppingListAdapter(Activity activity, ArrayList<ShoppingList> shoppingLists, int[] barWidths) {
        this.activity = activity;
        this.shoppingLists = shoppingLists;
        this.barWidths = barWidths;
        this.shoppingListItemDao = new ShoppingItemDao();

        this.databaseHelper = new DatabaseHelper(activity);
        this.barBitmapFactory = new SolidBitmapFactory();
        this.bitmapMerger = new BitmapOverlay();
        this.adPreferences=new PurchaseHelper(activity);
        configHelper=new ConfigHelper();
    }
}
