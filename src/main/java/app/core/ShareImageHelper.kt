/*
 * Saves a bitmap as a full-quality JPEG under a fixed name in the external cache directory, so
 * each call overwrites the last. It returns a content URI for that file from FileProvider. Write
 * errors are only printed, and the URI is returned either way.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object ShareImageHelper {
    fun shareBitmap(context: Context, bitmap: Bitmap): Uri {

        //---Save bitmap to external cache directory---//
        //get cache directory
        val cachePath = File(context.externalCacheDir.toString()+"/shareimage.jpg")
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream=FileOutputStream(cachePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        }catch (e : Exception){
            e.printStackTrace()
        }finally {
            try {
                // This closes the stream if the write threw before the close above.
                fileOutputStream?.close()
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        //get file uri
        return FileProvider.getUriForFile(context, context.packageName+ ".com.samplecorp.sampleapp.provider", cachePath)
    }
}
