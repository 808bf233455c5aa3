package com.welnozo.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 选择器用来加载缩略图和预览大图的图片引擎
 */
public interface ImageEngine {

    /**
     * Square thumbnail of resize x resize pixels for the grid.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * Full image for the preview, at most resizeX x resizeY pixels.
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * Animated GIF for the preview, at most resizeX x resizeY pixels.
     */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
