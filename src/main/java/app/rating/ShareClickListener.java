/*
 * Handles the share button by recording rating value 2, handing off to ShareUtils.shareApp with
 * the stored context and then dismissing the dialog.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import util.ShareUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final RatingHelper ratingDialog;
    public final Context context;
    public final Dialog dialog;

    public ShareClickListener(RatingHelper ratingDialog, Context context, Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The rating is written before sharing and dismissal, the same order used by the rate
        // button's handler.
        ratingDialog.ratingPrefs.saveRating(2);
        ShareUtils.shareApp(context);
        dialog.dismiss();
    }
}
