package com.norrenia.shopping.list.with.price.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shopping.list.AddItemListener;
import app.shopping.list.CancelDialogListener;
import app.shopping.list.ConfigHelper;
import app.shopping.list.DeleteItemListener;
import app.shopping.list.DismissAlertListener;
import app.shopping.list.DismissDialogListener;
import app.shopping.list.SortMenuListener;
import app.shopping.list.UpdateItemListener;
import app.shopping.list.adapter.ShoppingListItemAdapter;
import app.common.ItemSelectionCallback;
import app.common.MainActivityHolder;
import app.common.ShoppingListCallback;
import app.database.DatabaseHelper;
import app.database.ShoppingItemDao;
import app.model.ShoppingListItem;

import java.util.ArrayList;
import java.util.Arrays;

public class AddShoppingListActivity extends AppCompatActivity
	implements ItemSelectionCallback, ShoppingListCallback {
		// callbacks registered on the shopping list item adapter, e.g. to open the delete or update item dialog
		
	public Activity context; // call class to set as activity in Toast messages, popups and dialog menus
	public RecyclerView itemsList; //RecyclerView layout to display shopping list items
	public ArrayList<ShoppingListItem> items; //array list to get all shopping list items
	public int listId; // shopping list id received from the intent extras
	public String listName; // shopping list name received from the intent extras
	public DatabaseHelper dbHelper; // call database helper class class to connect with database
	public ShoppingItemDao dao; //call database access object class to set queries on the database
	public static MainActivityHolder mainActivityRef; // MainActivity class reference
	public TextView titleView; // text view layout to display shopping list name
	public TextView addButton; // text view layout to open dialog menu to add item to list
	public TextView emptyView; // text view layout to display empty list string
	public ImageView backButton; // image view layout to close the activity and reopen the main activity
	public ConfigHelper formatter; // call config helper class to format output 
	public TextView totalView; // text view layout to display total list cost
	public TextView shoppedView; // text view layout to display shopped so far cost
	public ImageView filterButton; // image view layout to display options menu tp handle sorting
	public float itemCost; // item cost value
	
	/** Shopping list adapter class reference */
	public ShoppingListItemAdapter itemAdapter;
	
	/** Auto complete edit text layout reference */
	public AutoCompleteTextView itemNameInput;
	
	/**
	 ** Open a dialog menu to updated the selected item information or delete the item
	 ** @param String itemId , the selected item id
	 ** @param int itemPostion , the selected item RecyclerView location
	 ** @param int qType  , the type of dialog (Delete item or Update item)
	 */	
	@Override
	public void showItemDialog( String itemId,int itemPostion,int qType) {
		switch (qType){
		  /* Qtype 0 Delete Shopping List Item */
		  case 0: 				
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Delete Shopping List Item");
			builder.setMessage("Are you sure you would like to delete this shopping list item?");
			// set positive button, will delete 
			builder.setPositiveButton("Delete", new DeleteItemListener(this,itemId,itemPostion));
			// set negative button, will cancel dialog and dismiss dialog
			builder.setNegativeButton("Cancel", CancelDialogListener.instance);	
			// create the dialog alert menu and display on app
		    builder.create().show();
		  break;
		  /* Qtype 1 Update Shopping List Item */
		  case 1: 
			// create view builder object and set dialog_add_shopping_list_item XML layout as view
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);	  
		    // The view is inflated without a parent because the dialog attaches it through
		    // setView.
		    View mView = LayoutInflater.from(context).inflate(R.layout.dialog_add_shopping_list_item, null); 
		    mBuilder.setView(mView);
		    
			//set local variables to dialog layouts
			TextView dialogTitle= (TextView) mView.findViewById(R.id.txt_AddShoppingListItem);
			Spinner quantSpinner= (Spinner) mView.findViewById(R.id.spinner_shoppingListQuantity);
			Button addBtn = (Button) mView.findViewById(R.id.btn_addShoppingListItem);	

			final  EditText costInput= (EditText) mView.findViewById(R.id.edit_shoppingListAmount);	
			final ImageView closeBtn= (ImageView) mView.findViewById(R.id.img_closeDialog);
			
			// read the selected item's name, quantity and cost from the database
			int itemQuantity=0; 			
			String[] itemRowValue = null;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				// The id goes in as a bound argument, not spliced into the SQL text.
				cursor = db.rawQuery(" SELECT * FROM shopping_list_items WHERE shopping_list_items_id=?", new String[]{"" + itemId});
				// A missing row leaves itemRowValue null, which leads to the error Toast instead
				// of the dialog.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					itemRowValue = new String[]{cursor.getString(cursor.getColumnIndex("shopping_list_name")),
							cursor.getString(cursor.getColumnIndex("shopping_list_quantity")),
							cursor.getString(cursor.getColumnIndex("shopping_list_item_cost"))};
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				// Each query opens its own database handle and closes it here, so no handle
				// outlives the method.
				db.close();
			}
			
			//if the item could not be read, display an error Toast message
			if(itemRowValue == null){			
				// The Toast includes the id that could not be read.
				Toast.makeText(context,"Error "+itemId+" //",Toast.LENGTH_SHORT).show();
			}
			//else set the dialog with the selected item values
			else{
				//set the dialog title with the item name
				dialogTitle.setText(itemRowValue[0]);
				costInput.setText(itemRowValue[2]);
				// set the on click CALLBACK button text to Update
				addBtn.setText("Update");
				// get previous/current item inventory value
				itemQuantity= Integer.parseInt(itemRowValue[1]);
							
				// create array list to set the spinner options, will be ranged from 1 to 500
				ArrayList<Integer> spinnerItems = new ArrayList<Integer>();
				// This fills the options 1 to 500, so position i holds i + 1.
				for (int i = 0; i < 500; i++) {
				  spinnerItems.add(i+1);
				}
				// create a spinner adapter and set the array list as an option
				ArrayAdapter<Integer> spinnerArrayAdapter = new ArrayAdapter<Integer>(context, android.R.layout.simple_list_item_1, spinnerItems);
				quantSpinner.setAdapter(spinnerArrayAdapter);
				// set the item inventory value on the spinner as the selected item inventory value
				quantSpinner.setSelection(itemQuantity-1);
				
				// create dialog with the MBuilder object and set all onclick listeners
				final AlertDialog dialog = mBuilder.create();									
				//set onClick listener for add item button (button name: btn_addShoppingListItem)						
				addBtn.setOnClickListener(new UpdateItemListener(this,costInput,quantSpinner,itemId,dialog,dialogTitle,itemPostion));									
				//set onClick listener for Cancel button (ImageView name: img_closeDialog) in add item dialog
				closeBtn.setOnClickListener(new DismissDialogListener (dialog));	
				// display dialog
				dialog.show();
			}
		  break;	    
		}
	}
	/**
	 ** Get all items from database that fall under the shopping list id and add to array list
	 ** Set the ListRecyclerView to ShoppingListItemAdapter
	 ** @param int id, the shopping list id 
	 */	
	public final void loadItems(int id) {	
		// read the items of the shopping list, newest first
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList<ShoppingListItem> loadedItems = new ArrayList<ShoppingListItem>();
		Cursor cursor = null;
		try {
			// Rows come newest first because of the descending item id.
			cursor = db.rawQuery("SELECT * FROM shopping_list_items WHERE shopping_list_id =? ORDER BY shopping_list_items_id DESC", new String[]{String.valueOf(id)});
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					ShoppingListItem item = new ShoppingListItem();
					item.id = cursor.getInt(cursor.getColumnIndex("shopping_list_items_id"));
					item.name = cursor.getString(cursor.getColumnIndex("shopping_list_name"));
					item.quantity = cursor.getInt(cursor.getColumnIndex("shopping_list_quantity"));
					item.cost = cursor.getFloat(cursor.getColumnIndex("shopping_list_item_cost"));
					item.shopped = cursor.getInt(cursor.getColumnIndex("shopping_list_item_shopped"));
					loadedItems.add(item);
				} while (cursor.moveToNext());
			} else {
				// An empty result is stored as null, not as an empty list. The rest of the class
				// reads null as "no items": the empty view is shown and updateShoppedTotal returns
				// early.
				loadedItems = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			loadedItems = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		// The field is replaced, not refilled, so the adapter built below holds this new list.
		items = loadedItems;
		// if array list is null it means there are no items added under the main list
		if(items == null){
			emptyView.setVisibility(View.VISIBLE);	
			itemsList.setVisibility(View.GONE);
			// The literal text "0.0" is shown here rather than a value formatted through
			// formatter.
			totalView.setText("Total: 0.0");
			
		}else{
			emptyView.setVisibility(View.GONE);	
			itemsList.setVisibility(View.VISIBLE);
			// A new adapter is built on every load so the view shows the freshly read rows in
			// their new order.
			itemAdapter = new ShoppingListItemAdapter(context,items);
			itemsList.setAdapter(itemAdapter);	
			float temp=0;
			for (int i=0;i<items.size();i++){
				// Each line adds cost times quantity. For example, cost 2.5 and quantity 4 add
				// 10.0 to the total.
				temp = temp +(items.get(i).cost*items.get(i).quantity);
			}
			totalView.setText("Total: "+ formatter.formatPrice(temp));
			updateShoppedTotal();
		}
	}
	/**
	 ** Update the shopped so far cost/price on text view from array list 
	 */
	public final void updateShoppedTotal() {
		/*check if array list is null*/
		if(items==null){return;}
		float temp=0;
		/** loopPos is a temp variable 
		 ** loop each element in array list, if the bought value equals to 1, keep track of total cost*/			
		for (int loopPos=0;loopPos<items.size();loopPos++){
			// Only rows whose shopped value is exactly 1 count toward the shopped figure; any
			// other value is left out.
			if(items.get(loopPos).shopped==1){
				temp = temp +(items.get(loopPos).cost*items.get(loopPos).quantity);	
			}
		}
		shoppedView.setText("Shopped: "+ formatter.formatPrice(temp));			
	}
	/**
	 ** Recalculate total on item update or item deletion 
	 ** @param ArrayList<ShoppingListItem> his , shopping list items array list
	 */
	public final void updateTotal(ArrayList<ShoppingListItem> his) {
		// The total is computed from his, but the shopped figure below is computed from the items
		// field. Both match only if his is that same list.
		if(his==null){
			emptyView.setVisibility(View.VISIBLE);	
			itemsList.setVisibility(View.GONE);
			totalView.setText("Total: 0.0");
		}else{
			emptyView.setVisibility(View.GONE);	
			itemsList.setVisibility(View.VISIBLE);
			float temp=0;
			for (int i=0;i<his.size();i++){
				temp = temp +(his.get(i).cost*his.get(i).quantity);
			}
			totalView.setText("Total: "+ formatter.formatPrice(temp));
			updateShoppedTotal();
		}
	}
	/**
	 ** Override on back button pressed
	 */	
	@Override
	public void onBackPressed() {
		finish();
		// go back to shopping list activity
		MainActivity activity = (MainActivity) mainActivityRef;
		activity.loadInterstitialAd();
		activity.loadShoppingLists(activity.recyclerView);
	}
	/**
	 ** Release the adapter callbacks, unless a newer list screen has already taken them
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ShoppingListItemAdapter.itemSelectionCallback == this) ShoppingListItemAdapter.itemSelectionCallback = null;
		if (ShoppingListItemAdapter.shoppingListCallback == this) ShoppingListItemAdapter.shoppingListCallback = null;
	}
	/** 
	 ** Callback method to handle click on any view, button or recycler view item
	 ** @param getView, the clicked view   */
	public void onClick(View getView) {
		int getId = getView.getId();
			
		switch (getId) {
			/** on click callback for back button */
			case R.id.img_backPressed:
				// go back to shopping list activity
				MainActivity activity = (MainActivity) mainActivityRef;
				activity.loadInterstitialAd();
				activity.loadShoppingLists(activity.recyclerView);
				finish();
			break;
			/** on click callback for sort button */
			case R.id.img_filterShoppingList:
				PopupMenu popup = new PopupMenu(context,filterButton);
			    popup.inflate(R.menu.options_sortshoppinglist_item);		   
			    popup.setOnMenuItemClickListener(new SortMenuListener(this));			   
			   popup.show();
			break;
			
			/** on click callback for TextView add button */
			case R.id.txt_addShoppingList:
				// check if edit text input is empty throw an error, else continue
				String errorString="";
				boolean complete = true;
				if (TextUtils.isEmpty(itemNameInput.getText().toString())) {
					complete=false;
					errorString ="Enter new item";
				}else{
					// check if item already exists			
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					// The same lower-cased name is used for the duplicate lookup and passed to the
					// add dialog, so the check compares the form that gets added. Names differing
					// only in case count as the same item.
					String[] queryArgs = new String[]{String.valueOf(listId),itemNameInput.getText().toString().toLowerCase()};
					boolean isNew;
					Cursor cursor = null;
					try {
						cursor = db.rawQuery("SELECT shopping_list_items_id FROM shopping_list_items WHERE shopping_list_id =? AND shopping_list_name =? ", queryArgs);
						isNew = cursor.getCount() == 0;
					} catch (Exception e) {
						e.printStackTrace();
						// If the lookup fails, the name is treated as already present, so the add
						// dialog does not open and the "already added" error is shown.
						isNew = false;
					} finally {
						if (cursor != null) {
							cursor.close();
						}
						db.close();
					}
					if(isNew==true){
						///open dialog menu to set add item inventory quantity
						showAddItemDialog(listId,itemNameInput.getText().toString().toLowerCase());
						complete=true;
					}else{
						complete=false;
						errorString ="This item is already added";					    
					}
				}
				
				// Both the field error and the Toast receive the same message.
				if(complete==false){
					itemNameInput.setError(errorString);
					Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
				}
			break;
		}
	}
	/**
	 ** Open a dialog menu to added the entered item information
	 ** @param int mainId, the selected item's shopping list id
	 ** @param String itemName , the selected item name
	 */		
	private void showAddItemDialog(int mainId,String itemName) {
		// create view builder object and set dialog_add_shopping_list_item XML layout as view
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		    
	    View mView = LayoutInflater.from(context).inflate(R.layout.dialog_add_shopping_list_item, null); 
	    mBuilder.setView(mView);
	    
		//set local variables to dialog layouts
		TextView dialog_title =  (TextView) mView.findViewById(R.id.txt_AddShoppingListItem);
		Spinner quantity_spinner = (Spinner) mView.findViewById(R.id.spinner_shoppingListQuantity);
		Button add_btn = (Button) mView.findViewById(R.id.btn_addShoppingListItem);	
		EditText costInput= (EditText) mView.findViewById(R.id.edit_shoppingListAmount);
		ImageView close_btn= (ImageView) mView.findViewById(R.id.img_closeDialog);
		
		// create array list to set the spinner options, will be ranged from 1 to 500
		ArrayList<Integer> spinnerItems = new ArrayList<Integer>();			
		// This fills the same 1 to 500 range as the update dialog, so position 0 is quantity 1.
		for (int i = 0; i < 500; i++) {
		  spinnerItems.add(i+1);					
		}
		//create a spinner adapter and set the array list as an option
		ArrayAdapter<Integer> spinnerArrayAdapter = new ArrayAdapter<Integer>(context, android.R.layout.simple_list_item_1, spinnerItems);
		quantity_spinner.setAdapter(spinnerArrayAdapter);
		// as a default set the selected item inventory value as first option on the spinner, which is 1
		
		quantity_spinner.setSelection(0);
		
		// change dialog menu title
		dialog_title.setText( itemName);		
		
		// create dialog with the MBuilder object and set all onclick listeners
		final AlertDialog dialog = mBuilder.create();

		/**
		 ** set onClick listener for add item button  
		 ** button name: btn_addShoppingListItem
		 */				
		add_btn.setOnClickListener(new AddItemListener(this,costInput,mainId,itemName,quantity_spinner,dialog));	
		 
		/**
		 ** set onClick listener for Cancel button 
		 ** ImageView name: img_closeDialog in add item dialog
		 */			
		close_btn.setOnClickListener(new DismissAlertListener (dialog));	
		
		// display dialog
		dialog.show();	
	}
	/**
	 ** OnCreate activity initialization
	 ** set xml layout, io references, data source objects and listeners
	 ** @param Bundle savedInstanceState , the android saved instance state
	 */		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.dialog_frag_add_shopping_list_items); // set layout
		/** -------- INITIATING input and output reference (View) ---------------*/
		itemsList = (RecyclerView)  findViewById(R.id.recycler_addShoppingListItems);
		titleView = (TextView)  findViewById(R.id.txt_shoppingListName);
		addButton = (TextView)  findViewById(R.id.txt_addShoppingList);
		backButton = (ImageView)  findViewById(R.id.img_backPressed);
		itemNameInput = (AutoCompleteTextView)  findViewById(R.id.edit_addShoppingListItem);	
		emptyView = (TextView)  findViewById(R.id.txt_emptyShoppingList);	
		totalView = (TextView)  findViewById(R.id.txt_totalSListAmount);	
		shoppedView = (TextView)  findViewById(R.id.txt_shoppedListAmount);
		filterButton = (ImageView)  findViewById(R.id.img_filterShoppingList);		
		
		/** -------- INITIATING Local Variables to access and store data ---------------*/			
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, or bundle is null and this line throws. A
		// missing id key yields 0.
		listId = bundle.getInt("shoppingListId"); 								// get the value of shopping list id (represented by shopping_list_id column on database)
		listName = bundle.getString("str_shoppingListName");		// get the value of shopping list name (represented by shopping_list_name column on database)
		context = this;														// input current activity name , as context for Toast messages 
		dbHelper = new DatabaseHelper(context); 							// dbHelper object to connect to data source	
		items = new ArrayList<ShoppingListItem>();							// holds all items under shopping list
		dao = new ShoppingItemDao(); 							// access items on database with dao object
		formatter = new ConfigHelper();
			
			/** -------- SET Shopping Items List Recycler View  ---------------*/
			itemsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)); 
				
			
			/** -------- SET (Activity) Shopping List Name ---------------*/
			titleView.setText(listName);	// Set the shopping list name on the title in this layout
				
		/** -------- LOAD ITEMS ---------------*/				
			loadItems(listId);// load all shopping item from database
			
		 /** -------- // pull from database and set in item name field ---------------*/
			// get an array of predetermined shopping list item names			
			try{
				// A failure anywhere in this block is caught, and the input then shows no
				// suggestions.
				ArrayList<String> dbItems =dao.getDistinctItemNames(dbHelper.getWritableDatabase());
				ArrayList<String> predItems = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.item_catalog)));
				// A null result from the dao is tolerated; only the catalog names are offered
				// then.
				if(dbItems !=null) {
					predItems.addAll(dbItems);
				}
				
				// delete the duplicats from the array just incase
				int i=0;
				while(i<predItems.size()){
					int j = i+1;
					 while(j<predItems.size()){					
					   
						if(predItems.get(i).equals(predItems.get(j))){							
							predItems.remove(j);
							// Step back after a removal so the element that shifted into slot j is
							// compared too; the j++ below then cancels it. For example, with [a,
							// b, a, a] and i at 0, removing slot 2 leaves [a, b, a], and slot 2 is
							// checked again and removed.
							j--;
						}
						j++;
					 }
					 i++;
				}
							
				// create array adapter and set the item names in auto complete text view
				ArrayAdapter<String> autoAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice, predItems);
				// Suggestions appear after the first typed character.
				itemNameInput.setThreshold(1); 
				itemNameInput.setAdapter(autoAdapter); 
			}catch(Exception e){
				e.printStackTrace();
			}
	
				
			/** -------- SET ON LISTENER  ---------------*/	   
			addButton.setOnClickListener(this::onClick); 
			backButton.setOnClickListener(this::onClick);
			filterButton.setOnClickListener(this::onClick);
			
			// register this activity as the callbacks of the shopping list item adapter
			ShoppingListItemAdapter.itemSelectionCallback = this;
			ShoppingListItemAdapter.shoppingListCallback = this;
	}
}
