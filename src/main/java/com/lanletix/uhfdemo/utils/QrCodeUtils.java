/*
 * Encodes the given text as a 350×350 QR code bitmap with no logo.
 */
package com.lanletix.uhfdemo.utils;

import android.graphics.Bitmap;

import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QrCodeUtils {
    public static Bitmap getQrCode(String url){
        return CodeUtils.createImage(url, 350, 350, null);
    }
}
