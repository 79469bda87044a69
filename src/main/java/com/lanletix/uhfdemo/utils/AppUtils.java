/*
 * Restarts the app. It finishes the activity, blocks the calling thread for two seconds, then
 * starts the package's launch activity.
 */
package com.lanletix.uhfdemo.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * APP层工具
 */
public class AppUtils {

    /**
     * 重启应用程序
     */
    public  static void reset(Activity activity) {
        activity.finish();
        try {
            // If the sleep is interrupted, a RuntimeException is thrown and the relaunch never
            // happens.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        //此处设置了标志位,将清空目标Activity之上的Activity栈.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
