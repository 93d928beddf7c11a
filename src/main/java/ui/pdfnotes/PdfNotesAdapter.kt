/*
 * Adapts a list of untyped items for a RecyclerView. Each PdfNotesViewType entry is drawn by
 * PdfNotesViewHolder, and the shared CourseVideoViewModel is passed into every bind so that row
 * clicks reach it. Changes to the list are diffed by PdfNotesDiffCallback.
 */
package ui.pdfnotes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import com.dornerio.tbapp.models.courseVideo.PdfNotesViewType

class PdfNotesAdapter constructor(private val viewModel: CourseVideoViewModel)
    : ListAdapter<Any, RecyclerView.ViewHolder>(PdfNotesDiffCallback()) {

    /**
     * The row layout's resource id doubles as the view type, so onCreateViewHolder can match on
     * it. Any other item yields 0, which onCreateViewHolder has no branch for.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0) {
            when (getItem(position)) {
                is PdfNotesViewType -> {
                    return PdfNotesViewHolder.getLayoutRes()
                }
                else -> return 0
            }
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PdfNotesViewHolder -> holder.bind(item as PdfNotesViewType, viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // An unmatched view type produces null, and the !! then throws a NullPointerException.
            PdfNotesViewHolder.getLayoutRes() -> PdfNotesViewHolder.create(inflater, parent)
            else -> null
        }!!
    }

}
