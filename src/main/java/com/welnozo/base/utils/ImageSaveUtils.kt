/*
 * Saves a Bitmap as a JPEG into a named subfolder of the shared Pictures directory.
 * saveBitmapToGallery is the entry point: it moves to the IO dispatcher and picks the MediaStore
 * path on Android 10 and above, or the direct-file path below that. Each path reports success as
 * true or false instead of throwing. hasStoragePermission mirrors the same version split.
 * generateFileName gives a timestamped base name, and both save methods append ".jpg" themselves.
 */
package com.welnozo.base.utils

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

object ImageSaveUtils {

    private const val TAG = "ImageSaveUtils"

    /**
     * 保存图片到相册（使用文件系统）
     */
    fun saveImageToFileSystem(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        folder: String
    ): Boolean {
        return try {
            val directory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folder
            )
            // The mkdirs result is not read; if the folder still cannot be made, opening the
            // stream below throws and the method returns false.
            if (!directory.exists()) directory.mkdirs()

            // An existing file with the same name is truncated and overwritten.
            val file = File(directory, "$fileName.jpg")
            val out = FileOutputStream(file)
            // Quality 90 is on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()

            // Scanning runs asynchronously with no callback, so true is returned before the
            // gallery has indexed the image.
            MediaScannerConnection.scanFile(
                context, arrayOf(file.absolutePath), null, null
            )

            Log.d(TAG, "Image saved to file system: ${file.absolutePath}")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Save to file system failed: ${e.message}")
            false
        }
    }

    /**
     * 保存图片到相册（使用MediaStore API）
     */
    fun saveImageToMediaStore(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        folder: String
    ): Boolean {
        return try {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // For folder "Keep" this gives Pictures/Keep. This column exists only from Android
                // 10, which matches the caller's version check.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder)
            }

            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            // A null Uri means the insert failed and falls through to the false result below.
            // Because let is inline, return true here leaves the whole function.
            uri?.let {
                context.contentResolver.openOutputStream(it)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
                Log.d(TAG, "Image saved to MediaStore: $fileName.jpg")
                return true
            }

            Log.e(TAG, "Failed to create MediaStore entry")
            false
        } catch (e: Exception) {
            Log.e(TAG, "Save to MediaStore failed: ${e.message}")
            false
        }
    }

    /**
     * 生成文件名
     */
    fun generateFileName(prefix: String = "image"): String {
        // The millisecond timestamp keeps names distinct for calls at least a millisecond apart.
        // For example, prefix "shot" yields shot_ followed by the current millis.
        return "${prefix}_${System.currentTimeMillis()}"
    }

    /**
     * 检查存储权限
     */
    fun hasStoragePermission(context: Context): Boolean {
        // Returns true on Q and above because saving goes through MediaStore there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用 MediaStore 不需要权限
            true
        } else {
            // Android 9 及以下需要存储权限
            context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 在 IO 线程中保存图片到相册
     */
    suspend fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        folder: String = "Keep"
    ): Boolean {
        return withContext(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageToMediaStore(context, bitmap, fileName, folder)
            } else {
                saveImageToFileSystem(context, bitmap, fileName, folder)
            }
        }
    }

}
