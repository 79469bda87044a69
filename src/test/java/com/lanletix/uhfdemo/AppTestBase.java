package com.lanletix.uhfdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
}
