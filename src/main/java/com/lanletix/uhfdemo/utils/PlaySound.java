/*
 * Plays a beep that repeats faster as the signal gets stronger. initSound must run first: it loads
 * the sound, gets the AudioManager and starts a background thread. Each round, that thread waits
 * interval milliseconds, then beeps only if playSoundDelayed was called within the last 500 ms. So
 * each playSoundDelayed call both sets the gap and keeps the beeping going. releaseSoundPool frees
 * the pool and ends the thread.
 */
package com.lanletix.uhfdemo.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import com.lanletix.uhfdemo.R;

import java.util.HashMap;

public class PlaySound {
    private SoundPool soundPool;
    HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
    private AudioManager am;
    private PlaySoundThread playSoundThread;
    /**
     * run() holds this lock for the whole wait between beeps.
     */
    private final Object objectLock = new Object();

    /**
     * 初始化SoundPool 方法
     */
    public void initSound(Context mContext) {
        // 通过SoundPool在池中创建出所有的音频
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);

        // 加载播放指定音频流的文件（上下文，资源ID，优先级）
        soundMap.put(1, soundPool.load(mContext, R.raw.shortbibi, 1));
        am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        //启动延迟播放线程
        playSoundThread = new PlaySoundThread();
        playSoundThread.start();
    }

    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (playSoundThread != null) {
            playSoundThread.stopPlay();
        }
    }


    /**
     * Volume is the current media volume as a fraction of its maximum on both channels, e.g. 7 of
     * 15 gives about 0.47.
     */
    public void playSound(int sound) {
        // 获取最大音量
        float max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取实时音量
        float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 算的比例
        float val = current / max;
        // An unknown sound key, or a pool already released and set to null, throws here; the
        // exception is caught and only printed.
        try {
            // 播放指定音频流的文件（播放音频的ID，左扬声器音量，右扬声器音量，优先级，是否循环默认0不循环，重放速度）
            soundPool.play(soundMap.get(sound), val, val, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放声音
     *
     * @param sound
     */
    public void playSoundDelayed(int sound) {
        // initSound must have been called first, or playSoundThread is null.
        playSoundThread.play(sound);
    }

    private class PlaySoundThread extends Thread {
        private volatile boolean isStop = false;
        int interval = 500;
        long lastPlayTime = SystemClock.elapsedRealtime();

        @Override
        public void run() {
            while (!isStop) {

                synchronized (objectLock) {
                    long startTime = 0;
                    // Waits in 1 ms sleeps until interval ms have passed, rechecking isStop on
                    // each pass. Because interval is reread on every pass, a new play() call
                    // changes the wait that is already running.
                    while (!isStop) {
                        if (startTime == 0) {
                            startTime = SystemClock.elapsedRealtime();
                        } else if (SystemClock.elapsedRealtime() - startTime >= interval) {
                            //达到间隔时间，跳出循环
                            break;
                        } else {
                            SystemClock.sleep(1);
                        }
                    }
                }

                // Stays silent once play() calls stop arriving. The only loaded sound is key 1.
                if (SystemClock.elapsedRealtime() - lastPlayTime < 500) {
                    playSound(1);
                }
            }
        }

        /**
         * 启动播放
         */
        public void play(int rssi) {
            // Stronger values give shorter gaps between beeps: 80 gives 20 ms, 50 gives 100 ms, 20
            // gives 240 ms, and anything above 85 gives 3 ms.
            if (rssi <= 85) { //rssi最大值85（16新的盘点协议）
                if (rssi > 66) {
                    interval = 100 - rssi;
                } else if (rssi > 33) {
                    interval = (100 - rssi) * 2;
                } else {
                    interval = (100 - rssi) * 3;
                }
            } else {
                interval = 3;
            }
            lastPlayTime = SystemClock.elapsedRealtime();
        }

        /**
         * 停止播放
         */
        public void stopPlay() {
            // isStop is set before the lock is taken. The waiting loop in run() sees it, leaves
            // and releases the lock, so this call can go on.
            isStop = true;
            synchronized (objectLock) {
                objectLock.notifyAll();
            }
        }
    }

}
