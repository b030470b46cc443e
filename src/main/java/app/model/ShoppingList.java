package app.model;

/**
 * Plain data holder with public fields and no validation.
 */
public class ShoppingList {
    public String name;
    public String dateCreated;
    public int itemCount;
    public int sortOrder;
}
