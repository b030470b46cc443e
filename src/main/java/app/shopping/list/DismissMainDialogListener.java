/*
 * Dismisses the MainActivity's current dialog on click. The activity's dialog field is read at
 * click time, not at construction. So whatever dialog the activity holds then is closed, and a
 * null one is skipped.
 */
package app.shopping.list;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.norrenia.shopping.list.with.price.calculator.MainActivity;

/**
 * A {@link android.view.View.OnClickListener} that simply dismisses the dialog
 */
public final class DismissMainDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = activity.dialog;

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
