/*
 * Closes the rating dialog and stores rating value 1 when its view is clicked.
 */
package app.rating;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(RatingHelper ratingDialog, Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.dialog = dialog;
    }

    public final RatingHelper ratingDialog;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // ratingPrefs is assigned in createDialog before this listener is attached.
        ratingDialog.ratingPrefs.saveRating(1);
    }
}
