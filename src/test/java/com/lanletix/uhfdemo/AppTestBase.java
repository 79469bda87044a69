package com.lanletix.uhfdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (AppInit from the manifest, then the launcher activity) on the
 * stand-in reader module, with the module back in its factory state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final SimulatedModule module = SimulatedModule.get();
    protected ActivityController<? extends Activity> controller;

    @Before
    public void resetModule() {
        module.reset();
        // The device's media player: every sound the app loads plays for 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Stores the protocol as the Setting tab does, then starts the manifest's launcher activity. */
    protected MainActivity startApp(int protocol) {
        MMKV.defaultMMKV().encode("set_tag_protocol", protocol);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            controller = Robolectric.buildActivity(launcher, launch).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return (MainActivity) controller.get();
    }

    /** Lets the module's reader thread report for a while, then runs what it posted. */
    protected static void runReader(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and runs the main looper, so ButterKnife takes the next click too. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Selects a tab with the bottom navigation, as a tap on it does. */
    protected static void tab(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        idle();
    }

    /** The shown row at a position, laid out as the screen would. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row of a list as the texts of the given shown columns, joined by "=". */
    protected static List<String> column(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                TextView cell = row(list, i).findViewById(id);
                if (cell.getVisibility() != View.VISIBLE) {
                    throw new AssertionError("column hidden in row " + i);
                }
                text.append(text.length() == 0 ? "" : "=").append(cell.getText());
            }
            texts.add(text.toString());
        }
        return texts;
    }

    protected static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }
}
