/*
 * Declares a generic contract for filling a result object from media, once from a
 * MediaMetadataRetriever and once from a MediaExtractor; the extractor read may throw IOException.
 */
package com.welnozo.keep.obfuscated;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import androidx.annotation.VisibleForTesting;

import java.io.IOException;

@VisibleForTesting
interface MediaFrameReader<T> {
    void readMetadata(MediaMetadataRetriever retriever, Object result);

    void readTrack(MediaExtractor extractor, Object result) throws IOException;
}
