/*
 * Sets up app-wide services when the process starts: MMKV storage, SmartShow toasts and the saved
 * language. It also ties the reader module to whether the app is in the foreground. Coming to the
 * foreground powers the module on and opens the shared serial client. Going to the background
 * powers it off and closes that client.
 */
package com.lanletix.uhfdemo.init;

import android.app.Application;
import android.bld.ScanManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.coder.zzq.smartshow.core.SmartShow;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.R;
import com.lanletix.uhfdemo.utils.GlobalClient;
import com.lanletix.uhfdemo.utils.LocalManageUtil;
import com.lanletix.uhfdemo.utils.PowerUtil;
import com.tencent.mmkv.MMKV;

public class AppInit extends Application {
    /**
     * This is the one instance GlobalClient hands out, so closing it here closes the reader for
     * every other user in the app.
     */
    GClient client = GlobalClient.getClient();

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化mmkv
        String rootDir = MMKV.initialize(this);
        Log.e("mmkv root:", rootDir);

        //初始化toast
        SmartShow.init(this);

        LocalManageUtil.setApplicationLanguage(this);

        final ScanManager scanManager = ScanManager.getDefaultInstance(this);
        //监听app状态，前后台状态，然后进行上下电操作，进入前台上电，退到后台则下电
        AppStateTracker.track(this, new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoForeground() { //程序进入前台
                Log.e("appTurnIntoForeground", "前台");
                scanManager.setHandleKey(false);
                PowerUtil.power("1");
                //打开模块
                init();
            }

            @Override
            public void appTurnIntoBackGround() { //程序进入后台
                Log.e("appTurnIntoForeground", "后台");
                scanManager.setHandleKey(true);
                PowerUtil.power("0");
                //关闭模块
                client.close();
            }
        });
    }


    /**
     * 打开模块，依次尝试各波特率
     */
    private void init() {
        // 115200 is tried first. The loop stops at the first rate that opens and answers. If every
        // rate fails, the method just returns.
        int[] speeds = {115200, 460800, 9600, 19200, 230400, 921600};
        for (int speed : speeds) {
            if (openReader("" + speed)) {
                break;
            }
        }
    }

    private boolean openReader(String rate) {
        // A port that opens is kept only if the reader answers a MsgBaseStop with return code 0.
        // Otherwise the port is closed so that the next rate can be tried.
        if (client.openAndroidSerial("/dev/ttyS3:" + rate, 0)) {
            MsgBaseStop msg = new MsgBaseStop();
            client.sendSynMsg(msg);
            if (0 == msg.getRtCode()) {
                return true;
            } else {
                client.close();
            }
        } else {
            // This toast is shown for each rate whose port fails to open, so one init() can show
            // up to six.
            SmartToast.showInCenter(R.string.toast_open_serial);
        }
        return false;
    }


    /**
     * 设置语言
     */
    @Override
    protected void attachBaseContext(Context base) {
        // 保存系统选择语言
        LocalManageUtil.saveSystemCurrentLanguage(base);
        // 指定语言
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    /**
     * 监听设置改变，改变语言
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocalManageUtil.onConfigurationChanged(getApplicationContext());
    }
}
