/*
 * Turns a picked video content Uri into a file Uri when the media exists on disk.
 * resolveVideoUriToFile asks the private helper for a filesystem path. The helper reads the _data
 * column of the queried row or, lacking that column, takes the row's _id and looks it up in the
 * external video store. An existing file becomes a file Uri; anything else, including any
 * exception, yields null.
 */
package com.welnozo.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

import java.io.File;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RuntimeTypeAnnotation
public final class MediaPickCallbacks {

    @NotNull
    public static final MediaPickCallbacks INSTANCE = new MediaPickCallbacks();

    private MediaPickCallbacks() {
    }

    private final String getFilePathFromContentUri(Context context, Uri contentUri) {
        String str = null;
        // A null cursor leaves nothing to read, so the method returns null at once.
        final Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty result leaves str null.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex >= 0) {
                    str = cursor.getString(columnIndex);
                } else {
                    int index = cursor.getColumnIndex("_id");
                    if (index < 0) {
                        str = null;
                    } else {
                        // No file path column: look the row up in the video store by its id
                        long id = cursor.getLong(index);
                        final Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_id = ?", new String[]{String.valueOf(id)}, null);
                        if (videoCursor == null) {
                            str = null;
                        } else {
                            try {
                                // Both the row and its _data column must exist; otherwise str
                                // stays null.
                                if (videoCursor.moveToFirst() && (columnIndex = videoCursor.getColumnIndex("_data")) >= 0) {
                                    str = videoCursor.getString(columnIndex);
                                }
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(videoCursor, e);
                                throw e;
                            }
                            CloseableKt.closeFinally(videoCursor, null);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // closeFinally closes the cursor and adds any close failure to the original error
            // before it is rethrown; on the normal path the cursor is closed after the try.
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        CloseableKt.closeFinally(cursor, null);
        return str;
    }

    @Nullable
    public final Uri resolveVideoUriToFile(@NotNull Context context, @NotNull Uri contentUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentUri, "contentUri");
        try {
            String realPath = getFilePathFromContentUri(context, contentUri);
            // The path must name an existing file, so a stale or removed entry returns null rather
            // than a Uri that points to nothing.
            if (realPath != null && new File(realPath).exists()) {
                return Uri.fromFile(new File(realPath));
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
