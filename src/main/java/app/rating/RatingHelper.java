/*
 * Builds the rating dialog from the dialog_rating layout and wires its four controls to listener
 * classes, each of which stores a rating preference and dismisses the dialog. createDialog must be
 * called before any listener fires, because it creates the Preferences object that the listeners
 * write through.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.norrenia.shopping.list.with.price.calculator.R;

public class RatingHelper {

    public Preferences ratingPrefs;

    public Dialog createDialog(Context context) {
        // ratingPrefs is recreated on each call, and listeners read this field at click time, so
        // listeners from an earlier dialog also write through the newest Preferences.
        ratingPrefs = new Preferences(context);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);
        dialogBuilder.setView(dialogLayout);
        ImageView close = dialogLayout.findViewById(R.id.notNow);
        Button giveFeedback = dialogLayout.findViewById(R.id.bad);
        Button rateApp = dialogLayout.findViewById(R.id.best);
        Button shareWithFriends = dialogLayout.findViewById(R.id.shareWithFriends);
        // The dialog is created before the listeners are wired, because each listener holds it in
        // order to dismiss it.
        final Dialog dialog = dialogBuilder.create();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shareWithFriends.setOnClickListener(new ShareClickListener(this, context, dialog));
        close.setOnClickListener(new DismissClickListener(this, dialog));
        giveFeedback.setOnClickListener(new FeedbackClickListener(this, dialog, context));
        rateApp.setOnClickListener(new RateClickListener(this, context, dialog));
        return dialog;
    }
}
