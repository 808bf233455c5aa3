/*
 * Static helpers that start a transient-gain audio focus request builder and mark a builder as
 * accepting delayed focus gain, returning the builder for chaining.
 */
package com.welnozo.keep.obfuscated;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestHelper {
    // 2 = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
    public static AudioFocusRequest.Builder create() {
        return new AudioFocusRequest.Builder(2);
    }

    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

}
