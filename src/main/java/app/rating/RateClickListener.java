/*
 * Handles the rate button by recording rating value 2, opening the store page for this app's
 * package and then dismissing the dialog.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final RatingHelper ratingDialog;
    public final Context context;
    public final Dialog dialog;

    public RateClickListener(RatingHelper ratingDialog, Context context, Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ratingDialog.ratingPrefs.saveRating(2);
        // The market scheme is tried first, and if no installed activity can handle it,
        // startActivity throws ActivityNotFoundException and the https store page is opened
        // instead.
        try {
            // The package name comes from the context, so the link follows whatever application id
            // the app is installed under.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        // Dismissal runs only after one of the two launch attempts has returned.
        dialog.dismiss();
    }
}
