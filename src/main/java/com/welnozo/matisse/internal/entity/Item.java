/*
 * Holds one media row as an immutable value. valueOf reads it from a MediaStore cursor, the
 * constructor derives a content uri from the mime type and the id, and the Parcelable pair carries
 * it through intents and saved state. Equality rests on the id and that uri, so lists of items can
 * be searched, removed from and retained against freshly loaded rows.
 */
package com.welnozo.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.welnozo.matisse.MimeType;

/**
 * 选择器中的一个媒体项（MediaStore 中的一行）
 */
public class Item implements Parcelable {

    /**
     * Rebuilds an item through the private Parcel constructor, which reads the fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final String displayName;
    public final long size;
    /**
     * Milliseconds; 0 for images.
     */
    public final long duration;

    public Item(long id, String mimeType, String displayName, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.size = size;
        this.duration = duration;
        // The uri points into the collection of the item's own type, so it can be opened and
        // granted like any gallery item.
        Uri contentUri;
        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isAudio(mimeType)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        // Example: an image with id 42 gets the images collection uri with 42 appended. A type
        // that is not image, video or audio falls back to the generic files collection.
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    private Item(Parcel source) {
        // The read order must match writeToParcel exactly: id, mimeType, uri, displayName, size,
        // duration. The uri is read back as stored, not derived again.
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        size = source.readLong();
        duration = source.readLong();
    }

    /**
     * Reads the row the cursor stands on; the cursor must hold the columns of the picker's query
     * (_id, mime_type, _display_name, _size, duration).
     */
    public static Item valueOf(Cursor cursor) {
        // getColumnIndex gives -1 when the cursor has no duration column, and the duration is then
        // 0. The other four columns use getColumnIndexOrThrow, so a missing one throws
        // IllegalArgumentException.
        int durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
        return new Item(
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                durationIndex >= 0 ? cursor.getLong(durationIndex) : 0L);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isAudio() {
        return MimeType.isAudio(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeString(displayName);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        // The uri already ends in the id, so two items are equal exactly when their uris match.
        // The same id under two type collections gives different uris and therefore unequal items.
        return id == other.id && uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        // Hashing the uri alone agrees with equals, since equal items always have equal uris.
        return uri.hashCode();
    }
}
