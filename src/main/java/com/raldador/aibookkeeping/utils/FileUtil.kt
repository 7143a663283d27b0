/*
 * Finds filesystem locations for the app: a debug directory on app-specific external storage,
 * empty files in the cache directory, and a path string for a file or content Uri. Most failures
 * show up as an empty string or null rather than an exception.
 */
package com.raldador.aibookkeeping.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.IOException

/**
 * [File util.]
 */
object FileUtil {
    fun getDebugPath(context: Context): String {
        var debugPath = ""

        // 获取应用外部存储目录的路径
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Log.d("SpeechTag", "External storage can be read and write.")
            // getExternalFilesDir can return null when storage is unavailable, which yields an
            // empty string. A missing directory is created before its path is returned.
            val dir = context.getExternalFilesDir(null) ?: return ""
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Log.e("SpeechTag", "Failed to create debug path.")
                    return ""
                }
                Log.d("SpeechTag", "Create debug path successfully.")
            }
            debugPath = dir.absolutePath
        } else {
            Log.e("SpeechTag", "External storage can't write.")
        }

        return debugPath
    }

    fun createCacheFile(context: Context?, fileName: String): File? {
        if (context == null) {
            return null
        }
        val cacheFile = File(context.cacheDir, fileName)
        try {
            // An existing file is left untouched. If createNewFile throws, the error is only
            // printed and the File is still returned, so it may not exist on disk.
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return cacheFile
    }

    /**
     * 通过uri获取文件路径
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // Starts as an empty string, so any scheme other than null, file or content returns ""
        // rather than null. A file Uri with no path gives null.
        var path: String? = ""
        if (uri.scheme == null) {
            path = uri.path
        } else if (ContentResolver.SCHEME_FILE == uri.scheme) {
            path = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val p = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, p, null, null, null)
            cursor?.use {
                val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
                if (index >= 0 && it.moveToFirst()) {
                    path =
                        it.getString(index)
                }
            }

            // When the media DATA column is absent or empty in the first query, a second query
            // asks for all columns.
            if (TextUtils.isEmpty(path)) {
                path = getFilePathForNonMediaUri(context, uri)
            }
        }
        return path
    }


    private fun getFilePathForNonMediaUri(
        context: Context,
        uri: Uri,
    ): String {
        var result = ""
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // Only the first row is read. getColumnIndexOrThrow throws
                // IllegalArgumentException when the result has no DATA column.
                result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return result
    }
}
