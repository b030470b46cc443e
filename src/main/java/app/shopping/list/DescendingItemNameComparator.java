/*
 * Orders ShoppingListItem objects by name from Z to A by swapping the operands of
 * String.compareTo. The order is case-sensitive, so "apple" sorts before "Zucchini". The
 * constructor argument is unused.
 */
package app.shopping.list;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

import app.model.ShoppingListItem;

import java.util.Comparator;

public class DescendingItemNameComparator implements Comparator{
    public DescendingItemNameComparator(AddShoppingListActivity addShoppingListActivity) {
    }
    @Override
    public int compare(Object o1, Object o2){
        ShoppingListItem s1=(ShoppingListItem) o1;
        ShoppingListItem s2=(ShoppingListItem) o2;
        return s2.name.compareTo(s1.name);
    }
}
