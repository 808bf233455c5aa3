/*
 * Compound view that shows a cover frame and a play overlay on top of a VideoView. setVideoUri
 * stops any current playback, resets the state, gives the uri to the VideoView and loads a
 * screen-sized cover with Glide. videoDuration stays zero until onPrepared sets it. A play() call
 * made before then only sets shouldAutoPlay, and onPrepared starts the video later. While
 * isPlaying is true, the overlay and cover are hidden; the pause, completion, error and reset
 * paths show them again.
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
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.welnozo.matisse.R;

/**
 * 视频播放器
 * 封面显示+播放按钮样式
 */
public class VideoPlayerView extends FrameLayout {
    
    private static final String TAG = "VideoPlayerView";
    
    private VideoView videoView;
    private ImageView coverImage;
    private ImageView playOverlay;
    private android.os.Handler handler;
    
    private boolean isPlaying = false;
    /**
     * Zero means the current video has not been prepared yet; play() uses this to choose between
     * starting now and deferring.
     */
    private long videoDuration = 0;
    /**
     * Set by play() before preparation, then used and cleared by onPrepared.
     */
    private boolean shouldAutoPlay = false; // 标记是否需要自动播放
    
    public VideoPlayerView(Context context) {
        this(context, null);
    }
    
    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        // attachToRoot is true, so the layout's children are added to this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.matisse_view_video_player, this, true);
        
        videoView = findViewById(R.id.video_view);
        coverImage = findViewById(R.id.cover_image);
        playOverlay = findViewById(R.id.play_overlay);
        handler = new android.os.Handler(android.os.Looper.getMainLooper());
        
        setupVideoView();
    }
    
    /**
     * 加载视频封面
     */
    private void loadCover(Uri uri) {
        if (coverImage == null || uri == null) {
            return;
        }
        
        try {
            // 检查Context是否仍然有效
            Context context = getContext();
            if (context == null) {
                return;
            }
            
            // 清除之前的Glide请求
            RequestManager requestManager = Glide.with(context);
            // Clearing any earlier request on the same view stops a slow cover load for a previous
            // uri from arriving after the new one.
            requestManager.clear(coverImage);
            coverImage.setImageDrawable(null);
            
            // 获取屏幕尺寸
            android.view.WindowManager wm = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            android.view.Display display = wm.getDefaultDisplay();
            android.graphics.Point point = new android.graphics.Point();
            // The display size in pixels becomes the override size. For a 1080x2340 screen, Glide
            // decodes at least that large with AT_LEAST, then FitCenter scales the frame to fit
            // inside 1080x2340.
            display.getSize(point);
            
            // 使用Glide按屏幕尺寸加载视频封面
            RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(context)
                .as(android.graphics.drawable.Drawable.class)
                .load(uri);
            RequestOptions sizedOptions = new RequestOptions()
                .override(point.x, point.y);
            requestBuilder.apply(
                sizedOptions
                    .downsample(DownsampleStrategy.AT_LEAST)
                    .transform(new FitCenter())
                    .placeholder(com.vnverr.fjfjaassew.R.drawable.ui_ic_placeholder)
            ).into(coverImage);
            
            coverImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // If loading fails, the cover shows the placeholder drawable so the play overlay still
            // has a background.
            Log.e(TAG, "Error loading video cover: " + e.getMessage(), e);
            if (coverImage != null) {
                coverImage.setImageResource(com.vnverr.fjfjaassew.R.drawable.ui_ic_placeholder);
                coverImage.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 重置UI状态
     */
    private void resetUI() {
        // Both flags are cleared so that a tap made on the previous video cannot start the next
        // one.
        isPlaying = false;
        shouldAutoPlay = false;
        
        playOverlay.setVisibility(View.VISIBLE);
        
        if (coverImage != null) {
            // 清除Glide加载的内容
            Context context = getContext();
            if (context != null) {
                try {
                    RequestManager requestManager = Glide.with(context);
                    requestManager.clear(coverImage);
                } catch (Exception e) {
                    // Glide清理失败时仅记录警告
                    android.util.Log.w(TAG, "Failed to clear Glide cache: " + e.getMessage());
                }
            }
            coverImage.setImageDrawable(null);
            coverImage.setVisibility(View.VISIBLE);
        }
        
        // Marking the video as unprepared makes play() wait for the next onPrepared.
        videoDuration = 0;
    }
    
    /**
     * 设置VideoView
     */
    private void setupVideoView() {
        videoView.requestFocus();
        // With no media controller, playback is controlled only by the overlay and by taps on the
        // video.
        videoView.setMediaController(null);
        
        // 设置准备监听器
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                android.util.Log.d(TAG, "Video prepared, duration: " + mp.getDuration());
                // For a 5-second clip this stores 5000, so any later play() call starts at once
                // instead of deferring.
                videoDuration = mp.getDuration();
                
                // 如果需要自动播放，现在开始
                if (shouldAutoPlay) {
                    android.util.Log.d(TAG, "Auto playing video");
                    videoView.start();
                    isPlaying = true;
                    playOverlay.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    // Cleared so that a later preparation of the same view does not start playing
                    // on its own.
                    shouldAutoPlay = false;
                } else {
                    // 确保UI状态正确
                    playOverlay.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                }
            }
        });
        
        // 设置完成监听器
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion, videoDuration is still set, so the next play() calls start()
                // directly and playback begins again from the start.
                isPlaying = false;
                playOverlay.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
            }
        });
        
        // 设置错误监听器
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                android.util.Log.e(TAG, "Video playback error: what=" + what + ", extra=" + extra);
                isPlaying = false;
                playOverlay.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                return true;
            }
        });
        
        // 播放按钮点击事件
        playOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        
        // VideoView点击事件
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video toggles playback: it pauses while playing and plays
                // otherwise.
                if (isPlaying) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }
    
    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return isPlaying;
    }
    
    /**
     * 暂停
     */
    public void pause() {
        // Does nothing when not playing, so repeated pause calls, such as from onPause, are
        // harmless.
        if (isPlaying) {
            videoView.pause();
            isPlaying = false;
            
            playOverlay.setVisibility(View.VISIBLE);
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 播放
     */
    public void play() {
        if (!isPlaying) {
            android.util.Log.d(TAG, "Play called, videoDuration: " + videoDuration);
            videoView.requestFocus();
            
            // A zero duration means onPrepared has not run yet, so the request is recorded and
            // carried out there.
            if (videoDuration == 0) {
                // 视频还没准备好，标记需要自动播放
                android.util.Log.d(TAG, "Video not prepared yet, setting shouldAutoPlay=true");
                shouldAutoPlay = true;
            } else {
                // 视频已准备好，直接播放
                android.util.Log.d(TAG, "Video prepared, starting playback");
                try {
                    videoView.start();
                    isPlaying = true;
                    playOverlay.setVisibility(View.GONE);
                    if (coverImage != null) {
                        coverImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    android.util.Log.e(TAG, "Error starting video playback: " + e.getMessage(), e);
                }
            }
        }
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // stop() also resets the UI, so the cover and overlay are shown again before the listeners
        // are removed.
        stop();
        
        // 清理监听器
        videoView.setOnPreparedListener(null);
        videoView.setOnCompletionListener(null);
        videoView.setOnErrorListener(null);
    }
    
    /**
     * 设置视频URI
     */
    public void setVideoUri(Uri uri) {
        android.util.Log.d(TAG, "Setting video URI: " + uri);
        
        // 停止当前播放
        if (videoView != null) {
            try {
                // Failures while stopping are logged and ignored, so the new uri is still applied.
                videoView.stopPlayback();
            } catch (Exception e) {
                android.util.Log.w(TAG, "Error stopping playback: " + e.getMessage());
            }
        }
        
        // 重置UI
        resetUI();
        
        try {
            // 设置新的视频URI
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            
            // 重置自动播放标志
            shouldAutoPlay = false;
            
            // 加载封面
            loadCover(uri);
        } catch (Exception e) {
            android.util.Log.e(TAG, "Error setting video URI: " + e.getMessage(), e);
        }
    }
    
    /**
     * 停止
     */
    public void stop() {
        // After this, videoDuration is zero and the VideoView has no prepared media, so play()
        // only sets shouldAutoPlay until setVideoUri prepares a video again.
        videoView.stopPlayback();
        isPlaying = false;
        
        resetUI();
    }
}
