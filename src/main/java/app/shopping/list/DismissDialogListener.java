/*
 * Dismisses the AlertDialog passed to the constructor when the clicked view is tapped.
 */
package app.shopping.list;

import android.app.AlertDialog;
import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that simply dismisses the dialog
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
