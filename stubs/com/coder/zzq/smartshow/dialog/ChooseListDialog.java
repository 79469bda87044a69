// Stand-in for SmartShow's list dialog (com.coder.zzq.smartshow.dialog.ChooseListDialog).
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list over the given items (shown by their toString()), with confirm and
 * cancel buttons. Confirm hands its listener a {@link ChooseResult} with the chosen item.
 */
public class ChooseListDialog extends SmartDialog {
    private List<?> items = new ArrayList<>();
    private int defaultPos = ListView.INVALID_POSITION;
    private CharSequence confirmText;
    private DialogBtnClickListener confirmListener;
    private CharSequence cancelText;

    /**
     * The choice mode; 0 is single choice, the only mode this dialog has.
     */
    public ChooseListDialog choiceMode(int mode) {
        return this;
    }

    public ChooseListDialog items(List<?> items) {
        this.items = items;
        return this;
    }

    /**
     * The position(s) chosen when the dialog opens; with single choice only the first counts.
     */
    public ChooseListDialog defaultChoosePos(int... positions) {
        defaultPos = positions.length > 0 ? positions[0] : ListView.INVALID_POSITION;
        return this;
    }

    /**
     * A cancel button that closes the dialog.
     */
    public ChooseListDialog cancelBtn(CharSequence text) {
        cancelText = text;
        return this;
    }

    public ChooseListDialog confirmBtn(CharSequence text, DialogBtnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
        return this;
    }

    @Override
    AlertDialog build(Activity activity) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The list only marks the choice; it does not close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, defaultPos, (d, which) -> { });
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
            int pos = dialog().getListView().getCheckedItemPosition();
            Object[] chosen = pos == ListView.INVALID_POSITION
                    ? new Object[0] : new Object[]{items.get(pos)};
            click(confirmListener, which, new ChooseResult(chosen));
        } else {
            click(null, which, null);
        }
    }
}
