/*
 * Handles the feedback button by storing rating value 2, dismissing the dialog and showing a long
 * thank-you toast with the stored context.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class FeedbackClickListener implements View.OnClickListener {
    public final RatingHelper ratingDialog;
    public final Dialog dialog;
    public final Context context;

    public FeedbackClickListener(RatingHelper ratingDialog, Dialog dialog, Context context) {
        this.ratingDialog = ratingDialog;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Value 2 is also stored by the rate and share buttons, while only the close button stores
        // 1.
        ratingDialog.ratingPrefs.saveRating(2);
        dialog.dismiss();
        Toast.makeText(context, "Thankyou for your feedback", Toast.LENGTH_LONG).show();
    }
}
