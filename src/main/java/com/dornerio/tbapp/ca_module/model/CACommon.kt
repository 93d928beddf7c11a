package com.dornerio.tbapp.ca_module.model

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

/** Small helpers of the current-affairs (news cards) screens. */
object CACommon {

    /** A toast with the message; long when isLong. */
    @JvmStatic
    fun showCustomToast(context: Context, message: String, isLong: Boolean) {
        Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Plain note text as HTML: line breaks become <br>. */
    @JvmStatic
    fun formattedHtml(text: String): String = text.replace("\r\n", "\n").replace("\n", "<br>")

    /**
     * The URL to load a card image from at the given width. The images are served as they are, so
     * the URL is the image's own; a missing image gives "".
     */
    @JvmStatic
    fun getUrlForImage(image: String?, width: Int): String = image ?: ""

    @JvmStatic
    fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Opens the store page at location (a market:// or web address). */
    @JvmStatic
    fun openPlayStore(context: Context, location: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showCustomToast(context, "No app can open $location", false)
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Shares a picture of the view together with the text; only the text when the picture can't be made. */
    @JvmStatic
    fun shareImage(context: Context, view: View, text: String) {
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
        val imageUri = if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            try {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "news", text)?.let { Uri.parse(it) }
            } catch (e: Exception) {
                null
            }
        } else null
        if (imageUri != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        } else {
            intent.type = "text/plain"
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
