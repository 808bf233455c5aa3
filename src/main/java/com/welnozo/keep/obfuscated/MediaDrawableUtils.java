/*
 * Thin wrappers over two platform calls: the music stream's minimum volume, and endless repeating
 * for an animated drawable.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.drawable.AnimatedImageDrawable;
import android.media.AudioManager;

public abstract class MediaDrawableUtils {
    public static int getMinMusicVolume(AudioManager manager) {
        return manager.getStreamMinVolume(3);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable drawable) {
        drawable.setRepeatCount(-1);
    }
}
