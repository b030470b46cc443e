package app.common;

/**
 * Opens the delete (qType 0) or update (qType 1) dialog for the item at itemPosition.
 */
public interface ItemSelectionCallback {
    void showItemDialog(String itemId, int itemPosition, int qType);
}
