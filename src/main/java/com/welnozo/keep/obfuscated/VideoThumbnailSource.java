/*
 * Fetches video thumbnails through a ContentResolver, with kind choosing the fetcher type. Kind 1
 * produces a FileThumbnailFetcher built with 0, and every other kind produces a
 * UriThumbnailFetcher. createFetcher returns a ThumbnailLoader over this object for any kind.
 * queryThumbnail looks up thumbnail rows in MediaStore's external video thumbnail table.
 */
package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailSource implements ResourceFactory, Mapper, UriFetcher {
    /**
     * Only the _data column is requested, so the returned cursor exposes just that column.
     */
    public static final String[] PROJECTION = {"_data"};
    public final int kind;
    public final ContentResolver resolver;

    public VideoThumbnailSource(ContentResolver contentResolver, int i) {
        this.kind = i;
        this.resolver = contentResolver;
    }

    @Override
    public ZM createFetcher(FactoryRequest factoryRequest) {
        switch (this.kind) {
            case 1:
                return new ThumbnailLoader(this);
            default:
                return new ThumbnailLoader(this);
        }
    }

    @Override
    public Cursor queryThumbnail(Uri uri) {
        // Matches thumbnail rows with kind 1 whose video_id equals the URI's last path segment, so
        // a URI ending in /42 queries video_id 42.
        return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public fn fetch(Uri uri) {
        switch (this.kind) {
            case 1:
                return new FileThumbnailFetcher(this.resolver, uri, 0);
            default:
                return new UriThumbnailFetcher(this.resolver, uri);
        }
    }
}
