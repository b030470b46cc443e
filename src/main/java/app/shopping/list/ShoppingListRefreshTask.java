package app.shopping.list;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;

public class ShoppingListRefreshTask extends d.b.b.a.a.j {
    public final MainActivity.MainActivityHolder owner;

    public ShoppingListRefreshTask(MainActivity.MainActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Reloads the activity from its own shoppingLists and listStats fields.
        MainActivity activity = this.owner.activity;
        activity.refreshData(activity.shoppingLists, activity.listStats);
    }

    @Override
    public void b() {
        // Clears the activity's reference to this task.
        this.owner.activity.refreshTask = null;
    }
}
