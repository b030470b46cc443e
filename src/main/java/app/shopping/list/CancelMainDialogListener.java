/*
 * Cancels the clicked dialog and does nothing for null. It holds no state, so the single static
 * instance can be reused for every dialog.
 */
package app.shopping.list;

import android.content.DialogInterface;

/**
 * A {@link android.content.DialogInterface.OnClickListener} that cancels the dialog when clicked
 */
public final class CancelMainDialogListener implements DialogInterface.OnClickListener {
    public static final CancelMainDialogListener instance = new CancelMainDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
