package currentaffairs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bookmarks.ReadMoreDialog

/**
 * Opens a news card's source link inside the app: the page is shown in a ReadMoreDialog, which
 * reads the "url" and "note_id" arguments.
 */
class CustomTabHelper(private val context: Context?, private val fragmentManager: FragmentManager) {

    fun open(url: String?, noteId: String?) {
        if (url.isNullOrEmpty()) return
        val dialog = ReadMoreDialog()
        dialog.arguments = Bundle().apply {
            putString("url", url)
            putString("note_id", noteId)
        }
        dialog.show(fragmentManager, "ReadMoreDialog")
    }

    /** The same as open. */
    fun openUrl(url: String?, noteId: String?) = open(url, noteId)
}
