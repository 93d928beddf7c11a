/*
 * Tells ListAdapter which PdfNotesViewType rows match, by title, and whether their title or url
 * changed. Every item is cast, so any other type throws ClassCastException.
 */
package ui.pdfnotes

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType

class PdfNotesDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The title serves as identity, so two notes with equal titles count as the same row.
        return (oldItem as PdfNotesViewType).title == (newItem as PdfNotesViewType).title
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as PdfNotesViewType
        val new = newItem as PdfNotesViewType
        return old.title == new.title &&
                old.url == new.url
    }

}
