/*
 * Shows a centred toast with the text, or "timeout" when StringUtils.isNullOfEmpty flags the text.
 */
package com.lanletix.uhfdemo.utils;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.gg.reader.api.utils.StringUtils;

public class Toast {

    public static void show(String s) {
        if(StringUtils.isNullOfEmpty(s)){
            s="timeout";
        }
        SmartToast.showInCenter(s);
    }
}
