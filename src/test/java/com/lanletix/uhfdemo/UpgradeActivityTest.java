/*
 * Tests the firmware upgrade screen, opened from the main activity's menu. Helpers write files
 * into a JUnit temporary folder, set the all-files-access app-op and runtime permissions through
 * Robolectric shadows, and answer the file picker with a file URI. The first test walks through
 * the access checks and the rule that only .bin files are accepted. The second test streams a
 * 600-byte file to SimulatedModule and checks the success toast, full progress and the bytes the
 * module received. It then waits for upRunning to clear and checks that the module's power-on time
 * reads zero.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gg.reader.api.protocol.gx.MsgAppGetReaderInfo;
import com.gg.reader.api.protocol.gx.SimulatedModule;
import com.lanletix.uhfdemo.utils.GlobalClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class UpgradeActivityTest extends AppTestBase {
    /**
     * TemporaryFolder creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Opens the screen from the Read tab's menu, as the user does. */
    private UpgradeActivity open() {
        // Registers a Robolectric external directory so the screen has shared storage to work
        // with.
        ShadowEnvironment.addExternalDir("sdcard");  // the device's shared storage
        MainActivity main = startApp(0);
        shadowOf(main).clickMenuItem(R.id.menu_upgrade);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
    }

    /**
     * FileOutputStream.write(int) keeps only the low 8 bits, so byte i is (7·i) mod 256. For
     * example, i = 40 gives 280, which is stored as 24. The pattern repeats every 256 bytes.
     */
    private File file(String name, int size) throws IOException {
        File f = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            for (int i = 0; i < size; i++) {
                out.write(i * 7);
            }
        }
        return f;
    }

    /** Presses select and answers the picker it opens with the file. */
    private static void pick(UpgradeActivity a, File f) {
        click(a.findViewById(R.id.select_bin_file));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Runs pending main-thread work so the path field and toast are up to date before the
        // caller reads them.
        idle();
    }

    /** The all-files access switch of the settings screen. */
    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for the app's own uid and package; this is the
        // switch the screen checks.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static String path(UpgradeActivity a) {
        return ((EditText) a.findViewById(R.id.bin_file_path)).getText().toString();
    }

    @Test
    public void pickingNeedsStorageAccessAndABinFile() throws IOException {
        UpgradeActivity a = open();
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        // Android 11+: without all-files access the settings screen opens instead of a picker.
        click(a.findViewById(R.id.select_bin_file));
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", shadowOf(a).getNextStartedActivity().getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Without the storage permission nothing opens.
        click(a.findViewById(R.id.select_bin_file));
        // Null means no activity has started since the settings intent, which was already taken
        // off the queue above.
        assertNull(shadowOf(a).getNextStartedActivity());

        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        File bin = file("fw.bin", 10);
        pick(a, bin);
        assertEquals(bin.getPath(), path(a));
        // A name that does not end in .bin gives the hint1 toast and clears the path field.
        pick(a, file("fw.txt", 10));
        assertEquals(a.getString(R.string.upgrade_hint1), lastToast());
        assertEquals("", path(a));
        // With the path empty, upgrading only asks for a file to be selected.
        click(a.findViewById(R.id.upgrade_btn));
        assertEquals(a.getString(R.string.select_upgrade), lastToast());
    }

    @Test
    public void upgradeStreamsTheFileThenResetsTheModule() throws Exception {
        UpgradeActivity a = open();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        File bin = file("fw.bin", 600);
        pick(a, bin);
        click(a.findViewById(R.id.upgrade_btn));
        String success = a.getString(R.string.upgrade_hint5);
        // Polls up to 250 rounds of runReader(20) until the success toast appears; the assert
        // after the loop catches a timeout.
        for (int i = 0; i < 250 && !success.equals(lastToast()); i++) {
            runReader(20);
        }
        assertEquals(success, lastToast());
        assertEquals(100, ((NumberProgressBar) a.findViewById(R.id.upgradeBar)).getProgress());
        // The module got the file's bytes and nothing after its end (600 is not a whole packet).
        assertArrayEquals(Files.readAllBytes(bin.toPath()), SimulatedModule.get().upgradeData());
        // The reset follows 2 s later, when the upgrade ends: the module has just powered up.
        assertTrue(a.upRunning);
        // Polls up to 300 rounds until the screen clears upRunning, which covers the 2 s delay
        // before the reset.
        for (int i = 0; i < 300 && a.upRunning; i++) {
            runReader(20);
        }
        MsgAppGetReaderInfo info = new MsgAppGetReaderInfo();
        // A synchronous query; sendSynMsg fills info with the reply.
        GlobalClient.getClient().sendSynMsg(info);
        // A power-on time of zero shows that the module was reset.
        assertEquals("0d 00:00:00", info.getFormatPowerOnTime());
    }
}
