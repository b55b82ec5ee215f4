/*
 * Plays audio from a file, a URL or raw bytes through one MediaPlayer held by a shared instance
 * created on first use. Each play call resets the player and picks the first usable source in the
 * order file, then URL, then bytes. It prepares that source synchronously, and playback starts in
 * the prepared listener set up in the constructor. Any failure is printed and swallowed.
 */
package com.xys.assistant.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MediaPlayerProxy {
    public static final Class<MediaPlayerProxy> TAG = MediaPlayerProxy.class;

    public static MediaPlayerProxy mMediaPlayerProxy;
    public MediaPlayer mMediaPlayer;

    public static MediaPlayerProxy getInstance() {
        // Created on first use; later calls return the same instance and its single MediaPlayer.
        if (mMediaPlayerProxy == null) {
            mMediaPlayerProxy = new MediaPlayerProxy();
        }
        return mMediaPlayerProxy;
    }

    public MediaPlayerProxy() {
        mMediaPlayer = new MediaPlayer();
        // Sends output through the music stream, so the media volume controls it.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); //设置流信息
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts here, not in play, once the player reports that it is prepared.
                mMediaPlayer.start();
            }
        });
    }




    public void play(String url) {
        play(null, url, null);
    }

    public void play(File file) {
        play(file, null, null);
    }

    public void play(byte[] voiceData) {
        play(null, null, voiceData);
    }

    public void play(File file, String uiri, byte[] voiceData) {
        LogUtil.e(TAG, "play:" + file + ",url:" + uiri + ",bytes:" + voiceData);
        try {
            // reset returns the player to the idle state so a new source can be set, which stops
            // whatever was playing.
            mMediaPlayer.reset();
            FileInputStream fis = null;

            // If file is null, uiri is empty and voiceData is null, only the reset runs, so
            // play(null, null, null) just stops the current audio.
            if (file != null) {
                fis = new FileInputStream(file);
                try {
                    // available() on a file stream gives its remaining size, so a 4096-byte file
                    // is passed as offset 0, length 4096.
                    mMediaPlayer.setDataSource(fis.getFD(), 0, fis.available());
                    mMediaPlayer.prepare();// 开始缓存
                } finally {
                    // The player keeps its own reference, so the descriptor may be closed once
                    // setDataSource returns, also when it or prepare failed.
                    fis.close();
                }
            } else if (!TextUtils.isEmpty(uiri)) {
                mMediaPlayer.setDataSource(uiri);
                mMediaPlayer.prepare();// 开始缓存
            } else if (voiceData != null) {
                // The bytes are written to a temporary .mp3 file so they can be handed to the
                // player through a file descriptor, like the file case.
                File tempFile = File.createTempFile("mMediaPlayer", ".mp3");
                OutputStream outputStream = new FileOutputStream(tempFile);
                outputStream.write(voiceData);
                outputStream.flush();
                outputStream.close();
                fis = new FileInputStream(tempFile);
                try {
                    mMediaPlayer.setDataSource(fis.getFD(), 0, fis.available());
                    mMediaPlayer.prepare();// 开始缓存
                } finally {
                    fis.close();
                    // The player reads through its own descriptor, so the temp file is not needed.
                    tempFile.delete();
                }
            }
            LogUtil.e(TAG, "play finlish");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pausePlay() {
        // MediaPlayer accepts pause only in the started, paused or completed states; calling it
        // earlier is a state error that this method does not catch.
        mMediaPlayer.pause();
    }

}
