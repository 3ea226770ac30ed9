// Stand-in for SYDialog (com.ninetripods.sydialoglib), which no registry here serves: only the members this app calls.
package com.ninetripods.sydialoglib;

import android.view.View;

/**
 * A dialog as its listeners see it.
 */
public interface IDialog {

    void dismiss();

    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    /** Called once the dialog's own layout is inflated, to wire up its views. */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}
