/*
 * Shows a list typed as Any, with every row as a chapter checkbox. All rows share one view type
 * and receive the same callback, which is the view model passed in.
 */
package app.norrario

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters

class SavedQuestionChaptersAdapter(
    private val viewModel: Callback
) : ListAdapter<Any, RecyclerView.ViewHolder>(SavedQuestionChaptersDiffCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return SavedQuestionChapterViewHolder.create(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Every item must be a SavedQuestionChapters, and the holder must be a
        // SavedQuestionChapterViewHolder, since both casts throw otherwise.
        var viewHolder = holder as SavedQuestionChapterViewHolder
        val savedQuestionChapters = item as SavedQuestionChapters

        viewHolder.bind(savedQuestionChapters, viewModel)
    }
}
