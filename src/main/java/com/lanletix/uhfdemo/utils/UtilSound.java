/*
 * Keeps a static SoundPool with one beep loaded under key 1. initSoundPool must run before play,
 * because play needs both the stored context and the pool.
 */
package com.lanletix.uhfdemo.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanletix.uhfdemo.R;

import java.util.HashMap;
import java.util.Map;

public class UtilSound {
    public static SoundPool sp;// 声明一个SoundPool
    public static Map<Integer, Integer> soundMap;// 创建一个HashMap对象
    public static Context context;

    public static void initSoundPool(Context context) {
        // The context is kept so that each play() call can look up the AudioManager.
        UtilSound.context = context;
        // MODE_RINGTONE 铃声
        // STREAM_ALARM 警报
        // STREAM_MUSIC 音乐回放即媒体音量
        sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0); // 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        soundMap = new HashMap<Integer, Integer>();
        soundMap.put(1, sp.load(context, R.raw.shortbibi, 1));
    }

    public static void play(int sound, int number) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); // 实例化
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 音效最大值
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC); // 当前值
        // Plays at the media volume's fraction of its maximum, e.g. current 5 of max 15 gives
        // about 0.33 on both channels.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        int priority = 0;
        sp.play(
                1, // 声音资源
                volumnRatio, // 左声道
                volumnRatio, // 右声道
                priority, // 优先级，0最低
                0, // 循环次数，0不循环
                1); // 回放速度，该值在0.5-2.0之间，1为正常速度
    }

}
