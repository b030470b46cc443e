/*
 * Orders ShoppingListItem objects by name from A to Z using String.compareTo, which is
 * case-sensitive, so "Zucchini" sorts before "apple". The constructor's activity argument is not
 * kept.
 */
package app.shopping.list;

import com.norrenia.shopping.list.with.price.calculator.AddShoppingListActivity;

import app.model.ShoppingListItem;

import java.util.Comparator;

public class AscendingItemNameComparator implements Comparator{
    public AscendingItemNameComparator(AddShoppingListActivity addShoppingListActivity) {
    }
    @Override
    public int compare(Object o1, Object o2){
        ShoppingListItem s1=(ShoppingListItem) o1;
        ShoppingListItem s2=(ShoppingListItem) o2;
        return s1.name.compareTo(s2.name);
    }
 }
