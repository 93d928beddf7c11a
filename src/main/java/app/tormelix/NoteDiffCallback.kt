/*
 * Tells DiffUtil which entries of the notes list are the same item and whether the content shown
 * for them has changed, for NoteAdapter's mixed item list. Items of different classes never match.
 * The context parameter is not used.
 */
package app.tormelix

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note

class NoteDiffCallback(context: Context) : DiffUtil.ItemCallback<Any>() {

    /**
     * Identity is plain equality, so how each model class implements equals decides whether an
     * edited note is treated as the same item or as a removal plus an insert.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is Note && newItem is Note -> oldItem == newItem
        oldItem is AddNotesItem && newItem is AddNotesItem -> oldItem == newItem
        oldItem is DownloadNotes && newItem is DownloadNotes -> oldItem == newItem
        else -> false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // Contents match only when both notes are "text" with equal text, or both are "image" with
        // the same offline path and image URL. Notes of any other type always count as changed and
        // are rebound.
        oldItem is Note && newItem is Note -> {
            (oldItem.type == newItem.type && oldItem.type == "text" && oldItem.text == newItem.text) ||
                    (oldItem.type == newItem.type && oldItem.type == "image" && oldItem.offlineImagePath == newItem.offlineImagePath && oldItem.imageUrl == newItem.imageUrl)
        }
        oldItem is AddNotesItem && newItem is AddNotesItem -> oldItem == newItem
        oldItem is DownloadNotes && newItem is DownloadNotes -> oldItem == newItem
        else -> false
    }
}
