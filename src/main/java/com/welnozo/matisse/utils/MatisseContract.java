/*
 * Turns a MatisseConfig into a launch of MatisseActivity, and turns that activity's result into a
 * MatisseResult that is Success, Error or Canceled. createIntent applies every option to a
 * SelectionCreator obtained from Matisse.from and stores the caller's Context in a thread-local.
 * parseResult takes that Context back out, reads the chosen Uris and paths from the result Intent,
 * and passes each pair through resolveMedia. resolveMedia prefers a readable local file, then a
 * path found by getFilePathFromContentUri, and otherwise keeps the original Uri. The two contract
 * methods must run in that order on the same thread.
 */
package com.welnozo.matisse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnozo.base.utils.ResolvedMedia;
import com.welnozo.matisse.Matisse;
import com.welnozo.matisse.MimeType;
import com.welnozo.matisse.SelectionCreator;
import com.welnozo.matisse.internal.entity.CaptureStrategy;
import com.welnozo.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Matisse Activity Result Contract
 *
 * 使用 AndroidX Activity Result API，无需手动管理 requestCode/resultCode
 */
@Keep
public final class MatisseContract extends ActivityResultContract<MatisseConfig, MatisseResult> {

    /**
     * Carries the Context from createIntent to parseResult. It is per-thread and cleared on every
     * read. A parseResult call on another thread, or a second parse after one launch, therefore
     * sees null and turns an OK result into an Error.
     */
    private static final ThreadLocal<Context> contextHolder = new ThreadLocal<>();

    @Override
    @NonNull
    public Intent createIntent(@NonNull Context context, @NonNull MatisseConfig input) {
        // Only an Activity is accepted, because Matisse.from is handed one and the Intent is built
        // against it. An application or service Context fails here, before any Context is stored.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            throw new IllegalStateException("MatisseContract 只能在 Activity 中使用");
        }

        // 保存 context 供 parseResult 使用
        contextHolder.set(context);

        // 构建 SelectionCreator
        SelectionCreator selectionCreator = Matisse.from(activity)
                .choose(input.getMimeTypes(), input.getShowSingleMediaType());
        // 如果启用单一MIME类型模式，设置标志
        if (input.getShowSingleMediaType()) {
            selectionCreator.showSingleMediaType(true);
        }
        // 根据 mimeTypes 判断是否设置图片加载引擎
        Set<MimeType> imageTypes = MimeType.ofImage();
        Set<MimeType> allTypes = MimeType.ofAll();
        // The image engine is passed only when the requested MIME set shares at least one entry
        // with MimeType.ofImage or MimeType.ofAll. An empty set skips it.
        boolean hasImage = !Collections.disjoint(input.getMimeTypes(), imageTypes);
        boolean hasAnyType = !Collections.disjoint(input.getMimeTypes(), allTypes);
        if (hasImage || hasAnyType) {
            selectionCreator.imageEngine(input.getImageEngine());
        }
        selectionCreator.maxSelectable(input.getMaxCount());

        // Numbered selection needs room for more than one item. With maxCount 1 the countable flag
        // is ignored even when set; maxCount 9 with countable true enables it.
        if (input.getCountable() && input.getMaxCount() > 1) {
            selectionCreator.countable(true);
        }

        // 设置拍照
        if (input.getCapture()) {
            selectionCreator.capture(true);
            CaptureStrategy captureStrategy = input.getCaptureStrategy();
            // Without an explicit strategy, one is built from the package name, taken from the
            // config or else from the Activity. For package com.example.app the authority becomes
            // com.example.app.fileprovider, with the directory name matisse.
            if (captureStrategy == null) {
                String pkg = input.getPackageName();
                if (pkg == null) {
                    pkg = activity.getPackageName();
                }
                captureStrategy = new CaptureStrategy(true, pkg + ".fileprovider", "matisse");
            }
            selectionCreator.captureStrategy(captureStrategy);
        }
        // 仅拍照：不显示相册，直接打开相机
        selectionCreator.cameraOnly(input.getCameraOnly());

        // 返回 Intent
        return new Intent(activity, MatisseActivity.class);
    }

    @Override
    @NonNull
    public MatisseResult parseResult(int resultCode, @Nullable Intent intent) {
        // 取出并清除 context holder
        Context context;
        // The holder is cleared in finally so the thread does not keep the Context alive and a
        // later launch cannot read a stale one.
        try {
            context = contextHolder.get();
        } finally {
            contextHolder.remove();
        }

        // 解析结果
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A missing Context matters only on the OK path; cancelled launches reach Canceled
            // without needing it.
            if (context == null) {
                return new MatisseResult.Error("无法获取 Context");
            }
            try {
                List<Uri> uris = Matisse.obtainResult(intent);
                List<String> paths = Matisse.obtainPathResult(intent);

                // An OK result that carries no Uris counts as an Error, not as a cancellation.
                if (uris.isEmpty()) {
                    return new MatisseResult.Error("未选择文件");
                }

                // 构建 ResolvedMedia 列表
                List<ResolvedMedia> resolvedMedias = new ArrayList<>();
                int index = 0;
                for (Uri uri : uris) {
                    // paths may be shorter than uris. With three Uris and two paths, the third
                    // item gets an empty path, so resolveMedia skips the file check for it.
                    String path = index < paths.size() ? paths.get(index) : null;
                    if (path == null) {
                        path = "";
                    }
                    ResolvedMedia resolved = resolveMedia(context, uri, path);
                    // Items that fail to resolve are dropped, so resolvedMedias can be shorter
                    // than uris while Success still receives the full uris and paths lists.
                    // Indices across the three lists line up only when nothing was dropped.
                    if (resolved != null) {
                        resolvedMedias.add(resolved);
                    }
                    index++;
                }

                // Reached only when every Uri failed to resolve.
                if (resolvedMedias.isEmpty()) {
                    return new MatisseResult.Error("未获取到有效文件");
                }
                return new MatisseResult.Success(uris, paths, resolvedMedias);
            } catch (Exception e) {
                // 文件解析失败时返回 Error 而非抛出异常
                String message = e.getMessage();
                // Any exception from reading or resolving becomes an Error whose text ends with
                // the exception message, or with its simple class name when the message is null.
                return new MatisseResult.Error("文件解析失败: "
                        .concat(message == null ? e.getClass().getSimpleName() : message));
            }
        }
        // Any result code other than RESULT_OK, or an OK result with a null Intent, is reported as
        // Canceled.
        return MatisseResult.Canceled.INSTANCE;
    }

    /**
     * 处理选择的媒体，解析最真实的本地路径
     */
    @Nullable
    private ResolvedMedia resolveMedia(Context context, Uri uri, String originalPath) {
        try {
            boolean isContent = "content".equals(uri.getScheme());
            boolean isFile = "file".equals(uri.getScheme());

            // 尝试获取持久化权限，失败时不崩溃
            if (isContent && context instanceof Activity) {
                try {
                    int intentFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    ((Activity) context).getContentResolver().takePersistableUriPermission(uri, intentFlags);
                } catch (Exception e) {
                    // 不支持持久化权限时忽略异常
                }
            }

            // 尝试从原始路径解析 File 对象
            File file;
            String finalPath;
            // The original path is accepted only if it is non-empty and names an existing,
            // readable, regular file of at least one byte. A zero-length file is treated like a
            // missing one, and file is reset to null.
            if (originalPath.length() > 0 && (file = new File(originalPath)).exists() && file.isFile()
                    && file.canRead() && file.length() > 0L) {
                finalPath = file.getAbsolutePath();
            } else {
                finalPath = null;
                file = null;
            }

            // 如果原始路径无效，尝试从 content:// URI 解析真实文件路径
            if (finalPath == null && isContent) {
                String resolvedPath = getFilePathFromContentUri(context, uri);
                if (resolvedPath != null) {
                    File resolvedFile = new File(resolvedPath);
                    if (resolvedFile.exists() && resolvedFile.isFile() && resolvedFile.canRead()
                            && resolvedFile.length() > 0L) {
                        finalPath = resolvedPath;
                        file = resolvedFile;
                    }
                }
            }

            // 有真实文件时使用 file:// Uri，否则保留原始 Uri
            Uri realUri;
            if (file != null) {
                try {
                    realUri = Uri.fromFile(file);
                } catch (Exception e) {
                    realUri = uri;
                }
            } else {
                realUri = uri;
            }

            // When no local file was found the path falls back to the Uri's string form, so
            // finalPath is never null here.
            if (finalPath == null) {
                finalPath = uri.toString();
            }

            return new ResolvedMedia(realUri, file, finalPath, isContent);
        } catch (Exception e) {
            // Any failure yields null, which parseResult treats as an item to drop.
            return null;
        }
    }

    /**
     * 从 content:// URI 中获取文件真实路径
     * 1. 优先读取 _data 列
     * 2. 否则按 _id 和 MIME 类型在 MediaStore 中查询 _data 列
     */
    @Nullable
    private String getFilePathFromContentUri(Context context, Uri uri) {
        Cursor queried;
        try {
            // Queries every column of the Uri's own row. A provider exception and a null cursor
            // both end the lookup with null.
            queried = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Exception e) {
            return null;
        }
        if (queried == null) {
            return null;
        }
        // try-with-resources closes the first cursor on every return path, including the early
        // ones.
        try (Cursor cursor = queried) {
            if (!cursor.moveToFirst()) {
                return null;
            }

            // Step one: a non-empty _data value on the Uri's own row is returned directly.
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            String path = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            if (path != null && !path.isEmpty()) {
                return path;
            }

            // 使用 _ID 查询完整路径
            int idColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            // Step two needs the row's _ID; without that column there is nothing to look up.
            if (idColumnIndex < 0) {
                return null;
            }
            long id = cursor.getLong(idColumnIndex);
            int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            String mimeType = mimeTypeColumnIndex >= 0 ? cursor.getString(mimeTypeColumnIndex) : null;

            // 根据 MIME 类型选择对应的 MediaStore URI
            Uri mediaUri;
            // The MIME type picks which MediaStore collection to search. A type MimeType.isImage
            // accepts selects Images, video selects Video, and audio selects Audio. A null or
            // unmatched type falls to the generic external Files table.
            if (mimeType != null && MimeType.isImage(mimeType)) {
                mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType != null && MimeType.isVideo(mimeType)) {
                mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (mimeType != null && MimeType.isAudio(mimeType)) {
                mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                mediaUri = MediaStore.Files.getContentUri("external");
            }

            String[] projection = {MediaStore.MediaColumns.DATA};
            // The id is bound as a selection argument rather than joined into the string. With id
            // 42 the query matches _id = ? with the argument "42".
            String selection = MediaStore.MediaColumns._ID + " = ?";
            String[] selectionArgs = {String.valueOf(id)};

            // Errors from the second query are swallowed and leave dataQueried null, which returns
            // null just below.
            Cursor dataQueried = null;
            try {
                dataQueried = context.getContentResolver().query(
                        mediaUri,
                        projection,
                        selection,
                        selectionArgs,
                        null
                );
            } catch (Exception e) {
                // 查询失败时返回 null
            }
            if (dataQueried == null) {
                return null;
            }
            // Only the first matching row is read. An empty or absent _data value gives null.
            try (Cursor dataCursor = dataQueried) {
                if (dataCursor.moveToFirst()) {
                    int dataColumnIndex = dataCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataColumnIndex >= 0) {
                        String dataPath = dataCursor.getString(dataColumnIndex);
                        if (dataPath != null && !dataPath.isEmpty()) {
                            return dataPath;
                        }
                    }
                }
            }
            return null;
        }
    }
}
