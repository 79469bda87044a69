/*
 * Tests OtherActivity, opened from the main screen's menu, whose pairs of set and query buttons
 * talk to the simulated module. Each test types values into EditTexts or picks spinner positions,
 * then sets them. It then overwrites the screen with other values and queries, expecting the set
 * values back. Empty fields must instead give a hint toast and send nothing. The screen's
 * ActivityController is kept in a field, so the baud rate test can send it to the background and
 * back along with the main activity. That test also reads the saved rate from the default MMKV
 * store.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OtherActivityTest extends AppTestBase {
    /**
     * The opened screen's controller, kept so the baud rate test can pause, stop, start and resume
     * it.
     */
    private ActivityController<OtherActivity> screen;

    /** Opens the screen from the Read tab's menu, as the user does. */
    private OtherActivity open() {
        MainActivity main = startApp(0);
        shadowOf(main).clickMenuItem(R.id.menu_other);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(OtherActivity.class, intent).setup();
        return screen.get();
    }

    private static String text(OtherActivity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void type(OtherActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Spinner spinner(OtherActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void autoDormancyQueryAndSetAndEmptyTimeHint() {
        OtherActivity a = open();
        // On open the screen shows the module's starting auto dormancy mode 0 and free time 1000.
        assertEquals(0, spinner(a, R.id.set_auto_mode).getSelectedItemPosition());
        assertEquals("1000", text(a, R.id.set_auto_freeTime));

        spinner(a, R.id.set_auto_mode).setSelection(1);
        type(a, R.id.set_auto_freeTime, "3000");
        click(a.findViewById(R.id.auto_set_btn));
        spinner(a, R.id.set_auto_mode).setSelection(0);
        // With the free time empty, the set tap only gives setting_hint_1. The module keeps mode 1
        // and 3000 from the first set, as the query then shows.
        type(a, R.id.set_auto_freeTime, "");
        click(a.findViewById(R.id.auto_set_btn));
        assertEquals(a.getString(R.string.setting_hint_1), lastToast());
        click(a.findViewById(R.id.auto_query_btn));
        assertEquals(1, spinner(a, R.id.set_auto_mode).getSelectedItemPosition());
        assertEquals("3000", text(a, R.id.set_auto_freeTime));
    }

    @Test
    public void bandUploadParametersAndResidenceTimesAreSetThenQueriedBack() {
        OtherActivity a = open();
        assertEquals(0, spinner(a, R.id.set_frequency_spinner).getSelectedItemPosition());
        assertEquals("0", text(a, R.id.filterTime));
        assertEquals("0", text(a, R.id.rssiThreshold));
        // Residence times are not read on open.
        assertEquals("", text(a, R.id.ant_residence_Time));

        spinner(a, R.id.set_frequency_spinner).setSelection(3);
        click(a.findViewById(R.id.frequency_set_btn));
        type(a, R.id.filterTime, "20");
        type(a, R.id.rssiThreshold, "40");
        click(a.findViewById(R.id.upload_set_btn));
        type(a, R.id.ant_residence_Time, "500");
        type(a, R.id.freq_residence_Time, "100");
        // Both residence times are sent by one set button.
        click(a.findViewById(R.id.residence_time_set_btn));

        spinner(a, R.id.set_frequency_spinner).setSelection(0);
        type(a, R.id.filterTime, "");
        type(a, R.id.rssiThreshold, "");
        type(a, R.id.ant_residence_Time, "");
        type(a, R.id.freq_residence_Time, "");
        // Empty fields give the hint and send nothing.
        click(a.findViewById(R.id.upload_set_btn));
        assertEquals(a.getString(R.string.empty_field_hint), lastToast());
        click(a.findViewById(R.id.residence_time_set_btn));
        assertEquals(a.getString(R.string.empty_field_hint), lastToast());
        // The three queries must replace the emptied screen with band 3, filter time 20, threshold
        // 40 and residence times 500 and 100.
        click(a.findViewById(R.id.frequency_query_btn));
        click(a.findViewById(R.id.upload_query_btn));
        click(a.findViewById(R.id.residence_time_query_btn));
        assertEquals(3, spinner(a, R.id.set_frequency_spinner).getSelectedItemPosition());
        assertEquals("20", text(a, R.id.filterTime));
        assertEquals("40", text(a, R.id.rssiThreshold));
        assertEquals("500", text(a, R.id.ant_residence_Time));
        assertEquals("100", text(a, R.id.freq_residence_Time));
    }

    @Test
    public void restoreDefaultsOnlyAfterConfirm() {
        OtherActivity a = open();
        spinner(a, R.id.set_auto_mode).setSelection(1);
        click(a.findViewById(R.id.auto_set_btn));
        type(a, R.id.filterTime, "20");
        click(a.findViewById(R.id.upload_set_btn));

        click(a.findViewById(R.id.reset_btn));
        AlertDialog dialog = (AlertDialog) lastDialog();
        // The negative button closes the confirmation without resetting, so the filter time of 20
        // is still queried back.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        click(a.findViewById(R.id.upload_query_btn));
        assertEquals("20", text(a, R.id.filterTime));

        click(a.findViewById(R.id.reset_btn));
        dialog = (AlertDialog) lastDialog();
        assertEquals(a.getString(R.string.other_hint1), shadowOf(dialog).getTitle().toString());
        // Only the positive button restores the defaults: the dialog closes, and filter time and
        // auto mode read back as 0.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        click(a.findViewById(R.id.upload_query_btn));
        click(a.findViewById(R.id.auto_query_btn));
        assertEquals("0", text(a, R.id.filterTime));
        assertEquals(0, spinner(a, R.id.set_auto_mode).getSelectedItemPosition());
    }

    @Test
    public void newBaudRateIsFoundWhenTheAppComesBackToTheFront() {
        OtherActivity a = open();
        // Position 2 is the rate the module answers at first, and position 0 is 9600, as both the
        // toast and the stored set_baudRate show.
        assertEquals(2, spinner(a, R.id.set_baudRate_spinner).getSelectedItemPosition());
        spinner(a, R.id.set_baudRate_spinner).setSelection(0);
        click(a.findViewById(R.id.baudRate_set_btn));
        assertEquals("波特率已更改为:9600,请退出app重新启动", lastToast());
        assertEquals("9600", MMKV.defaultMMKV().decodeString("set_baudRate"));

        // Background: the reader is closed; front again: the rates are probed and 9600 answers.
        screen.pause().stop();
        controller.pause().stop();
        MsgBaseStop closed = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(closed);
        // A stop message sent through GlobalClient's client returns -1 while both activities are
        // stopped, which shows the reader is closed.
        assertEquals(-1, closed.getRtCode());
        screen.start().resume();
        // Resuming the screen makes the app probe the rates, and idle runs what that posted.
        idle();
        // Position 2 is selected only so the query has to move the spinner back to 0.
        spinner(a, R.id.set_baudRate_spinner).setSelection(2);
        click(a.findViewById(R.id.baudRate_query_btn));
        assertEquals(0, spinner(a, R.id.set_baudRate_spinner).getSelectedItemPosition());

        // The saved rate is a setting, not a binding: after a restart the Bind tab lists none.
        MainActivity restarted = startApp(0);
        tab(restarted, R.id.navigation_bind);
        assertEquals(0, ((RecyclerView) restarted.findViewById(R.id.bind_listView)).getAdapter().getItemCount());
    }
}
