/*
 * Drives the Bind tab through the simulated reader. Tags are added to the module, and an inventory
 * on the Read tab fills the Bind spinner. The bind helper then picks an EPC, types a name and taps
 * the bind button. Bindings are read back from the list as "EPC=name" rows. The default MMKV store
 * is also checked directly: a binding is kept under its EPC as key, comes back after the store is
 * loaded again, and is removed by clearing while the protocol setting stays.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The Bind tab (6C set): binding a read EPC to a name, its hints, and clearing the bindings. */
public class BindTabTest extends AppTestBase {
    private static final String EPC_A = "E2000000000000000000AAAA";
    private static final String EPC_B = "E2000000000000000000BBBB";

    @Test
    public void bindsReadEpcToNameAndKeepsItAfterRestart() {
        module.addTag(SimulatedModule.P_6C, EPC_A, null, null, null, 60);
        module.addTag(SimulatedModule.P_6C, EPC_B, null, null, null, 60);
        MainActivity a = startApp(0);
        inventory(a);
        // Choosing EPC_B, rather than leaving the spinner as it is, checks that the picked entry
        // is the one bound.
        bind(a, EPC_B, "Door");
        assertEquals(a.getString(R.string.bind_hint_3), lastToast());
        assertEquals(Arrays.asList(EPC_B + "=Door"), bindings(a));

        // A new process: the activity goes, the store is loaded again from its file.
        controller.pause().stop().destroy();
        // The store is initialised again before the second startApp, so the binding must come from
        // MMKV and not from the destroyed activity.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        a = startApp(0);
        assertEquals(Arrays.asList(EPC_B + "=Door"), bindings(a));
    }

    @Test
    public void hintsForNoTagOrNameAndClearKeepsSettings() {
        MainActivity a = startApp(0);
        // No inventory has run yet, so bind passes null and the tap must give hint 1.
        bind(a, null, "Door");
        assertEquals(a.getString(R.string.bind_hint_1), lastToast());

        module.addTag(SimulatedModule.P_6C, EPC_A, null, null, null, 60);
        inventory(a);
        // A read EPC with an empty name gives hint 2 and adds no row.
        bind(a, EPC_A, "");
        assertEquals(a.getString(R.string.bind_hint_2), lastToast());
        assertEquals(0, bindings(a).size());

        bind(a, EPC_A, "Door");
        click(a.findViewById(R.id.bind_clean));
        // The clear button only opens a confirmation; the binding stays listed until the dialog's
        // positive button is clicked.
        AlertDialog dialog = (AlertDialog) lastDialog();
        assertEquals(1, bindings(a).size());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, bindings(a).size());
        // Clearing removes the EPC key but keeps set_tag_protocol, which startApp(0) wrote as 0;
        // the default of -1 would show a missing key.
        assertNull(MMKV.defaultMMKV().decodeString(EPC_A));
        assertEquals(0, MMKV.defaultMMKV().decodeInt("set_tag_protocol", -1));
    }

    @Test
    public void aRecreatedViewOfEachSetListsEachBindingOnce() {
        MMKV.defaultMMKV().encode(EPC_A, "Door");
        // Covers every protocol set from P_6C to P_TL; the binding written straight to MMKV must
        // appear in each set's Bind tab.
        for (int p = SimulatedModule.P_6C; p <= SimulatedModule.P_TL; p++) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            MainActivity a = startApp(p);
            tab(a, R.id.navigation_bind);
            // Index 1 of the fragment list is the Bind tab here. Detaching and attaching it
            // rebuilds its view, and the assertion checks that the binding is not listed twice.
            Fragment bindTab = a.getSupportFragmentManager().getFragments().get(1);
            a.getSupportFragmentManager().beginTransaction().detach(bindTab).commitNow();
            a.getSupportFragmentManager().beginTransaction().attach(bindTab).commitNow();
            assertEquals("protocol " + p, Arrays.asList(EPC_A + "=Door"), bindings(a));
        }
    }

    /** Runs an inventory on the Read tab; its end fills the Bind spinner. */
    private void inventory(MainActivity a) {
        // The first click starts the inventory, runReader gives the module 300 ms to report, and
        // the second click stops it.
        click(a.findViewById(R.id.inventory_btn));
        runReader(300);
        click(a.findViewById(R.id.inventory_btn));
    }

    /** On the Bind tab: picks the EPC (null: leaves the spinner as it is), types the name, binds. */
    private static void bind(MainActivity a, String epc, String name) {
        tab(a, R.id.navigation_bind);
        Spinner spinner = a.findViewById(R.id.bind_epc);
        if (epc != null) {
            for (int i = 0; i < spinner.getCount(); i++) {
                // Items are compared to the EPC with equals; if none match, the current selection
                // stays.
                if (epc.equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                }
            }
        }
        ((EditText) a.findViewById(R.id.bind_name)).setText(name);
        click(a.findViewById(R.id.bind_event));
    }

    private static List<String> bindings(MainActivity a) {
        return column(a.findViewById(R.id.bind_listView), R.id.bind_item_epc, R.id.bind_item_name);
    }
}
