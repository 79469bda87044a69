// Stand-in for SmartShow's confirmation dialog (com.coder.zzq.smartshow.dialog.EnsureDialog).
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A title, a message, a confirm button and (when set) a cancel button.
 */
public class EnsureDialog extends SmartDialog {
    private CharSequence title;
    private CharSequence message;
    private CharSequence confirmText;
    private DialogBtnClickListener confirmListener;
    private CharSequence cancelText;
    private DialogBtnClickListener cancelListener;

    public EnsureDialog title(CharSequence title) {
        this.title = title;
        return this;
    }

    public EnsureDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EnsureDialog confirmBtn(CharSequence text, DialogBtnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
        return this;
    }

    public EnsureDialog cancelBtn(CharSequence text, DialogBtnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    @Override
    AlertDialog build(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message);
        if (confirmText != null) {
            builder.setPositiveButton(confirmText, null);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        return builder.create();
    }

    @Override
    void onButton(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            click(confirmListener, which, null);
        } else {
            click(cancelListener, which, null);
        }
    }
}
