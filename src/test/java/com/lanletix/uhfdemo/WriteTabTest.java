/*
 * Drives the app's Write tab against the in-process simulated module, then checks the tag memory
 * the module holds and the toasts the app shows. Each test adds tags of one protocol, starts the
 * app with the index used for that protocol's set, and runs an inventory so the Write spinners are
 * filled. It then picks a tag, an area and a start address and presses write, lock or destroy. The
 * steps within a test depend on their order: a lock changes what the next write may do, and a
 * password written earlier is the one a later lock needs.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.gg.reader.api.protocol.gx.SimulatedTag;

import org.junit.Test;

import java.util.Arrays;

/**
 * The Write tab of the 6C, 6B, GB and GJB sets: its spinners are filled by the end of an
 * inventory on the Read tab; writes, locks and kills reach the chosen tag in the module's field.
 */
public class WriteTabTest extends AppTestBase {
    /**
     * Two EPCs that differ only in their last word, so the spinner and the read list show which
     * tag is which.
     */
    private static final String EPC_A = "E2000000000000000000AAAA";
    private static final String EPC_B = "E2000000000000000000BBBB";
    /** 10 hex digits: 3 words once padded on the left, so the PC word says 3 words (0x1800). */
    private static final String NEW_EPC = "ABCDE12345";

    @Test
    public void sixCWritesEpcBehindItsPcWordAndReadsItBack() {
        SimulatedTag a = module.addTag(SimulatedModule.P_6C, EPC_A, null, null, null, 60);
        SimulatedTag b = module.addTag(SimulatedModule.P_6C, EPC_B, null, null, null, 60);
        MainActivity app = startApp(0);
        inventory(app);
        tab(app, R.id.navigation_write);
        Spinner target = app.findViewById(R.id.write_epc_spinner);
        // Position 0 of the EPC spinner is a hint entry and the EPCs follow in the order the
        // inventory listed them, so position 2 below is tag b.
        assertEquals(Arrays.asList(app.getString(R.string.write_hint_1), EPC_A, EPC_B), items(target));
        select(app, R.id.write_epc_spinner, 2);
        select(app, R.id.write_area_spinner, 0);
        // Choosing the EPC area puts 1 in the start field: word 1 is the PC word, so one write
        // covers the PC word and the EPC together.
        assertEquals("1", text(app, R.id.write_start_editText));
        type(app, R.id.write_content_editText, NEW_EPC);
        click(app.findViewById(R.id.write_btn));

        // This reads bank 1 of b and skips word 0. The 10 hex digits are padded on the left to 12,
        // which is 3 words, and 3 << 11 gives the PC value 0x1800.
        assertEquals("1800" + "00" + NEW_EPC, b.memory(1).substring(4, 20));
        assertEquals("00" + NEW_EPC, b.epc());
        // Only the selected tag changes; a keeps its EPC.
        assertEquals(EPC_A, a.epc());
        tab(app, R.id.navigation_inventory);
        inventory(app);
        // A new inventory reports the padded EPC in place of b's.
        assertEquals(Arrays.asList(EPC_A, "00" + NEW_EPC), column(app.findViewById(R.id.read_listView), R.id.tag_epc));
    }

    @Test
    public void sixCUserWriteLockKillAndHints() {
        // The tests below use 11111111 from the last argument to destroy and 22222222 to lock and
        // to write.
        SimulatedTag t = module.addTag(SimulatedModule.P_6C, EPC_A, null, "00000000", "1111111122222222", 60);
        MainActivity app = startApp(0);
        inventory(app);
        tab(app, R.id.navigation_write);
        select(app, R.id.write_epc_spinner, 1);
        // Each empty required field gives its own hint and nothing is sent; the start field is
        // emptied first because choosing the tag may have filled it.
        type(app, R.id.write_start_editText, "");
        click(app.findViewById(R.id.write_btn));
        assertEquals(app.getString(R.string.write_hint_2), lastToast());
        select(app, R.id.write_area_spinner, 1);
        // Area 1 writes bank 3, as the checks below show, and choosing it refills the start field
        // with 0, so the next hint is about the content still left empty.
        assertEquals("0", text(app, R.id.write_start_editText));
        click(app.findViewById(R.id.write_btn));
        assertEquals(app.getString(R.string.write_hint_3), lastToast());
        // Lock and destroy give their own hints while their fields are still empty.
        click(app.findViewById(R.id.lock_btn));
        assertEquals(app.getString(R.string.write_hint_4), lastToast());
        click(app.findViewById(R.id.destroy_btn));
        assertEquals(app.getString(R.string.write_hint_5), lastToast());

        type(app, R.id.write_content_editText, "BEEF");
        click(app.findViewById(R.id.write_btn));
        // BEEF lands in word 0 of bank 3; word 1 keeps its zeros.
        assertEquals("BEEF0000", t.memory(3));

        // Lock the user bank; then writing it needs the access password.
        select(app, R.id.lock_area_spinner, 4);
        // Lock area 4 is bank 3 here; lock type 1 makes the next write need the access password,
        // and the lock is authorised with 22222222.
        select(app, R.id.lock_type_spinner, 1);
        type(app, R.id.lock_pwd_editText, "22222222");
        click(app.findViewById(R.id.lock_btn));
        type(app, R.id.write_content_editText, "CAFE");
        click(app.findViewById(R.id.write_btn));
        // With no access password typed, the write is refused, the toast carries the error text,
        // and the memory keeps BEEF.
        assertTrue(lastToast(), lastToast().contains("locked"));
        assertEquals("BEEF0000", t.memory(3));
        type(app, R.id.write_accessPwd_editText, "22222222");
        click(app.findViewById(R.id.write_btn));
        assertEquals("CAFE0000", t.memory(3));

        type(app, R.id.destroy_pwd_editText, "11111111");
        click(app.findViewById(R.id.destroy_btn));
        // Destroying with 11111111 removes the tag from the module.
        assertEquals(0, module.tags().size());
    }

    @Test
    public void sixBWritesMatchedByTidLocksAByteAndQueriesIt() {
        SimulatedTag t = module.addTag(SimulatedModule.P_6B, null, "E004000000000001", "00000000", null, 60);
        SimulatedTag u = module.addTag(SimulatedModule.P_6B, null, "E004000000000002", "00000000", null, 60);
        MainActivity app = startApp(1);
        tab(app, R.id.navigation_write);
        // Before any inventory there is no TID to pick, so write only shows the 6B hint.
        click(app.findViewById(R.id.write_btn));
        assertEquals(app.getString(R.string.write_6b_hint_1), lastToast());

        tab(app, R.id.navigation_inventory);
        inventory(app);
        tab(app, R.id.navigation_write);
        select(app, R.id.write_tid_spinner, 1);
        // 6B addresses bytes. After the 8 TID bytes, byte 8 stays 00; ABC is padded to 0ABC, so
        // bytes 9 and 10 become 0A and BC, and byte 11 stays 00.
        type(app, R.id.write_start_editText, "9");
        type(app, R.id.write_content_editText, "ABC");
        click(app.findViewById(R.id.write_btn));
        assertEquals("E004000000000002" + "000ABC00", u.memory(0));
        // The write is matched by u's TID, so t is untouched.
        assertEquals("E004000000000001" + "00000000", t.memory(0));

        // An empty address gives the hint and sends nothing.
        type(app, R.id.lock_address, "");
        click(app.findViewById(R.id.lock_btn));
        assertEquals(app.getString(R.string.empty_field_hint), lastToast());
        type(app, R.id.lock_address_query, "");
        click(app.findViewById(R.id.lock_query_btn));
        assertEquals(app.getString(R.string.empty_field_hint), lastToast());

        // Only byte 9 was locked: querying it reports 已锁定, while byte 10 reports 未锁定.
        type(app, R.id.lock_address, "9");
        click(app.findViewById(R.id.lock_btn));
        type(app, R.id.lock_address_query, "9");
        click(app.findViewById(R.id.lock_query_btn));
        assertEquals("已锁定", lastToast());
        type(app, R.id.lock_address_query, "10");
        click(app.findViewById(R.id.lock_query_btn));
        assertEquals("未锁定", lastToast());
    }

    @Test
    public void gbWritesSecurityAreaLocksWritesEpcAndDestroys() {
        // GB memory is checked by area number: 0x10 is the coding area, 0x20 the security area and
        // 0x30 user area 0.
        SimulatedTag t = module.addTag(SimulatedModule.P_GB, EPC_A, "A0000001", "00000000", "1111111122222222", 60);
        MainActivity app = startApp(2);
        inventory(app);
        tab(app, R.id.navigation_write);
        select(app, R.id.write_epc_spinner, 1);

        // Security area, access password word 2: the next lock needs the new password.
        select(app, R.id.write_area_spinner, 1);
        assertEquals(View.VISIBLE, app.findViewById(R.id.safe_layout).getVisibility());
        // Security position 1 sets the start to word 2, so 33333333 replaces 22222222 in words 2
        // and 3.
        select(app, R.id.write_safe_spinner, 1);
        assertEquals("2", text(app, R.id.write_start_editText));
        type(app, R.id.write_content_editText, "33333333");
        click(app.findViewById(R.id.write_btn));
        assertEquals("1111111133333333", t.memory(0x20));

        // Lock user area 0 (lock position 3), then a write to it (write position 2) fails.
        select(app, R.id.lock_area_spinner, 3);
        select(app, R.id.lock_type_spinner, 1);
        type(app, R.id.lock_pwd_editText, "33333333");
        click(app.findViewById(R.id.lock_btn));
        select(app, R.id.write_area_spinner, 2);
        // Leaving the security area hides its layout again, and the user area starts at word 0.
        assertEquals(View.GONE, app.findViewById(R.id.safe_layout).getVisibility());
        assertEquals("0", text(app, R.id.write_start_editText));
        type(app, R.id.write_content_editText, "BEEF");
        // No access password is typed, so the write to the locked user area leaves its zeros.
        click(app.findViewById(R.id.write_btn));
        assertEquals("00000000", t.memory(0x30));

        writeEpcAndDestroy(app, t, 0x10);
    }

    @Test
    public void gjbWritesSecurityAreaLocksWritesEpcAndDestroys() {
        SimulatedTag t = module.addTag(SimulatedModule.P_GJB, EPC_A, "A0000001", "00000000",
                "11111111222222220000000000000000", 60);
        MainActivity app = startApp(3);
        inventory(app);
        tab(app, R.id.navigation_write);
        select(app, R.id.write_epc_spinner, 1);

        // Security area words 6-7.
        select(app, R.id.write_area_spinner, 1);
        assertEquals(View.VISIBLE, app.findViewById(R.id.safe_layout).getVisibility());
        select(app, R.id.write_safe_spinner, 3);
        // Security position 3 starts at word 6, so 77777777 fills words 6 and 7, which are hex
        // characters 24 to 31 of bank 2.
        assertEquals("6", text(app, R.id.write_start_editText));
        type(app, R.id.write_content_editText, "77777777");
        click(app.findViewById(R.id.write_btn));
        assertEquals("111111112222222200000000" + "77777777", t.memory(2));

        // Write-protect the user area (lock area 3), then a write to it (write position 2) fails.
        select(app, R.id.lock_area_spinner, 3);
        select(app, R.id.lock_type_spinner, 1);
        type(app, R.id.lock_pwd_editText, "22222222");
        click(app.findViewById(R.id.lock_btn));
        select(app, R.id.write_area_spinner, 2);
        type(app, R.id.write_content_editText, "BEEF");
        click(app.findViewById(R.id.write_btn));
        assertEquals("00000000", t.memory(3));

        // For GJB the coding area is bank 1.
        writeEpcAndDestroy(app, t, 1);
    }

    /** GB/GJB: the EPC from word 0 of the coding area, behind its PC word; then destroy. */
    private static void writeEpcAndDestroy(MainActivity app, SimulatedTag t, int codingArea) {
        // Here the EPC area starts at word 0, and that word is the PC word, so the 16 characters
        // checked begin with 1800.
        select(app, R.id.write_area_spinner, 0);
        assertEquals("0", text(app, R.id.write_start_editText));
        type(app, R.id.write_content_editText, NEW_EPC);
        click(app.findViewById(R.id.write_btn));
        assertEquals("1800" + "00" + NEW_EPC, t.memory(codingArea).substring(0, 16));
        assertEquals("00" + NEW_EPC, t.epc());

        // The spinner still holds the old EPC: destroy without a filter.
        select(app, R.id.write_epc_spinner, 0);
        type(app, R.id.destroy_pwd_editText, "11111111");
        click(app.findViewById(R.id.destroy_btn));
        assertEquals(0, SimulatedModule.get().tags().size());
    }

    /** An inventory on the Read tab; its end fills the Write spinners. */
    private static void inventory(MainActivity app) {
        // The first click starts reading, runReader(300) gives the reader time to report the tags,
        // and the second click stops it.
        click(app.findViewById(R.id.inventory_btn));
        runReader(300);
        click(app.findViewById(R.id.inventory_btn));
    }

    /** Selects as a touch does, so the spinner's listener runs. */
    private static void select(MainActivity app, int spinner, int position) {
        ((Spinner) app.findViewById(spinner)).setSelection(position, false);
        // The listener may change other fields, such as the start address, so idle() runs before
        // the test reads them.
        idle();
    }

    private static void type(MainActivity app, int id, String text) {
        ((EditText) app.findViewById(id)).setText(text);
    }

    private static String text(MainActivity app, int id) {
        return ((TextView) app.findViewById(id)).getText().toString();
    }
}
