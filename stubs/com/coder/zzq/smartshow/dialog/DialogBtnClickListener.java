// Stand-in for SmartShow's dialog button listener (com.coder.zzq.smartshow.dialog.DialogBtnClickListener).
package com.coder.zzq.smartshow.dialog;

/**
 * Called when a dialog button is pressed. The dialog stays open until the listener dismisses it.
 */
public interface DialogBtnClickListener {
    /**
     * @param dialog the dialog whose button was pressed
     * @param which  the button: {@link android.content.DialogInterface#BUTTON_POSITIVE} for
     *               confirm, {@link android.content.DialogInterface#BUTTON_NEGATIVE} for cancel
     * @param data   what the dialog hands out: a {@link ChooseResult} for a ChooseListDialog's
     *               confirm button, otherwise null
     */
    void onBtnClick(SmartDialog dialog, int which, Object data);
}
