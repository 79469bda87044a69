/*
 * Lets the user pick a .bin file and sends it to the reader as a baseband upgrade, showing
 * progress. Picking first asks for storage access, then opens a content picker whose result
 * becomes a file path in bin_file_path. The upgrade button starts upgradeBase on a pool thread. It
 * sends a start packet, numbered 256-byte chunks and an end packet, then resets the reader. The
 * worker reports to upHandler by message code, and upRunning, shared by both threads, stops a
 * second upgrade from starting while one runs.
 */
package com.lanletix.uhfdemo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgAppReset;
import com.gg.reader.api.protocol.gx.MsgUpgradeBaseband;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.Toast;
import com.lanletix.uhfdemo.utils.UriUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class UpgradeActivity extends AppCompatActivity {
    GClient client = GlobalClient.getClient();
    @BindView(R.id.select_bin_file)
    Button select_bin_file;
    @BindView(R.id.upgrade_btn)
    Button upgrade_btn;
    @BindView(R.id.bin_file_path)
    EditText bin_file_path;
    @BindView(R.id.upgradeBar)
    NumberProgressBar numberProgressBar;
    /**
     * Set on the UI thread when an upgrade starts, so a second tap finds it. Cleared on every exit
     * path of upgradeBase.
     */
    volatile boolean upRunning;
    /**
     * Request code for the all-files access settings screen; the file picker uses request code 1,
     * which onActivityResult checks.
     */
    int REQUEST_PERMISSION_CODE = 255;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.select_bin_file)
    public void selectBinFileEvent() {
        // On Android 11 and later without all-files access, only the settings screen opens; the
        // user must tap again afterwards to reach the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            startActivityForResult(intent, REQUEST_PERMISSION_CODE);
        } else {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, getResources().getString(R.string.upBase_permission_name), R.drawable.ic_storage_permission));
            HiPermission.create(getBaseContext())
                    .title(getResources().getString(R.string.upBase_permission_title))
                    .permissions(permissionItems)
                    .msg(getResources().getString(R.string.upBase_permission_msg))
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onFinish() {
                            // The old path is cleared before picking, so a cancelled pick leaves
                            // the field empty and upgradeEvent then refuses to start.
                            bin_file_path.setText(null);
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");   //此处可以设置为比如 “*/*”的格式，或“image/*”，表示什么格式都行，也可以指定文件格式
                            intent.addCategory(Intent.CATEGORY_OPENABLE);  //表示有可以打开的东西
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This only logs; nothing here opens the picker after permission is granted.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            Log.i("requestPermission", "request permission success");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.upgrade_btn)
    public void upgradeEvent() {
        // Only an empty path is refused here; whether the file exists is found out only when
        // upgradeBase opens it.
        if (bin_file_path.getText().toString().equals("")) {
            Toast.show(getResources().getString(R.string.select_upgrade));
            return;
        }
        if (upRunning) {
            Toast.show(getResources().getString(R.string.upgrading));
            return;
        }
        numberProgressBar.setProgress(0);
        // Set on the UI thread before the task is queued, so a tap made while the task waits in
        // the pool already sees it.
        upRunning = true;
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                upgradeBase();
            }
        });
    }

    private void upgradeBase() {
        File file = new File(bin_file_path.getText().toString());
        // The stream is closed on every exit, a failed start packet and an exception included.
        try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            long totalSize = file.length();
            byte[] packetBuff = new byte[256];
            int readSize = 0;
            long packetNumber = 0;
            MsgUpgradeBaseband msgUpgradeBaseband = new MsgUpgradeBaseband();
            // Packet 0 with no content opens the upgrade; it is retried once on failure, and a
            // second failure ends with message 3 before any data is sent.
            msgUpgradeBaseband.setPacketNumber(packetNumber);
            client.sendSynMsg(msgUpgradeBaseband);
            if (msgUpgradeBaseband.getRtCode() != 0) {
                client.sendSynMsg(msgUpgradeBaseband);
            }
            if (msgUpgradeBaseband.getRtCode() != 0) {
                upRunning = false;
                upHandler.sendEmptyMessage(3);
                return;
            }
            packetNumber++;
            int total = 0;
            // Data packets are numbered from 1 and each carries up to 256 bytes.
            while ((readSize = inputStream.read(packetBuff)) != -1) {
                msgUpgradeBaseband.setPacketNumber(packetNumber++);
                // A short final read is copied to its exact length, so stale bytes from the
                // previous chunk are not sent.
                msgUpgradeBaseband.setPacketContent(readSize < packetBuff.length ? Arrays.copyOf(packetBuff, readSize) : packetBuff);
                client.sendSynMsg(msgUpgradeBaseband);
                // packetNumber was already incremented, so packetNumber - 1 is the number just
                // sent; the reader must echo it and return code 0.
                if (msgUpgradeBaseband.getRtCode() != 0 || msgUpgradeBaseband.getPacketNumber() != (packetNumber - 1)) {
                    upHandler.sendEmptyMessage(2);
                    // Return code -2 marks the failure for the check after the loop, which then
                    // skips the end packet; a successful chunk sets -1 instead.
                    msgUpgradeBaseband.setRtCode((byte) -2);
                    break;
                }
                msgUpgradeBaseband.setRtCode((byte) -1);
                total += readSize;
                Message msg = new Message();
                msg.what = 1;
                // Progress is the share of bytes sent: for a 1000-byte file, chunks of 256, 256,
                // 256 and 232 give 25, 51, 76 and 100.
                int progress = (int) ((total / (float) totalSize) * 100);
                msg.arg1 = progress;
                upHandler.sendMessage(msg);
            }
            //发送结束包
            if (msgUpgradeBaseband.getRtCode() != -2) {
                // The end packet uses number FFFFFFFF hex with no content; it is parsed as a long
                // because it exceeds the int range.
                msgUpgradeBaseband.setPacketNumber(Long.parseLong("FFFFFFFF", 16));
                msgUpgradeBaseband.setPacketContent(null);
                client.sendSynMsg(msgUpgradeBaseband);
                if (msgUpgradeBaseband.getRtCode() != 0) {
                    upHandler.sendEmptyMessage(4);
                } else {
                    upHandler.sendEmptyMessage(5);
                    // After message 5 the thread waits 2000 ms before telling the reader to reset;
                    // an interrupt during the wait goes to the catch.
                    Thread.sleep(2000);
                    client.sendSynMsg(new MsgAppReset());
                }
            }
            upRunning = false;
        } catch (Exception e) {
            Log.e("upgrade", e.toString());
            upRunning = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.show(e.toString());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断是否回调成功
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result is handled; a file whose URI path has no .bin anywhere in it is
        // refused with a toast.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //获取文件URI地址
                Uri uri = data.getData();
                if (uri.getPath().lastIndexOf(".bin") != -1) {
                    // UriUtils turns the content URI into a file path, which upgradeBase later
                    // opens with FileInputStream.
                    String filePath = UriUtils.getPath(this, uri); //用来显示获取来的文件路径（可选）
                    bin_file_path.setText(filePath);
                } else {
                    Toast.show(getString(R.string.upgrade_hint1));
                }
            }
        }
    }

    /**
     * Built with the activity on the main thread. Code 1 sets progress from arg1; codes 2 to 5
     * show the toasts for a failed chunk, a failed start packet, a failed end packet and success.
     * Returning true marks each message handled.
     */
    private Handler upHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    numberProgressBar.setProgress(msg.arg1);
                    break;
                }
                case 2: {
                    Toast.show(getString(R.string.upgrade_hint2));
                    break;
                }
                case 3: {
                    Toast.show(getString(R.string.upgrade_hint3));
                    break;
                }
                case 4: {
                    Toast.show(getString(R.string.upgrade_hint4));
                    break;
                }
                case 5: {
                    Toast.show(getString(R.string.upgrade_hint5));
                    break;
                }
            }
            return true;
        }
    });
}
