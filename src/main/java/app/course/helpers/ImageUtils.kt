package app.course.helpers

import android.content.Context
import android.content.ContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL

/**
 * Image upload parts, file deletion and downloading files into the
 * app's private `emojis` directory.
 */
class ImageUtils {

    companion object {

        fun createImagePart(imagePath: String): MultipartBody.Part {
            val file = File(imagePath)
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
            return MultipartBody.Part.createFormData("file", file.name, requestFile)
        }

        /**
         * Missing files are ignored. A failed delete is only printed, never thrown.
         */
        fun deleteFile(path: String) {
            val file = File(path)
            if (file.exists()) {
                if (file.delete()) {
                    println("file Deleted :" + path)
                } else {
                    println("file not Deleted :" + path)
                }
            }
        }

        /**
         * Download a remote file on [Dispatchers.IO] and save it under
         * the app's private `emojis` directory as [emoji]. Returns the
         * saved file's absolute path.
         */
        suspend fun downloadFileFromUrl(
            fileUrl: String?,
            context: Context?,
            emoji: String?,
        ): String {
            // The whole body is buffered in memory before writing. A null or malformed URL throws
            // from `URL`. The input stream is closed even if reading fails.
            return withContext(Dispatchers.IO) {
            val imageURL = URL(fileUrl)
            val `is`: InputStream = BufferedInputStream(imageURL.openStream())
            val baos = ByteArrayOutputStream()
            `is`.use {
            val buf = ByteArray(1024)
            var length = `is`.read(buf)
            while (length != -1) {
                baos.write(buf, 0, length)
                length = `is`.read(buf)
            }
            }
            baos.close()
            `is`.close()
            writeFile(context, baos.toByteArray(), "emojis", emoji)
            }
        }

        fun ensureHttpScheme(url: String): String {
            if (!url.startsWith("http")) {
                return if (url.startsWith("//")) {
                    "http:$url"
                } else {
                    "http://$url"
                }
            }
            return url
        }

        private fun writeFile(context: Context?, bitmap: ByteArray, directory: String, title: String?): String {
            val cw = ContextWrapper(context)
            val directory = cw.getDir(directory, Context.MODE_PRIVATE)
            // A write error is swallowed, and the path is still returned, so the file may be
            // missing or partial.
            val mypath = File(directory, title)
            try {
                if (!mypath.exists()) {
                    mypath.createNewFile()
                }
                val fos = FileOutputStream(mypath)
                fos.use { it.write(bitmap) }
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mypath.absolutePath
        }
    }
}
