/*
 * Dismisses the AlertDialog it was built with when its view is clicked. A null dialog is ignored.
 */
package app.shopping.list;

import android.app.AlertDialog;
import android.view.View;

/**
 * A {@link android.view.View.OnClickListener} that simply dismisses the alert
 */
public final class DismissAlertListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertListener(AlertDialog alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
