package share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the system share sheet with the text and, when imageUrl is not empty, the picture at that
 * address: the picture is loaded, written to the app's cache as shareimage.jpg and shared under the
 * app's file provider (as app.image.ShareHelper does). If the picture can't be loaded, the text is
 * shared alone.
 */
fun SharingHelper(context: Context, imageUrl: String, text: String) {
    if (imageUrl.isEmpty()) {
        shareText(context, text)
        return
    }
    Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val intent = Intent(Intent.ACTION_SEND).apply { putExtra(Intent.EXTRA_TEXT, text) }
            try {
                val file = File(context.externalCacheDir ?: context.cacheDir, "shareimage.jpg")
                FileOutputStream(file).use { resource.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                val uri = FileProvider.getUriForFile(
                    context, context.packageName + ".com.dornerio.tbapp.provider", file
                )
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                e.printStackTrace()
                intent.type = "text/plain"
            }
            startChooser(context, intent)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            shareText(context, text)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

private fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startChooser(context, intent)
}

private fun startChooser(context: Context, intent: Intent) {
    val chooser = Intent.createChooser(intent, null)
    // Started from outside an activity context, the chooser needs its own task.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
