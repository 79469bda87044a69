// Stand-in for SmartShow's list-dialog result (com.coder.zzq.smartshow.dialog.ChooseResult).
package com.coder.zzq.smartshow.dialog;

/**
 * The items chosen in a ChooseListDialog when its confirm button was pressed.
 */
public class ChooseResult {
    private final Object[] chooseItems;

    ChooseResult(Object[] chooseItems) {
        this.chooseItems = chooseItems;
    }

    /**
     * The chosen items, in list order; empty when nothing is chosen.
     */
    public Object[] getChooseItems() {
        return chooseItems;
    }
}
