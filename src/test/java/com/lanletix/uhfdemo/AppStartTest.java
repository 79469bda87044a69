/*
 * Robolectric tests of launch, tab switching and lifecycle of MainActivity, run against a
 * simulated reader module; the controller, the module and helpers such as startApp, click, idle
 * and runReader are inherited from AppTestBase. Whether the shared client is open is probed by
 * sending MsgBaseStop synchronously: a return code of 0 means the reader answered, and -1 is
 * asserted once the app has gone to the background.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;

import android.bld.ScanManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanletix.uhfdemo.fragment.sixc.ReadFragment6c;
import com.lanletix.uhfdemo.utils.GlobalClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherStartsAppInitThenMainActivityOnTheOpenedReader() {
        MainActivity activity = startApp(0);

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Five tabs are added at once; only the first, the 6C read tab, is shown and the others
        // stay hidden until picked.
        assertEquals(5, fragments.size());
        assertTrue(fragments.get(0) instanceof ReadFragment6c);
        assertTrue(fragments.get(0).isVisible());
        assertFalse(fragments.get(1).isVisible());
        assertNotNull(activity.findViewById(R.id.nav_view));
        MsgBaseStop probe = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(probe);
        // A stop answered with code 0 shows the reader was opened before MainActivity came up.
        assertEquals(0, probe.getRtCode());
        Button start = activity.findViewById(R.id.inventory_btn);
        assertEquals(activity.getString(R.string.read_btn), start.getText().toString());
    }

    /**
     * A landscape change is handled without recreating the activity, so the same instance keeps
     * its five tabs and the reader stays powered and open.
     */
    @Test
    public void rotationKeepsMainActivityOtherChangesRecreateItWithOneSetOfFiveTabs() {
        MainActivity a = startApp(0);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(a, controller.get());
        assertEquals(5, a.getSupportFragmentManager().getFragments().size());
        // No "power 0" log line means the configuration change did not power the module off.
        assertFalse(ShadowLog.getLogsForTag("PowerUtil").stream().anyMatch(l -> l.msg.startsWith("power 0")));
        MsgBaseStop probe = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(probe);
        assertEquals(0, probe.getRtCode());

        // Recreated on another tab: one new set, shown on the read tab, and the tabs still switch.
        tab(a, R.id.navigation_bind);
        // A full recreate must not add a second set of tabs on top of the restored ones, and the
        // selection returns to the inventory item.
        controller.recreate();
        a = (MainActivity) controller.get();
        idle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        assertEquals(5, fragments.size());
        assertTrue(fragments.get(0).isVisible());
        assertEquals(R.id.navigation_inventory, ((BottomNavigationView) a.findViewById(R.id.nav_view)).getSelectedItemId());
        tab(a, R.id.navigation_bind);
        // fragments was read after the recreate, so index 1 is the restored bind tab, which shows
        // navigation still switches tabs.
        assertTrue(fragments.get(1).isVisible());
        assertFalse(fragments.get(0).isVisible());
    }

    /**
     * One 6C tag is inventoried with match text "E2"; leaving the read tab must keep its list and
     * match text, opening the write tab clears the EPC report handlers, and the setting tab fills
     * in the reader's serial number only when shown.
     */
    @Test
    public void tabsKeepTheirStateWriteDropsHandlersSettingQueriesTheReader() {
        module.addTag(SimulatedModule.P_6C, "E2000000000000000000AAAA", "E2801100200000000000AAAA", null, null, 60);
        MainActivity a = startApp(0);
        BottomNavigationView nav = a.findViewById(R.id.nav_view);
        EditText match = a.findViewById(R.id.match_read_content);
        match.setText("E2");
        Button start = a.findViewById(R.id.inventory_btn);
        click(start);
        runReader(300);
        // The second click stops the inventory; the EPC handlers are still set here and are
        // cleared only once the write tab is opened.
        click(start);
        GClient client = GlobalClient.getClient();
        assertNotNull(client.onTagEpcLog);

        nav.setSelectedItemId(R.id.navigation_bind);
        idle();
        assertFalse(a.getSupportFragmentManager().getFragments().get(0).isVisible());
        nav.setSelectedItemId(R.id.navigation_write);
        idle();
        assertNull(client.onTagEpcLog);
        assertNull(client.onTagEpcOver);
        TextView serial = a.findViewById(R.id.set_info_serialNo);
        // The serial field stays empty while the setting tab has not been shown.
        assertEquals("", serial.getText().toString());
        nav.setSelectedItemId(R.id.navigation_setting);
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(4).isVisible());
        MsgAppGetReaderInfo info = new MsgAppGetReaderInfo();
        client.sendSynMsg(info);
        // The field must match the serial number the reader reports for the same query.
        assertEquals(info.getReaderSerialNumber(), serial.getText().toString());
        assertEquals(30, ((Spinner) a.findViewById(R.id.set_power_spinner)).getSelectedItemPosition());

        nav.setSelectedItemId(R.id.navigation_inventory);
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).isVisible());
        assertEquals("E2", match.getText().toString());
        // Many reads of the one tag during the run still give a single row.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.read_listView)).getAdapter().getItemCount());
    }

    /**
     * On the read tab, key code 619 starts and stops the inventory, while 618 is ignored.
     */
    @Test
    public void scanKey619OnTheReadTabTogglesInventory() {
        module.addTag(SimulatedModule.P_6C, "E2000000000000000000AAAA", null, null, null, 60);
        MainActivity a = startApp(0);
        Button start = a.findViewById(R.id.inventory_btn);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 618));
        idle();
        assertEquals(a.getString(R.string.read_btn), start.getText().toString());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 619));
        runReader(300);
        assertEquals(a.getString(R.string.stop_btn), start.getText().toString());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.read_listView)).getAdapter().getItemCount());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 619));
        idle();
        assertEquals(a.getString(R.string.read_btn), start.getText().toString());
    }

    /**
     * A first back press only shows the back_exit toast; a second press more than two seconds
     * later counts as a first press again, and only a quick third press finishes.
     */
    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity a = startApp(0);
        a.onBackPressed();
        idle();
        assertEquals(a.getString(R.string.back_exit), lastToast());
        assertFalse(a.isFinishing());
        runReader(2100); // the app keeps the wall-clock time of the last press
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Stopping the activity takes the app to the background: the module is powered off, the client
     * closed so a stop answers -1, and ScanManager's isHandleKey turns from false to true;
     * restarting powers on and reopens.
     */
    @Test
    public void backgroundPowersOffAndClosesForegroundReopens() {
        startApp(0);
        ScanManager scan = ScanManager.getDefaultInstance(RuntimeEnvironment.getApplication());
        assertFalse(scan.isHandleKey());
        controller.pause().stop();
        assertTrue(ShadowLog.getLogsForTag("PowerUtil").stream().anyMatch(l -> l.msg.startsWith("power 0")));
        assertTrue(scan.isHandleKey());
        MsgBaseStop stop = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(stop);
        assertEquals(-1, stop.getRtCode());

        ShadowLog.reset();
        controller.restart().resume();
        assertTrue(ShadowLog.getLogsForTag("PowerUtil").stream().anyMatch(l -> l.msg.startsWith("power 1")));
        assertFalse(scan.isHandleKey());
        stop = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(stop);
        assertEquals(0, stop.getRtCode());
    }
}
