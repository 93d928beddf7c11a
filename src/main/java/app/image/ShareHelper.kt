package app.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Shares a picture of a view with a text (the mini-analysis card's share): the view is drawn to a
 * bitmap, written to the app's cache as shareimage.jpg and offered through the system chooser
 * under the app's file provider, as referral.ui.ShareHelper does.
 */
object ShareHelper {

    /** The view drawn at its natural size (see referral.ui.ShareHelper.captureView). */
    @JvmStatic
    fun captureViewBitmap(view: View): Bitmap = referral.ui.ShareHelper.captureView(view)

    /**
     * Opens the chooser (titled chooserTitle) with the image and text from activity; a non-empty
     * targetPackage limits the share to that app. Without a file provider for the image only the
     * text is shared.
     */
    @JvmStatic
    fun shareImage(
        context: Context,
        image: Bitmap,
        text: String,
        targetPackage: String,
        chooserTitle: String,
        requestCode: Int,
        activity: Activity
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            if (targetPackage.isNotEmpty()) setPackage(targetPackage)
        }
        try {
            val file = File(context.externalCacheDir ?: context.cacheDir, "shareimage.jpg")
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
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
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode)
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no app handles the
     * market link (as Common.openPlayStore does).
     */
    @JvmStatic
    fun openPlayStore(context: Context?) {
        context ?: return
        val appPackageName = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$appPackageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            )
        } catch (e: android.content.ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            )
        }
    }

    /**
     * Asks "Are you sure" under the callback's id as the title (e.g. "Delete Test") and hands the
     * answer to the callback: true for yes, false for no.
     */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, callback: core.ResultCallback<Boolean, Any>?) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(callback?.id)
            .setMessage(com.dornerio.tbapp.R.string.are_you_sure)
            .setPositiveButton(android.R.string.yes) { _, _ -> callback?.onResult(true) }
            .setNegativeButton(android.R.string.no) { _, _ -> callback?.onResult(false) }
            .show()
    }

    /** As [showConfirmDialog], for a callback that carries the value the question is about. */
    @JvmStatic
    fun showConfirmDialog2(activity: Activity, callback: core.ValueCallback<Boolean, Any?>) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(callback.id)
            .setMessage(com.dornerio.tbapp.R.string.are_you_sure)
            .setPositiveButton(android.R.string.yes) { _, _ -> callback.onResult(true) }
            .setNegativeButton(android.R.string.no) { _, _ -> callback.onResult(false) }
            .show()
    }
}
