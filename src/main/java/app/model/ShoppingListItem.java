/*
 * Public mutable fields describing one item within a shopping list.
 */
package app.model;

public class ShoppingListItem {
    public int id;
    public int listId;
    public String name;
    public Float cost;
    public int quantity;
    public int shopped;
}
