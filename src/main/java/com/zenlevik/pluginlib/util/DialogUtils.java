/*
 * Builds a one-item list dialog that shows the given message and passes the tapped item's index to
 * an optional listener.
 */
package com.zenlevik.pluginlib.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog createDeleteDialog(Context context, final String deleteMessage,
                                                 final DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // With a single item the index passed on is always 0; when the listener is null the tap
        // reaches no code here.
        builder.setItems(new String[]{deleteMessage}, (dialogInterface, i) -> {
            if (listener != null) {
                listener.onClick(i);
            }
        });

        return builder.create();
    }

    public interface DialogClickListener {
        void onClick(int which);
    }
}
