package app.common;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface ItemSelectionCallback {

}
