/*
 * Tests the Read tab against the simulated module. Tags are added per protocol set, and the
 * inventory button is clicked once to start and again to stop. The test then reads back the list
 * rows, counters, speed and time fields. Read options, match filters and the light tag mode are
 * switched on through keys in the default MMKV store before an inventory runs. The class also
 * checks the long-press copy dialog, that the settings menu is blocked during an inventory, and
 * the .xls export, read back with jxl.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jxl.Sheet;
import jxl.Workbook;

public class ReadTabTest extends AppTestBase {
    /**
     * EPC_A starts with E200 and EPC_B does not, while TID_B starts with E200 and TID_A does not;
     * the match test depends on this.
     */
    private static final String EPC_A = "E2000000000000000000AAAA", TID_A = "E2801100200000000000AAAA";
    private static final String EPC_B = "300000000000000000000BBB", TID_B = "E2003412000000000000BBBB";

    /**
     * Builds a 24-digit hex EPC: E20, the protocol digit, sixteen zeros and n in four hex digits.
     * For protocol 0 and n 1 this is E200, sixteen zeros, then 0001.
     */
    private static String epc(int protocol, int n) {
        return String.format("E20%d%016X%04X", protocol, 0, n);
    }

    /**
     * Uses the same layout with E28 in front, so a tag's TID never equals its EPC.
     */
    private static String tid(int protocol, int n) {
        return String.format("E28%d%016X%04X", protocol, 0, n);
    }

    @Test
    public void eachProtocolListsOnlyItsTagsWithCountsTotalSpeedTimeAndFillsBindAndWrite() {
        for (int p = SimulatedModule.P_6C; p <= SimulatedModule.P_TL; p++) {
            for (int n = 1; n <= 2; n++) {
                // 6B tags get only a TID and no EPC; each set gets two tags, so each run should
                // list exactly its own two.
                module.addTag(p, p == SimulatedModule.P_6B ? null : epc(p, n), tid(p, n), null, null, 60);
            }
        }
        // Indexed by protocol: the Bind and Write spinners that an inventory fills. The 6B set at
        // index 1 uses TID spinners, and 0 marks the TL set, which has no write spinner to check.
        int[] bindIds = {R.id.bind_epc, R.id.bind_tid, R.id.bind_epc, R.id.bind_epc, R.id.bind_epc};
        int[] writeIds = {R.id.write_epc_spinner, R.id.write_tid_spinner, R.id.write_epc_spinner, R.id.write_epc_spinner, 0};
        for (int p = SimulatedModule.P_6C; p <= SimulatedModule.P_TL; p++) {
            String at = "protocol " + p;
            MainActivity a = startApp(p);
            Button b = a.findViewById(R.id.inventory_btn);
            TextView speed = a.findViewById(R.id.tagSpeed);
            click(b);
            // The stop click waits until the speed field leaves its 0t/s text, so at least one
            // report has been shown.
            waitFor(() -> !speed.getText().toString().equals("0t/s"));
            click(b);
            RecyclerView list = a.findViewById(R.id.read_listView);
            List<String> expected = p == SimulatedModule.P_6B
                    ? Arrays.asList(tid(p, 1), tid(p, 2)) : Arrays.asList(epc(p, 1), epc(p, 2));
            assertEquals(at, expected, column(list, R.id.tag_epc));
            List<String> counts = column(list, R.id.tag_count);
            for (String count : counts) {
                assertTrue(at, Integer.parseInt(count) > 0);
            }
            assertEquals(at, "2", ((TextView) a.findViewById(R.id.tagTotal)).getText().toString());
            assertTrue(at, Integer.parseInt(speed.getText().toString().replace("t/s", "")) > 0);
            // The read time is shown in ms and must be at least 1000 here.
            assertTrue(at, Long.parseLong(((TextView) a.findViewById(R.id.tagReadTime)).getText().toString().replace("ms", "")) >= 1000);
            runReader(200);
            // After the stop, 200 ms more of reader time must not change any count.
            assertEquals(at, counts, column(list, R.id.tag_count));

            assertEquals(at, expected, items(a.findViewById(bindIds[p])));
            if (writeIds[p] != 0) {
                List<String> write = items(a.findViewById(writeIds[p]));
                // Only the last two Write spinner items are compared, since entries may come
                // before the read tags; Math.max keeps the start at 0 when there are fewer.
                assertEquals(at, expected, write.subList(Math.max(0, write.size() - 2), write.size()));
            }
            click(a.findViewById(R.id.inventory_clean));
            assertEquals(at, 0, list.getAdapter().getItemCount());
            assertEquals(at, "0", ((TextView) a.findViewById(R.id.tagTotal)).getText().toString());

            // Leaving the tab, or closing the app, mid-inventory stops its clock too.
            TextView time = a.findViewById(R.id.tagReadTime);
            // An inventory is started and the tab is left; then another is started and the
            // activity is destroyed. assertStopped checks the clock after each.
            click(b);
            tab(a, R.id.navigation_bind);
            assertStopped(at, time);
            tab(a, R.id.navigation_inventory);
            click(b);
            controller.pause().stop().destroy();
            assertStopped(at, time);
        }
    }

    /** Once a last tick has landed, the time shown stays as it is. */
    private static void assertStopped(String at, TextView time) {
        // The first 30 ms lets a tick that was already posted land before the shown time is taken
        // as final.
        runReader(30);
        String stopped = time.getText().toString();
        runReader(100);
        assertEquals(at, stopped, time.getText().toString());
    }

    @Test
    public void matchAreaAndContentKeepOnlyTheMatchingTag() {
        module.addTag(SimulatedModule.P_6C, EPC_A, TID_A, null, null, 60);
        module.addTag(SimulatedModule.P_6C, EPC_B, TID_B, null, null, 60);
        MainActivity a = startApp(0);
        Spinner area = a.findViewById(R.id.match_read_area);
        ((EditText) a.findViewById(R.id.match_read_content)).setText("E200");
        area.setSelection(1);
        assertEquals(List.of(EPC_A), inventory(a));
        area.setSelection(2);
        assertEquals(List.of(EPC_B), inventory(a));
        area.setSelection(0);
        assertEquals(List.of(EPC_A, EPC_B), inventory(a));
    }

    @Test
    public void readOptionsAddColumnsAndLongPressCopiesTheChosenValue() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Turns on the TID, user, reserved and RSSI columns through their MMKV keys before the app
        // starts.
        for (String box : new String[]{"set_tid_box", "set_user_box", "set_reserved_box", "set_rssi_box"}) {
            mmkv.encode(box, true);
        }
        // The user data has 12 hex digits, but only the first 8 are expected in the user column.
        module.addTag(SimulatedModule.P_6C, EPC_A, TID_A, "111122223333", "0000111122223333", 61);
        MainActivity a = startApp(0);
        RecyclerView list = a.findViewById(R.id.read_listView);
        inventory(a);
        for (int title : new int[]{R.id.title_tid, R.id.title_user, R.id.title_reserved, R.id.title_epc_rssi}) {
            assertEquals(View.VISIBLE, a.findViewById(title).getVisibility());
        }
        // The EPC bank column stays hidden while light tag mode is off.
        assertEquals(View.GONE, a.findViewById(R.id.title_epc_bank).getVisibility());
        assertEquals(List.of(TID_A), column(list, R.id.tag_tid));
        assertEquals(List.of("11112222"), column(list, R.id.tag_user));
        assertEquals(List.of("0000111122223333"), column(list, R.id.tag_reserved));
        assertEquals(List.of("61"), column(list, R.id.tag_rssi));

        row(list, 0).performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) lastDialog();
        // The long-press dialog offers four values. Item 2 is picked and the positive button
        // copies it, here the user data 11112222.
        assertEquals(4, dialog.getListView().getCount());
        shadowOf(dialog.getListView()).performItemClick(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals("11112222", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lightTagModeKeepsFailedReadsAsRedRows() {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("set_reserved_box", true);
        // The reserved read starts at word 2 for 3 words, so it needs word 4, a fifth word. The
        // tag without one fails and is left out of the first inventory.
        mmkv.encode("set_reserved_start", "2");
        mmkv.encode("set_reserved_len", "3");
        // The first tag has 4 reserved words (passwords only), the second a fifth word.
        module.addTag(SimulatedModule.P_6C, EPC_A, TID_A, null, null, 60);
        module.addTag(SimulatedModule.P_6C, EPC_B, TID_B, null, "00000000000000000001", 60);
        MainActivity a = startApp(0);
        RecyclerView list = a.findViewById(R.id.read_listView);
        assertEquals(List.of(EPC_B), inventory(a));

        // With the light EPC box on, the failed tag is kept. It is listed first with a red
        // 0xffff0000 EPC background, while EPC_B stays white and shows its EPC in the bank column.
        mmkv.encode("set_other_light_epc_box", true);
        assertEquals(List.of(EPC_A, EPC_B), inventory(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_epc_bank).getVisibility());
        assertEquals(0xffff0000, ((ColorDrawable) row(list, 0).findViewById(R.id.tag_epc).getBackground()).getColor());
        assertEquals(0xffffffff, ((ColorDrawable) row(list, 1).findViewById(R.id.tag_epc).getBackground()).getColor());
        assertTrue(column(list, R.id.tag_epc_bank).get(1).contains(EPC_B));
    }

    @Test
    public void menuOpensTheSettingScreensOnlyWhileIdle() {
        MainActivity a = startApp(0);
        int[] ids = {R.id.menu_frequency, R.id.menu_standingWave, R.id.menu_other, R.id.menu_upgrade};
        Class<?>[] screens = {FrequencyActivity.class, StandingWaveActivity.class, OtherActivity.class, UpgradeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // While idle, each of the four menu items starts its screen, checked through the
            // started intent.
            shadowOf(a).clickMenuItem(ids[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        Button b = a.findViewById(R.id.inventory_btn);
        click(b);
        for (int id : ids) {
            shadowOf(a).clickMenuItem(id);
            idle();
            // During an inventory no screen starts and each item gives stop_inventory_hint; the
            // last click stops the inventory.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals(a.getString(R.string.stop_inventory_hint), lastToast());
        }
        click(b);
    }

    @Test
    public void exportWritesTheTagsReadToAnXlsInDownload() throws Exception {
        // The export is expected in the Download folder of external storage.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        MainActivity a = startApp(0);
        shadowOf(a).clickMenuItem(R.id.menu_export);
        idle();
        assertEquals("No Data", lastToast());
        // With nothing read, export toasts No Data and leaves the folder missing or empty.
        assertTrue(!download.exists() || download.list().length == 0);

        module.addTag(SimulatedModule.P_6C, EPC_A, TID_A, null, null, 60);
        module.addTag(SimulatedModule.P_6C, EPC_B, TID_B, null, null, 60);
        RecyclerView list = a.findViewById(R.id.read_listView);
        List<String> epcs = inventory(a);
        shadowOf(a).clickMenuItem(R.id.menu_export);
        idle();
        File[] files = download.listFiles();
        assertEquals(1, files.length);
        // The name is Tag_, then a date and a time with dashes, then .xls.
        assertTrue(files[0].getName(), files[0].getName().matches("Tag_\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.xls"));
        assertEquals("Export success Path=" + download + "/" + files[0].getName(), lastToast());
        Workbook book = Workbook.getWorkbook(files[0]);
        Sheet sheet = book.getSheet(0);
        // There is one header row plus one row per tag. Column 0 holds the row number from 1,
        // column 1 the protocol 6C, column 2 the EPC in list order, and column 6 the listed count.
        assertEquals(3, sheet.getRows());
        assertEquals("EPC", sheet.getCell(2, 0).getContents());
        List<String> counts = column(list, R.id.tag_count);
        for (int r = 1; r <= 2; r++) {
            assertEquals(Integer.toString(r), sheet.getCell(0, r).getContents());
            assertEquals("6C", sheet.getCell(1, r).getContents());
            assertEquals(epcs.get(r - 1), sheet.getCell(2, r).getContents());
            assertEquals(counts.get(r - 1), sheet.getCell(6, r).getContents());
        }
        book.close();
    }

    /** Runs one inventory (start, reports, stop) and returns the listed EPC column. */
    private List<String> inventory(MainActivity a) {
        Button b = a.findViewById(R.id.inventory_btn);
        click(b);
        runReader(300);
        click(b);
        return column(a.findViewById(R.id.read_listView), R.id.tag_epc);
    }

    /** Polls the main looper until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // Runs the reader in 50 ms steps until the condition holds or 10 s pass, then asserts it,
        // so a timeout fails rather than hangs.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runReader(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
