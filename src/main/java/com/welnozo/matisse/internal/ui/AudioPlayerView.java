/*
 * Plays one audio uri at a time behind a title and a play/pause button. playAudio releases any
 * previous MediaPlayer, prepares a new one asynchronously and starts it once it is ready; the
 * button then switches between resume and pause. isPlaying mirrors the player and decides both the
 * button's icon and what a tap does. Completion, pause and release all set it back to the play
 * icon. The view releases the player only when new audio is played or preparation fails, so any
 * other release is left to the caller.
 */
package com.welnozo.matisse.internal.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnozo.matisse.R;

/**
 * 音频播放器
 * 文件名 + 播放/暂停按钮
 */
public class AudioPlayerView extends FrameLayout {

    private static final String TAG = "AudioPlayerView";

    private TextView titleView;
    private ImageView playButton;
    private MediaPlayer mediaPlayer;
    /**
     * Set only after start succeeds, so a tap before preparation ends calls resume again rather
     * than pause.
     */
    private boolean isPlaying = false;

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.matisse_view_audio_player, this, true);
        titleView = findViewById(R.id.audio_title);
        playButton = findViewById(R.id.audio_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    pause();
                } else {
                    resume();
                }
            }
        });
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 播放音频
     * Any earlier audio is released first; playback starts once the player is prepared.
     */
    public void playAudio(Context context, Uri uri, String fileName) {
        // Releasing first keeps a single live player, and it also resets the button to the play
        // icon.
        release();
        titleView.setText(fileName);
        MediaPlayer player = new MediaPlayer();
        // Stored before preparation starts, so onPrepared can tell whether this player is still
        // the current one.
        mediaPlayer = player;
        try {
            player.setDataSource(context, uri);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player released before it was ready is no longer this view's.
                    if (mp == mediaPlayer) {
                        resume();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    playButton.setImageResource(android.R.drawable.ic_media_play);
                }
            });
            // Returns at once; onPrepared later calls resume, which starts playback.
            player.prepareAsync();
        } catch (Exception e) {
            // The view stays with its title and a play button that does nothing.
            Log.e(TAG, "Error preparing audio: " + e.getMessage(), e);
            release();
        }
    }

    private void resume() {
        // After release or a failed preparation no player exists, so taps do nothing.
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.start();
            isPlaying = true;
            playButton.setImageResource(android.R.drawable.ic_media_pause);
        } catch (IllegalStateException e) {
            // start() before preparation finishes throws; onPrepared starts it then.
            Log.w(TAG, "Audio not ready: " + e.getMessage());
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // A pause while not playing is ignored, so the icon only switches back after a real start.
        if (isPlaying && mediaPlayer != null) {
            mediaPlayer.pause();
            isPlaying = false;
            playButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                Log.w(TAG, "Error releasing audio: " + e.getMessage());
            }
            // Clearing the field makes a later onPrepared for the released player ignore it, and
            // makes later taps do nothing.
            mediaPlayer = null;
        }
        isPlaying = false;
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }
}
