/*
 * A static helper builds and shows an AlertDialog with a message and two buttons, then returns at
 * once without waiting for an answer. The confirm callback arrives later, when the button is
 * clicked.
 */
package com.ixvelia.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirmation dialog: shows a question with 确定 and 取消. Only 确定 calls the listener.
 */
public class MyDialog {

    public interface OnConfirmListener {
        void onConfirmClick();
    }

    /**
     * Needs a context that can host a dialog window, such as an activity; a back press cancels the
     * dialog without calling the listener.
     */
    public static void show(Context context, String msg, final OnConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so the callback starts
                        // with the dialog already closing.
                        dialog.dismiss();
                        if (listener != null) listener.onConfirmClick();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
