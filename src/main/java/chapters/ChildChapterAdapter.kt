/*
 * Lists one subject's chapters as a ListAdapter, so each submitted list is diffed against the
 * previous one by ChapterDiffCallback. Every holder gets the same listener and subject. When the
 * subject is null, the holder reports no check-box changes.
 */
package chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.doubt.filter.DoubtFilterListener
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

/** The chapters of one subject in the doubts filter; selections are reported for that subject. */
class ChildChapterAdapter(
    private val listener: DoubtFilterListener,
    private val subject: DoubtSubjectItem?
) : ListAdapter<DoubtChapterItem, ChildChapterViewHolder>(ChapterDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildChapterViewHolder =
        ChildChapterViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: ChildChapterViewHolder, position: Int) {
        holder.bind(getItem(position), subject, listener)
    }

    private class ChapterDiffCallback : DiffUtil.ItemCallback<DoubtChapterItem>() {
        /**
         * Rows with the same id count as the same chapter, so a change in order moves rows instead
         * of recreating them.
         */
        override fun areItemsTheSame(oldItem: DoubtChapterItem, newItem: DoubtChapterItem): Boolean =
            oldItem.id == newItem.id

        /**
         * Only title, count and isSelected are compared, so a change in any other field does not
         * rebind the row. For example, a chapter whose count goes from 3 to 4 is rebound.
         */
        override fun areContentsTheSame(oldItem: DoubtChapterItem, newItem: DoubtChapterItem): Boolean =
            oldItem.title == newItem.title && oldItem.count == newItem.count &&
                oldItem.isSelected == newItem.isSelected
    }
}
