/*
 * Each test starts the app on the SimulatedModule with one protocol, opens the Setting tab and
 * drives its widgets the way a user would. Most checks run the same round trip: set a value, move
 * the screen's widgets to a neutral value, then query. The value that comes back must therefore
 * come from the module and not from the widget keeping its state. Some checks read the module
 * directly through the shared client. Others check what a later Read-tab inventory shows. The
 * helpers at the end find fragment views by their index in the fragment manager, read spinner
 * positions and texts, and decode the QR images with ZXing.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.protocol.gx.MsgAppGetBaseVersion;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseGetBaseband;
import com.gg.reader.api.protocol.gx.MsgBaseSetPower;
import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanletix.uhfdemo.fragment.sixb.ReadFragment6b;
import com.lanletix.uhfdemo.fragment.sixb.SettingFragment6b;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Hashtable;
import java.util.List;

/** The Setting tab of each protocol set: protocol choice, power, baseband, module info, read options. */
public class SettingTabTest extends AppTestBase {
    @Test
    public void choosingAnotherProtocolStoresItAndRestartsIntoItsTabs() {
        MainActivity a = startApp(SimulatedModule.P_6C);
        View s = settingTab(a);

        // A single click on the 6B radio is enough to store the choice and ask for a restart; no
        // confirm button is involved.
        click(s.findViewById(R.id.radio_6b));

        // The default 0 differs from 6B's stored value 1, so the check fails if nothing was
        // stored.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("set_tag_protocol", 0));
        assertTrue(a.isFinishing());
        // The finished activity's next started intent is the relaunch; reading it also consumes it
        // from the shadow.
        Intent relaunch = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Robolectric does not start the recorded intent by itself, so the test builds the new
        // activity from it; that activity reads the protocol stored above.
        controller = Robolectric.buildActivity(MainActivity.class, relaunch).setup();
        MainActivity b = (MainActivity) controller.get();
        List<Fragment> tabs = b.getSupportFragmentManager().getFragments();
        // The fragment list follows the tab order, so index 0 is the Read tab and index 4 the
        // Setting tab, the same indexes the helpers below use.
        assertTrue(tabs.get(0) instanceof ReadFragment6b);
        assertTrue(tabs.get(4) instanceof SettingFragment6b);
        // The new set's Setting tab shows the stored choice without restarting again.
        assertTrue(((RadioButton) settingTab(b).findViewById(R.id.radio_6b)).isChecked());
        // Null here means the new activity recorded no start of its own while its radio was
        // checked from the stored value.
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void powerSetReachesTheModuleAndQueryShowsIt() {
        View s = settingTab(startApp(SimulatedModule.P_6B));
        Spinner power = s.findViewById(R.id.set_power_spinner);
        assertEquals(30, power.getSelectedItemPosition());   // module default, queried on entry

        power.setSelection(20);
        click(s.findViewById(R.id.power_set_btn));
        // Moving the spinner to 0 before querying means the expected 20 can only come from the
        // module's reply.
        power.setSelection(0);
        click(s.findViewById(R.id.power_query_btn));

        assertEquals(20, power.getSelectedItemPosition());
    }

    @Test
    public void sixcBasebandMapsSpeedPositionsToCodesBothWays() {
        checkBaseband(SimulatedModule.P_6C);
    }

    @Test
    public void tlBasebandMapsSpeedPositionsToCodesBothWays() {
        checkBaseband(SimulatedModule.P_TL);
    }

    /** Positions 0-7 are codes 0-7; positions 8-12 are codes 10-13 and 255. */
    private void checkBaseband(int protocol) {
        View s = settingTab(startApp(protocol));
        // positions and codes pair by index. Position 5 checks the direct range, where the
        // position is the code. Positions 8 to 12 check the shifted range, where for example
        // position 9 must send code 11 and position 12 must send 255.
        int[] positions = {5, 8, 9, 10, 11, 12};
        int[] codes = {5, 10, 11, 12, 13, 255};
        for (int i = 0; i < positions.length; i++) {
            select(s, R.id.set_base_speed, positions[i]);
            select(s, R.id.set_base_session, 2);
            select(s, R.id.set_base_qValue, 7);
            select(s, R.id.set_base_ab, 1);
            click(s.findViewById(R.id.base_set_btn));

            // The probe asks the module directly through the shared client, so the sent code is
            // checked without going through the screen's own query path.
            MsgBaseGetBaseband probe = new MsgBaseGetBaseband();
            GlobalClient.getClient().sendSynMsg(probe);
            assertEquals(codes[i], probe.getBaseSpeed());

            // All four spinners go to 0 before the query, so each expected position below has to
            // be restored from the module's reply.
            for (int id : new int[]{R.id.set_base_speed, R.id.set_base_session, R.id.set_base_qValue, R.id.set_base_ab}) {
                select(s, id, 0);
            }
            click(s.findViewById(R.id.base_query_btn));
            assertEquals(positions[i], position(s, R.id.set_base_speed));
            assertEquals(2, position(s, R.id.set_base_session));
            assertEquals(7, position(s, R.id.set_base_qValue));
            assertEquals(1, position(s, R.id.set_base_ab));
        }
    }

    @Test
    public void gbBasebandSetThenQueriedBackAndOutOfRangeRefused() {
        View s = settingTab(startApp(SimulatedModule.P_GB));
        // The GB set uses RLF position 4. The GJB test uses 3, so each protocol's query is checked
        // against its own value.
        setGbBaseband(s, 4);
        select(s, R.id.set_base_session, 2);
        click(s.findViewById(R.id.base_set_btn));

        // The session is set to 2 on the module and then cleared on screen, so the query must
        // bring 2 back.
        select(s, R.id.set_base_session, 0);
        queryGbBaseband(s, 4);
        assertEquals(2, position(s, R.id.set_base_session));

        // CIN is 0..15: the module refuses 16, the toast tells so and the setting stays.
        ((EditText) s.findViewById(R.id.set_base_cin)).setText("16");
        click(s.findViewById(R.id.base_set_btn));
        assertTrue(lastToast(), lastToast().contains("CIN 16"));
        // An empty CIN gives the hint and sends nothing.
        ((EditText) s.findViewById(R.id.set_base_cin)).setText("");
        click(s.findViewById(R.id.base_set_btn));
        assertEquals(s.getContext().getString(R.string.empty_field_hint), lastToast());
        // The query still gives RLF 4, CIN 7 and CCN 9. Neither the refused CIN 16 nor the empty
        // CIN changed the module.
        queryGbBaseband(s, 4);
    }

    @Test
    public void gjbBasebandSetThenQueriedBack() {
        View s = settingTab(startApp(SimulatedModule.P_GJB));
        setGbBaseband(s, 3);
        click(s.findViewById(R.id.base_set_btn));
        ((EditText) s.findViewById(R.id.set_base_ccn)).setText("");
        click(s.findViewById(R.id.base_set_btn));
        assertEquals(s.getContext().getString(R.string.empty_field_hint), lastToast());

        // Reading back RLF 3 with CIN 7 and CCN 9 shows the set made before the empty-CCN attempt
        // is what the module holds.
        queryGbBaseband(s, 3);
    }

    /** Tc 1, LS 1, RLF rlf, RLC 3, CIN 7, CCN 9, flag A/B. */
    private static void setGbBaseband(View s, int rlf) {
        select(s, R.id.set_base_speed, 1);
        select(s, R.id.set_base_trext, 1);
        select(s, R.id.set_base_kValue, rlf);
        select(s, R.id.set_base_miller, 3);
        ((EditText) s.findViewById(R.id.set_base_cin)).setText("7");
        ((EditText) s.findViewById(R.id.set_base_ccn)).setText("9");
        select(s, R.id.set_base_ab, 2);
    }

    /** Clears the screen's values, queries, and expects those of setGbBaseband back. */
    private static void queryGbBaseband(View s, int rlf) {
        // ids and expected pair by index: speed 1, trext 1, kValue rlf, miller 3, ab 2, the
        // positions setGbBaseband selected.
        int[] ids = {R.id.set_base_speed, R.id.set_base_trext, R.id.set_base_kValue, R.id.set_base_miller, R.id.set_base_ab};
        for (int id : ids) {
            select(s, id, 0);
        }
        ((EditText) s.findViewById(R.id.set_base_cin)).setText("0");
        ((EditText) s.findViewById(R.id.set_base_ccn)).setText("0");
        click(s.findViewById(R.id.base_query_btn));
        int[] expected = {1, 1, rlf, 3, 2};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], position(s, ids[i]));
        }
        assertEquals("7", text(s, R.id.set_base_cin));
        assertEquals("9", text(s, R.id.set_base_ccn));
    }

    @Test
    public void enteringTheTabShowsModuleInfoAndPower() {
        MainActivity a = startApp(SimulatedModule.P_GJB);
        // The power is set to 12 on antenna 1 before the tab is entered. The tab's own query on
        // entry must then show 12 and not the module default of 30.
        MsgBaseSetPower power = new MsgBaseSetPower();
        Hashtable<Integer, Integer> dicPower = new Hashtable<>();
        dicPower.put(1, 12);
        power.setDicPower(dicPower);
        GlobalClient.getClient().sendSynMsg(power);
        // Version and reader info are read from the module first, so the expected texts are
        // whatever it reports rather than fixed strings.
        MsgAppGetBaseVersion version = new MsgAppGetBaseVersion();
        GlobalClient.getClient().sendSynMsg(version);
        MsgAppGetReaderInfo info = new MsgAppGetReaderInfo();
        GlobalClient.getClient().sendSynMsg(info);

        View s = settingTab(a);

        assertEquals(version.getBaseVersions(), text(s, R.id.set_info_baseVersion));
        assertEquals(info.getReaderSerialNumber(), text(s, R.id.set_info_serialNo));
        assertEquals(info.getBaseCompileTime(), text(s, R.id.set_info_baseCompareTime));
        // Only non-empty is checked for the power-on time; the test asserts no particular value
        // for it.
        assertFalse(text(s, R.id.set_info_powerTime).isEmpty());
        assertEquals(12, position(s, R.id.set_power_spinner));
    }

    @Test
    public void versionClickShowsQrDialogOfSerialNumberAndImei() throws Exception {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The IMEI is set for slot 1 of the shadow TelephonyManager, and the dialog must show it
        // and encode it.
        shadowOf(telephony).setImei(1, "861234567890123");
        View s = settingTab(startApp(SimulatedModule.P_6C));
        String serial = text(s, R.id.set_info_serialNo);
        assertFalse(serial.isEmpty());

        click(s.findViewById(R.id.version_Layout));

        Dialog qr = lastDialog();
        assertTrue(qr.isShowing());
        assertEquals(serial, ((TextView) qr.findViewById(R.id.serialNo_text)).getText().toString());
        // Decoding the image proves the QR code encodes the serial number itself, not just that a
        // label shows it.
        assertEquals(serial, decode(qr.findViewById(R.id.serialNo_img)));
        assertEquals("861234567890123", ((TextView) qr.findViewById(R.id.imei_text)).getText().toString());
        assertEquals("861234567890123", decode(qr.findViewById(R.id.imei_img)));
    }

    @Test
    public void readOptionsPersistAndTheNextInventoryUsesThem() {
        // The TID is 24 hex digits, that is 6 words.
        module.addTag(SimulatedModule.P_6C, "E2000000000000000000AAAA", "E2801100200000000000BBBB", null, null, 60);
        MainActivity a = startApp(SimulatedModule.P_6C);
        View s = settingTab(a);

        // The checkbox and the length field are stored in MMKV as soon as they change; the asserts
        // below run without any save button being clicked.
        click(s.findViewById(R.id.set_tid_box));
        ((EditText) s.findViewById(R.id.set_tid_len)).setText("2");
        assertTrue(MMKV.defaultMMKV().decodeBool("set_tid_box", false));
        assertEquals("2", MMKV.defaultMMKV().decodeString("set_tid_len", "6"));

        View read = tab(a, R.id.navigation_inventory, 0);
        Button start = read.findViewById(R.id.inventory_btn);
        click(start);
        runReader(300);
        click(start);

        assertEquals(View.VISIBLE, read.findViewById(R.id.title_tid).getVisibility());
        TextView tid = row(read.findViewById(R.id.read_listView), 0).findViewById(R.id.tag_tid);
        assertEquals(View.VISIBLE, tid.getVisibility());
        // A length of 2 words is 8 hex digits, so the row shows the TID's first 8 characters,
        // "E2801100".
        assertEquals("E2801100", tid.getText().toString());

        // A cleared length is stored as its default, 6 words: the whole TID.
        ((EditText) settingTab(a).findViewById(R.id.set_tid_len)).setText("");
        tab(a, R.id.navigation_inventory, 0);
        click(start);
        runReader(300);
        click(start);
        // The list is read again after the second inventory; with the full length the row must
        // show all 24 hex digits.
        tid = row(read.findViewById(R.id.read_listView), 0).findViewById(R.id.tag_tid);
        assertEquals("E2801100200000000000BBBB", tid.getText().toString());
    }

    @Test
    public void tlTagTypeOptionFindsTheTagsOfType71() {
        module.addTag(SimulatedModule.P_TL, "E2000000000000000000AAAA", "E2801100200000000000AAAA", null, null, 60);
        // Only the second tag has type 0x71, so the two inventories below must each find a
        // different single tag.
        module.addTag(SimulatedModule.P_TL, "E2000000000000000000BBBB", "E2801100200000000000BBBB", null, null, 60)
                .tagType(0x71);
        MainActivity a = startApp(SimulatedModule.P_TL);
        View read = tab(a, R.id.navigation_inventory, 0);
        // With the option off, only the tag without type 0x71 is reported.
        assertEquals("E2000000000000000000AAAA", inventoryOnlyEpc(read));

        click(settingTab(a).findViewById(R.id.set_tl_tagType_box));
        assertTrue(MMKV.defaultMMKV().decodeBool("set_tl_tagType", false));

        // With the option on, the inventory reports only the type-0x71 tag, and its EPC ends in
        // BBBB.
        assertEquals("E2000000000000000000BBBB", inventoryOnlyEpc(tab(a, R.id.navigation_inventory, 0)));
    }

    /** Runs an inventory on the Read tab and returns the EPC of its only row. */
    private static String inventoryOnlyEpc(View read) {
        Button start = read.findViewById(R.id.inventory_btn);
        // The first click starts the inventory. Reports then arrive for 300 ms, and the second
        // click stops it; the idle in click runs the rows posted to the main looper.
        click(start);
        runReader(300);
        click(start);
        RecyclerView list = read.findViewById(R.id.read_listView);
        // Exactly one row is required, so a filter letting both tags through fails here and not at
        // the EPC check.
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) row(list, 0).findViewById(R.id.tag_epc)).getText().toString();
    }

    private static View settingTab(MainActivity a) {
        return tab(a, R.id.navigation_setting, 4);
    }

    /** Selects a tab with the bottom navigation and returns its fragment's view. */
    private static View tab(MainActivity a, int item, int index) {
        tab(a, item);
        // requireView throws if the selected fragment has no view yet, so a tab that never built
        // its view fails loudly.
        return a.getSupportFragmentManager().getFragments().get(index).requireView();
    }

    private static void select(View s, int spinner, int position) {
        ((Spinner) s.findViewById(spinner)).setSelection(position);
    }

    private static int position(View s, int spinner) {
        return ((Spinner) s.findViewById(spinner)).getSelectedItemPosition();
    }

    private static String text(View s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }


    /** The text of the QR code an image view shows. */
    private static String decode(ImageView image) throws Exception {
        // The bitmap's pixels are copied as ARGB ints, turned into luminance and binarized, then
        // decoded. QRCodeReader throws when no QR code is found, which fails the test.
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
