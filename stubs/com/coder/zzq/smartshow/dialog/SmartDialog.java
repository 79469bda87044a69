// Stand-in for SmartShow's dialog base class (com.coder.zzq.smartshow.dialog.SmartDialog).
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/**
 * A dialog described by fluent calls and shown as an {@link AlertDialog} on an activity. Its
 * buttons do not close it by themselves: each calls its listener, which dismisses the dialog
 * (a button without a listener just dismisses it).
 */
public abstract class SmartDialog {
    private AlertDialog dialog;

    /**
     * Builds the dialog for the given activity; buttons are added with null listeners.
     */
    abstract AlertDialog build(Activity activity);

    /**
     * A button of the shown dialog was pressed.
     */
    abstract void onButton(int which);

    public void showInFragment(Fragment fragment) {
        showInActivity(fragment.requireActivity());
    }

    public void showInActivity(Activity activity) {
        dialog = build(activity);
        dialog.show();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setOnClickListener(v -> onButton(which));
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The shown dialog, for subclasses reading its state.
     */
    AlertDialog dialog() {
        return dialog;
    }

    /**
     * Passes a button press to its listener, or dismisses when there is none.
     */
    void click(DialogBtnClickListener listener, int which, Object data) {
        if (listener != null) {
            listener.onBtnClick(this, which, data);
        } else {
            dismiss();
        }
    }
}
