/*
 * Plays a short sound and vibrates after a scan. The constructor prepares a MediaPlayer from the
 * raw resource once, playBeepSoundAndVibrate replays it from the start, and releaseRing frees it.
 * When the sound can't be loaded the player stays null, so only the vibration happens and
 * getTimeDuration returns the fallback length.
 */
package com.beltetor.petelves.android.zbarcode.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.beltetor.petelves.android.R;

/**
 * 扫码成功的提示音（res/raw/qrcode）和振动
 */
public class BeepManager {

    private static final String TAG = BeepManager.class.getSimpleName();

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * 提示音没能加载时的时长（毫秒）
     */
    private static final int DEFAULT_DURATION = 100;

    private final Context context;
    /**
     * Null after a failed load or after releaseRing; every use checks for that.
     */
    private MediaPlayer mediaPlayer;

    public BeepManager(Context context) {
        this.context = context;
        mediaPlayer = buildMediaPlayer();
    }

    private MediaPlayer buildMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.qrcode);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed right after setDataSource, whether that call succeeds
                // or throws.
                file.close();
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false);
            player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // prepare is synchronous, so start can be called as soon as the constructor returns.
            player.prepare();
            // 播完倒回开头，下次直接 start
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.seekTo(0);
                }
            });
            return player;
        } catch (Exception e) {
            // Any failure releases the half-built player and leaves the manager without sound.
            Log.w(TAG, "提示音加载失败", e);
            player.release();
            return null;
        }
    }

    /**
     * 响铃模式为正常时播放提示音，并振动
     */
    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager the beep plays; silent and vibrate modes skip it, while the
        // vibration below runs in every mode.
        boolean playBeep = audioService == null || audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 提示音的时长（毫秒）
     */
    public synchronized int getTimeDuration() {
        if (mediaPlayer != null) {
            // getDuration is -1 when the length is unknown, and any value not above zero falls
            // back to DEFAULT_DURATION.
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                return duration;
            }
        }
        return DEFAULT_DURATION;
    }

    /**
     * 释放播放器
     */
    public synchronized void releaseRing() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
