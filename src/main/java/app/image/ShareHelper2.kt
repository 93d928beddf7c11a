package app.image

import android.content.Context
import android.content.Intent

/** Shares plain text through the system share sheet. */
object ShareHelper2 {

    /** The subject also titles the share sheet; the text is what is sent. */
    @JvmStatic
    fun share(context: Context, subject: String?, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(intent, subject)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun shareText(context: Context, subject: String?, text: String?) = share(context, subject, text)
}
