/*
 * Shows the items of one shopping list: the name, an underlined quantity and price, and a shopped
 * icon. Each bind attaches four per-position listeners for quantity, cost, menu and shopped taps.
 * These reach AddShoppingListActivity through the static callbacks, so the callbacks must hold
 * that activity before any tap. Prices are formatted by ConfigHelper.formatPrice.
 */
package app.shopping.list.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.shopping.list.with.price.calculator.R;

import app.shopping.list.ConfigHelper;

import app.common.ItemSelectionCallback;
import app.common.ShoppingListCallback;
import app.model.ShoppingListItem;

import java.util.ArrayList;

public class ShoppingListItemAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every instance of this adapter shares it. The shopped listener casts it to
     * AddShoppingListActivity.
     */
    public static ShoppingListCallback shoppingListCallback;
    /**
     * The quantity, cost and menu listeners use it and cast it to AddShoppingListActivity.
     */
    public static ItemSelectionCallback itemSelectionCallback;

    public Context context;


    public ArrayList<ShoppingListItem> items;
    public ConfigHelper priceFormatter;
    /**
     * Overwritten on every bind, so it holds the shopped flag of the last row bound, not of any
     * particular item.
     */
    public int shoppedState;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.data_adapter_shopping_list_items, viewGroup, false);
        return new ShoppingListItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ShoppingListItemViewHolder itemViewHolder=(ShoppingListItemViewHolder) holder;
        itemViewHolder.nameText.setText(items.get(i).name);
        // A quantity of 2 shows as an underlined "Qtn(2)".
        itemViewHolder.quantityText.setText(Html.fromHtml("<u>Qtn(" + items.get(i).quantity + ")</u>"));
        // The cost is narrowed to a float before formatting. For example, a cost of 3.5 becomes
        // "@" plus formatPrice(3.5f), underlined.
        itemViewHolder.costText.setText(Html.fromHtml("<u>@" + priceFormatter.formatPrice(items.get(i).cost.floatValue()) + "</u>"));
        try {
            // Only a flag of exactly 1 shows the shopped icon. Any other value shows
            // deposit_false.
            if (items.get(i).shopped == 1) {
                itemViewHolder.shoppedButton.setImageResource(R.drawable.deposit_true);
                this.shoppedState = 1;
            } else {
                itemViewHolder.shoppedButton.setImageResource(R.drawable.deposit_false);
                this.shoppedState = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilt on every bind so each listener carries the row's current position.
        itemViewHolder.quantityText.setOnClickListener(new ShoppingListItemQuantityClickListener(this, i));
        itemViewHolder.costText.setOnClickListener(new ShoppingListItemCostClickListener(this, i));
        itemViewHolder.menuButton.setOnClickListener(new ShoppingListItemMenuOpener(this, itemViewHolder, i));
        itemViewHolder.shoppedButton.setOnClickListener(new ShoppingListItemShoppedClickListener(this, i));
    }

    public class ShoppingListItemViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView quantityText;
        public TextView costText;
        public ImageView menuButton;
        public ImageView shoppedButton;

        public ShoppingListItemViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txt_shoppingListName);
            this.menuButton = itemView.findViewById(R.id.img_shoppingListItemMenu);
            this.quantityText = itemView.findViewById(R.id.txt_shoppingListQuantity);
            this.costText = itemView.findViewById(R.id.txt_shoppingListItemCost);
            this.shoppedButton = itemView.findViewById(R.id.img_shopped);
        }
    }

    public ShoppingListItemAdapter(Context context, ArrayList<ShoppingListItem> items) {
        this.context = context;
        this.items = items;
        priceFormatter=new ConfigHelper();
    }
}
