/*
 * Cancels the dialog it is attached to and ignores a null dialog. One shared instance serves every
 * caller because it keeps no state.
 */
package app.shopping.list;

import android.content.DialogInterface;

/**
 * A {@link android.content.DialogInterface.OnClickListener} that simply cancels the dialog
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
