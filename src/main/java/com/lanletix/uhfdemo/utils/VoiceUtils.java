/*
 * Wraps one static MediaPlayer holding the beep at full player volume. start and pause do nothing
 * until init has created the player.
 */
package com.lanletix.uhfdemo.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.lanletix.uhfdemo.R;

public class VoiceUtils {
    private static MediaPlayer mPlayer;   //音频播放类

    public static void init(Context context){
        mPlayer = MediaPlayer.create(context,R.raw.shortbibi);//设置音频文件到MediaPlayer对象中
        mPlayer.setVolume(1,1);
    }

    public static void start(){
        if(mPlayer!=null) {
            mPlayer.start();   // 开始
        }
    }

    public static void pause(){
        if(mPlayer!=null) {
            mPlayer.pause();   // 暂停
        }
    }
}
