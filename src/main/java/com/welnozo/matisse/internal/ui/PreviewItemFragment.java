/*
 * Shows one media item on a preview page. newInstance stores the item in the arguments bundle, and
 * onViewCreated reads it back, makes exactly one of three child views visible (video, audio, or
 * image/GIF) and hides the other two. The host context must implement
 * OnFragmentInteractionListener, and single taps on the image are forwarded to it. The players are
 * paused in onPause, then released and nulled in onDestroyView.
 */
package com.welnozo.matisse.internal.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welnozo.matisse.R;
import com.welnozo.matisse.internal.entity.Item;
import com.welnozo.matisse.internal.entity.SelectionSpec;
import com.welnozo.matisse.internal.utils.PhotoMetadataUtils;
import com.welnozo.matisse.listener.OnFragmentInteractionListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * 预览页内容片段（支持图片、GIF、视频、音频）
 */
public class PreviewItemFragment extends Fragment {
    /**
     * Bundle key that newInstance writes and onViewCreated reads; both must use this same
     * constant.
     */
    private static final String ARGS_ITEM = "args_item";
    private ImageViewTouch imageView;
    private VideoPlayerView videoPlayer;
    private AudioPlayerView audioPlayer;
    private Item currentItem;
    private OnFragmentInteractionListener mListener;

    /**
     * 创建新的预览页片段
     * @param item 媒体项
     * @return 预览页片段
     */
    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle args = new Bundle();
        // Keeping the item in the arguments instead of a field lets it survive when the system
        // recreates the fragment.
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host without the listener fail as soon as it attaches, rather than
        // later on a tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.matisse_fragment_preview_item, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理资源
        if (videoPlayer != null) {
            videoPlayer.release();
            // Nulling the fields makes the null checks in onPause skip players whose view has
            // already been destroyed.
            videoPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The tap listener checks mListener for null, so taps that arrive after detach are
        // ignored.
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面暂停时停止播放
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no item, the method returns before any field is set, so the player fields stay null
        // and the lifecycle callbacks skip them.
        Item item = getArguments().getParcelable(ARGS_ITEM);
        if (item == null) {
            return;
        }
        currentItem = item;

        // The inflated layout must contain all three ids, because the branches below call them
        // without null checks.
        imageView = view.findViewById(R.id.image_view);
        videoPlayer = view.findViewById(R.id.video_player);
        audioPlayer = view.findViewById(R.id.audio_player);

        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });

        // 根据类型显示不同的播放器
        if (item.isVideo()) {
            // 隐藏图片组件，显示视频组件
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            audioPlayer.setVisibility(View.GONE);
            
            // This only prepares the video and its cover; playback starts when the user taps the
            // play overlay.
            videoPlayer.setVideoUri(item.uri);
        } else if (item.isAudio()) {
            // 隐藏图片和视频组件，显示音频组件
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.VISIBLE);
            
            // 获取音频文件名（MediaStore uri 的最后一段只是行号，所以取显示名）
            String fileName = item.displayName;
            // A row without a display name gets a fixed label instead.
            if (fileName == null || fileName.isEmpty()) {
                fileName = "音频文件";
            }
            audioPlayer.playAudio(getContext(), item.uri, fileName);
        } else {
            // 隐藏视频和音频组件，显示图片组件
            imageView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);
            
            // The measured bitmap size is passed to the image engine as the target width and
            // height.
            Point size = PhotoMetadataUtils.getBitmapSize(item.getContentUri(), getActivity());
            // GIFs go through the engine's separate GIF entry point; all other images use
            // loadImage with the same size and target view.
            if (item.isGif()) {
                SelectionSpec.getInstance().imageEngine.loadGifImage(getContext(), size.x, size.y,
                        imageView, item.getContentUri());
            } else {
                SelectionSpec.getInstance().imageEngine.loadImage(getContext(), size.x, size.y,
                        imageView, item.getContentUri());
            }
        }
    }

    public void resetView() {
        if (getView() != null) {
            // The view is looked up again rather than read from the field, so this works even when
            // onViewCreated returned early. getView() is null before the view is created and after
            // it is destroyed.
            ImageViewTouchBase image = (ImageViewTouch) getView().findViewById(R.id.image_view);
            if (image != null) {
                image.resetMatrix();
            }
        }
    }
}
