/*
 * Exercises the Find tab on the 6C set: a tag is bound, a search is started and stopped with one
 * button, and the found list and the beeps are checked. Beeps are observed through reflection, by
 * reading the SoundPool in the Find fragment's playSound field and asking its Robolectric shadow
 * which raw resources were played. The @After hook destroys the activity after every test. One
 * test also checks that the TL set shows WriteFragmentTL on its Write tab.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.lanletix.uhfdemo.fragment.tl.WriteFragmentTL;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The Find tab (6C set) searching for the bound tags, and the TL set's Write tab. */
public class FindTabTest extends AppTestBase {
    private static final String BOUND = "E2000000000000000000AAAA";
    private static final String UNBOUND = "E2000000000000000000BBBB";

    /** Destroying the activity releases the Find tab's sound pool and ends its beep thread. */
    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void searchBeepsAndListsBoundTagInFieldAndStops() {
        module.addTag(SimulatedModule.P_6C, BOUND, null, null, null, 60);
        module.addTag(SimulatedModule.P_6C, UNBOUND, null, null, null, 60);
        MainActivity a = startApp(0);
        // Bind the first tag on the Bind tab, after an inventory filled its spinner.
        click(a.findViewById(R.id.inventory_btn));
        runReader(300);
        click(a.findViewById(R.id.inventory_btn));
        tab(a, R.id.navigation_bind);
        ((EditText) a.findViewById(R.id.bind_name)).setText("Door");
        // No EPC is picked, so the name goes to the spinner's selection after the inventory, which
        // the check below expects to be BOUND.
        click(a.findViewById(R.id.bind_event));

        tab(a, R.id.navigation_find);
        Button find = a.findViewById(R.id.find_btn);
        click(find);
        // While searching, the button shows the stop text. UNBOUND answers too, but only the bound
        // tag is listed with its name.
        assertEquals(a.getString(R.string.stop_btn), find.getText().toString());
        runReader(300);
        assertEquals(Arrays.asList(BOUND + "=Door"), found(a));
        click(find);
        assertEquals(a.getString(R.string.read_btn), find.getText().toString());
        // The beep thread plays on its own; its list is read once the search is over.
        runReader(200);
        ShadowSoundPool sound = shadowOf((SoundPool) ReflectionHelpers.getField(
                ReflectionHelpers.getField(a.getSupportFragmentManager().getFragments().get(2), "playSound"), "soundPool"));
        assertTrue(sound.wasResourcePlayed(R.raw.shortbibi));

        // Leaving the tab stops a running search: button back to idle, no more beeps.
        click(find);
        runReader(100);
        tab(a, R.id.navigation_inventory);
        assertEquals(a.getString(R.string.read_btn), find.getText().toString());
        runReader(200);
        // Clearing after a 200 ms pause drops beeps that were already queued, so the final 300 ms
        // check only sees beeps from a search that kept running.
        sound.clearPlayed();
        runReader(300);
        assertFalse(sound.wasResourcePlayed(R.raw.shortbibi));
    }

    @Test
    public void aRecreatedViewBeepsAgain() {
        MMKV.defaultMMKV().encode(BOUND, "Door");
        module.addTag(SimulatedModule.P_6C, BOUND, null, null, null, 60);
        MainActivity a = startApp(0);
        tab(a, R.id.navigation_find);
        Fragment findTab = a.getSupportFragmentManager().getFragments().get(2);
        search(a);
        // Detaching and attaching rebuilds the fragment's view; the second search must still beep.
        a.getSupportFragmentManager().beginTransaction().detach(findTab).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(findTab).commitNow();
        search(a);
        // The pool is read after the rebuild, so if the new view built a new pool, only the second
        // search's beeps count here.
        ShadowSoundPool sound = shadowOf((SoundPool) ReflectionHelpers.getField(
                ReflectionHelpers.getField(findTab, "playSound"), "soundPool"));
        assertTrue(sound.wasResourcePlayed(R.raw.shortbibi));
    }

    /** Starts a search, lets the bound tag answer, stops it and lets the beeps play. */
    private static void search(MainActivity a) {
        click(a.findViewById(R.id.find_btn));
        runReader(300);
        click(a.findViewById(R.id.find_btn));
        // The 200 ms wait after stopping gives the beep thread time to play what the search found.
        runReader(200);
    }

    @Test
    public void noBindingsGivesTheFindHint() {
        MainActivity a = startApp(0);
        tab(a, R.id.navigation_find);
        Button find = a.findViewById(R.id.find_btn);
        // With no binding stored, the search does not start: a hint toast appears and the button
        // keeps its idle text.
        click(find);
        assertEquals(a.getString(R.string.find_hint_1), lastToast());
        assertEquals(a.getString(R.string.read_btn), find.getText().toString());
    }

    @Test
    public void tlWriteTabShowsItsLayout() {
        // startApp(4) selects the TL set, and index 3 of the fragment list is its Write tab.
        MainActivity a = startApp(4);
        tab(a, R.id.navigation_write);
        Fragment write = a.getSupportFragmentManager().getFragments().get(3);
        assertTrue(write instanceof WriteFragmentTL);
        assertTrue(write.isVisible());
        // The first child of the fragment's root view must be a TextView showing write_tl_none.
        TextView line = (TextView) ((android.view.ViewGroup) write.requireView()).getChildAt(0);
        assertEquals(a.getString(R.string.write_tl_none), line.getText().toString());
    }

    private static List<String> found(MainActivity a) {
        return column(a.findViewById(R.id.find_listview), R.id.find_item_epc, R.id.find_item_name);
    }
}
