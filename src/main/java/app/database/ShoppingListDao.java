/*
 * Declares an empty class with no fields or methods.
 */
package app.database;

public class ShoppingListDao {
}
