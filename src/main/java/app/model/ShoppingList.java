/*
 * Public mutable fields describing one shopping list and its metadata.
 */
package app.model;

public class ShoppingList {
    public int id;
    public String name;
    public String dateCreated;
    public int itemCount;
    public int sortOrder;
}
