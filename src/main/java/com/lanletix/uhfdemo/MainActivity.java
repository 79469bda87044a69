/*
 * Hosts the app's one screen: a bottom navigation bar over five tabs (read, bind, find, write,
 * settings), whose fragment set is picked in onCreate from the "set_tag_protocol" value stored in
 * MMKV. Each load method adds all five fragments at once with only the read one visible. It then
 * installs a listener that swaps visibility through showFragment and records the shown index in
 * selectedId. onKeyDown passes keys to the read fragment while it is shown, and onBackPressed
 * needs two presses within two seconds to exit. init and openReader call PowerUtil.power and then
 * try to open the reader's serial port at two baud rates.
 */
package com.lanletix.uhfdemo;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.lanletix.uhfdemo.fragment.gb.BindFragmentGB;
import com.lanletix.uhfdemo.fragment.gb.FindFragmentGB;
import com.lanletix.uhfdemo.fragment.gb.ReadFragmentGB;
import com.lanletix.uhfdemo.fragment.gb.SettingFragmentGB;
import com.lanletix.uhfdemo.fragment.gb.WriteFragmentGB;
import com.lanletix.uhfdemo.fragment.gjb.BindFragmentGJB;
import com.lanletix.uhfdemo.fragment.gjb.FindFragmentGJB;
import com.lanletix.uhfdemo.fragment.gjb.ReadFragmentGJB;
import com.lanletix.uhfdemo.fragment.gjb.SettingFragmentGJB;
import com.lanletix.uhfdemo.fragment.gjb.WriteFragmentGJB;
import com.lanletix.uhfdemo.fragment.sixb.BindFragment6b;
import com.lanletix.uhfdemo.fragment.sixb.FindFragment6b;
import com.lanletix.uhfdemo.fragment.sixb.ReadFragment6b;
import com.lanletix.uhfdemo.fragment.sixb.SettingFragment6b;
import com.lanletix.uhfdemo.fragment.sixb.WriteFragment6b;
import com.lanletix.uhfdemo.fragment.sixc.BindFragment6c;
import com.lanletix.uhfdemo.fragment.sixc.FindFragment6c;
import com.lanletix.uhfdemo.fragment.sixc.ReadFragment6c;
import com.lanletix.uhfdemo.fragment.sixc.SettingFragment6c;
import com.lanletix.uhfdemo.fragment.sixc.WriteFragment6c;
import com.lanletix.uhfdemo.fragment.tl.BindFragmentTL;
import com.lanletix.uhfdemo.fragment.tl.FindFragmentTL;
import com.lanletix.uhfdemo.fragment.tl.ReadFragmentTL;
import com.lanletix.uhfdemo.fragment.tl.SettingFragmentTL;
import com.lanletix.uhfdemo.fragment.tl.WriteFragmentTL;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.LocalManageUtil;
import com.lanletix.uhfdemo.utils.PowerUtil;
import com.lanletix.uhfdemo.utils.Toast;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    /**
     * Reader connection taken from GlobalClient; the write tabs clear its tag callbacks through
     * this reference.
     */
    GClient client = GlobalClient.getClient();

    /**
     * Holds the five tabs in nav order: 0 read, 1 bind, 2 find, 3 write, 4 settings. The listeners
     * and onKeyDown reach them by these fixed indexes.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Index into fragments of the tab now shown. It starts at 0, which matches the read fragment
     * that the load methods leave visible.
     */
    private int selectedId;

    MMKV mmkv = MMKV.defaultMMKV();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built anew below, so a recreated activity does not restore the saved
        // fragments beside them.
        super.onCreate(null);
        // The layout must be set before binding, or nav_view cannot be found.
        setContentView(R.layout.activity_main);
        LocalManageUtil.saveSelectLanguage(this, 0);
        // navView is null until this bind, so every load method below must run after it.
        ButterKnife.bind(this);
        // The new set starts on the read tab, so navView does not restore another selection.
        navView.setSaveEnabled(false);

        // 0: 6C, 1: 6B, 2: GB, 3: GJB, 4: TL
        int tagProtocol = mmkv.decodeInt("set_tag_protocol", 0);
        // Only the values 0 to 4 add tabs; any other stored value leaves fragments empty and sets
        // no item listener.
        switch (tagProtocol) {
            case 0:
                load6cFragments();
                break;
            case 1:
                load6bFragments();
                break;
            case 2:
                loadGBFragments();
                break;
            case 3:
                loadGJBFragments();
                break;
            case 4:
                loadTLFragments();
                break;
            default:
                break;
        }
    }

    /**
     * Adds the 6C fragments in the fixed index order and wires the nav bar to them; the other four
     * load methods follow the same steps with their own fragment classes.
     */
    private void load6cFragments() {
        fragments.add(new ReadFragment6c());
        fragments.add(new BindFragment6c());
        fragments.add(new FindFragment6c());
        fragments.add(new WriteFragment6c());
        fragments.add(new SettingFragment6c());

        // A single transaction adds all five fragments at once, so switching tabs later only hides
        // and shows them and never re-creates them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Each fragment is tagged with its class name, so it can be found again through the
            // fragment manager.
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, fragment.getClass().getName());
            if (!(fragment instanceof ReadFragment6c)) {
                transaction.hide(fragment);
            }
        }

        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_inventory:
                        // Hides the tab at selectedId before moving the index. For example, with
                        // selectedId 2 (find), a tap on read hides find, shows read and sets
                        // selectedId to 0.
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_bind:
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_find:
                        showFragment(fragments.get(2), fragments.get(selectedId));
                        selectedId = 2;
                        break;
                    case R.id.navigation_write:
                        // Clears the client's 6C log and end callbacks before the write tab
                        // appears, so no handler set by another tab stays attached while it is
                        // shown.
                        client.onTagEpcLog = null;
                        client.onTagEpcOver = null;
                        showFragment(fragments.get(3), fragments.get(selectedId));
                        selectedId = 3;
                        break;
                    case R.id.navigation_setting:
                        SettingFragment6c fragment =(SettingFragment6c) fragments.get(4);
                        showFragment(fragment, fragments.get(selectedId));
                        // initQuery runs on every visit to settings, after the fragment is shown,
                        // not only the first time.
                        fragment.initQuery();
                        selectedId = 4;
                        break;
                    default:
                        break;
                }
                // Returning true lets the nav bar mark the tapped item as selected.
                return true;
            }
        });
    }

    /**
     * Same steps as load6cFragments with the 6B fragments; the write tab clears the 6B callbacks.
     */
    private void load6bFragments() {
        fragments.add(new ReadFragment6b());
        fragments.add(new BindFragment6b());
        fragments.add(new FindFragment6b());
        fragments.add(new WriteFragment6b());
        fragments.add(new SettingFragment6b());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, fragment.getClass().getName());
            if (!(fragment instanceof ReadFragment6b)) {
                transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_inventory:
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_bind:
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_find:
                        showFragment(fragments.get(2), fragments.get(selectedId));
                        selectedId = 2;
                        break;
                    case R.id.navigation_write:
                        // clear listener
                        client.onTag6bLog = null;
                        client.onTag6bOver = null;
                        showFragment(fragments.get(3), fragments.get(selectedId));
                        selectedId = 3;
                        break;
                    case R.id.navigation_setting:
                        SettingFragment6b settingFragment6b = (SettingFragment6b) fragments.get(4);
                        showFragment(settingFragment6b, fragments.get(selectedId));
                        settingFragment6b.initQuery();
                        selectedId = 4;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Same steps as load6cFragments with the GB fragments; the write tab clears the GB callbacks.
     */
    private void loadGBFragments() {
        fragments.add(new ReadFragmentGB());
        fragments.add(new BindFragmentGB());
        fragments.add(new FindFragmentGB());
        fragments.add(new WriteFragmentGB());
        fragments.add(new SettingFragmentGB());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, fragment.getClass().getName());
            if (!(fragment instanceof ReadFragmentGB)) {
                transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_inventory:
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_bind:
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_find:
                        showFragment(fragments.get(2), fragments.get(selectedId));
                        selectedId = 2;
                        break;
                    case R.id.navigation_write:
                        // clear listener
                        client.onTagGbLog = null;
                        client.onTagGbOver = null;
                        showFragment(fragments.get(3), fragments.get(selectedId));
                        selectedId = 3;
                        break;
                    case R.id.navigation_setting:
                        SettingFragmentGB settingFragmentGB = (SettingFragmentGB) fragments.get(4);
                        showFragment(settingFragmentGB, fragments.get(selectedId));
                        settingFragmentGB.initQuery();
                        selectedId = 4;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Same steps as load6cFragments with the GJB fragments; the write tab clears the GJB
     * callbacks.
     */
    private void loadGJBFragments() {
        fragments.add(new ReadFragmentGJB());
        fragments.add(new BindFragmentGJB());
        fragments.add(new FindFragmentGJB());
        fragments.add(new WriteFragmentGJB());
        fragments.add(new SettingFragmentGJB());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, fragment.getClass().getName());
            if (!(fragment instanceof ReadFragmentGJB)) {
                transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_inventory:
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_bind:
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_find:
                        showFragment(fragments.get(2), fragments.get(selectedId));
                        selectedId = 2;
                        break;
                    case R.id.navigation_write:
                        // clear listener
                        client.onTagGJbLog = null;
                        client.onTagGJbOver = null;
                        showFragment(fragments.get(3), fragments.get(selectedId));
                        selectedId = 3;
                        break;
                    case R.id.navigation_setting:
                        SettingFragmentGJB settingFragmentGJB = (SettingFragmentGJB) fragments.get(4);
                        showFragment(settingFragmentGJB, fragments.get(selectedId));
                        settingFragmentGJB.initQuery();
                        selectedId = 4;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Same steps as load6cFragments with the TL fragments; the write tab clears the TL callbacks.
     */
    private void loadTLFragments() {
        fragments.add(new ReadFragmentTL());
        fragments.add(new BindFragmentTL());
        fragments.add(new FindFragmentTL());
        fragments.add(new WriteFragmentTL());
        fragments.add(new SettingFragmentTL());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.nav_host_fragment_activity_main, fragment, fragment.getClass().getName());
            if (!(fragment instanceof ReadFragmentTL)) {
                transaction.hide(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_inventory:
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_bind:
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_find:
                        showFragment(fragments.get(2), fragments.get(selectedId));
                        selectedId = 2;
                        break;
                    case R.id.navigation_write:
                        // clear listener
                        client.onTagTLog = null;
                        client.onTagTLOver = null;
                        showFragment(fragments.get(3), fragments.get(selectedId));
                        selectedId = 3;
                        break;
                    case R.id.navigation_setting:
                        SettingFragmentTL settingFragmentTL = (SettingFragmentTL) fragments.get(4);
                        showFragment(settingFragmentTL, fragments.get(selectedId));
                        settingFragmentTL.initQuery();
                        selectedId = 4;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Swaps visibility between two tabs already added. When show and hide are the same fragment,
     * as on a second tap on the current tab, nothing is committed.
     */
    private void showFragment(Fragment show, Fragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (show != hide) {
            transaction.hide(hide).show(show).commitAllowingStateLoss();
        }
    }

    // 打开串口
    private void init() {
        // Called before any port is opened, with the argument "1".
        PowerUtil.power("1");
        // Baud rates are tried in this order, and the loop stops at the first one where openReader
        // returns true. If both fail, the client is left unopened.
        int[] bauds = new int[]{460800,115200};
        for (int baud : bauds) {
            boolean op = openReader(baud + "");
            Log.e("openReader", "openReader=>" + baud);
            if (op) {
                break;
            }
        }
    }

    // 打开串口并检测读写器
    private boolean openReader(String connectStr) {
        // The port string joins device and rate, for example "/dev/ttyS3:460800".
        if (client.openAndroidSerial("/dev/ttyS3:" + connectStr, 10)) {
            MsgBaseStop msg = new MsgBaseStop();
            // Sends a stop message and waits for the answer; a return code of 0 is taken as a
            // reader responding at this rate.
            client.sendSynMsg(msg);
            if (msg.getRtCode() == 0) {
                return true;
            } else {
                // Closing on a bad answer lets the next baud rate in init open the port afresh.
                client.close();
                return false;
            }
        } else {
            // The toast shows only when the port cannot be opened; a bad reader answer closes the
            // port without one.
            SmartToast.showInCenter(R.string.toast_open_serial);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("===============", keyCode + "");
        // Keys reach the read fragment only while it is the shown tab.
        if (selectedId == 0) {
            // The protocol is read from MMKV again here, so each cast matches fragments.get(0)
            // only while the stored value is the one onCreate loaded.
            switch (mmkv.decodeInt("set_tag_protocol", 0)) {
                case 0:
                    ((ReadFragment6c) fragments.get(0)).onKeyDown(keyCode);
                    break;
                case 1:
                    ((ReadFragment6b) fragments.get(0)).onKeyDown(keyCode);
                    break;
                case 2:
                    ((ReadFragmentGB) fragments.get(0)).onKeyDown(keyCode);
                    break;
                case 3:
                    ((ReadFragmentGJB) fragments.get(0)).onKeyDown(keyCode);
                    break;
                case 4:
                    ((ReadFragmentTL) fragments.get(0)).onKeyDown(keyCode);
                    break;
            }
        }
        // The key is always handed on to the default handling as well, whichever tab is shown.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that did not exit; it starts at 0, so the first press only shows
     * the toast.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.

    @Override
    public void onBackPressed() {
        // Exits only when the previous press was less than TIME_INTERVAL ago. For example, presses
        // at 10000 ms and 11500 ms exit because 12000 > 11500, while a second press at 12500 ms
        // toasts again.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
            return;
        } else {
            Toast.show(getResources().getString(R.string.back_exit));
        }
        // Each press that does not exit restarts the two-second window.
        mBackPressed = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "main onDestroy");
    }
}
