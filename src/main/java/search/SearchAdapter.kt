/*
 * Shows the doubts-filter search results as one list of mixed rows. getItemViewType turns each
 * item's class into a layout id, onCreateViewHolder turns that id back into the matching holder,
 * and onBindViewHolder binds by the item's class. Subject and chapter rows also get the filter
 * listener. Changes to the submitted list are diffed by DoubtDiffCallback.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.filter.DoubtFilterListener
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.ChapterOnly
import com.dornerio.tbapp.models.dnd.DoubtEmptySearchItem
import com.dornerio.tbapp.models.dnd.SubjectOnly
import doubt.viewholder.ChapterOnlyViewHolder
import doubt.viewholder.EmptySearchViewHolder
import doubts.DoubtDiffCallback
import doubts.DoubtSubjectViewHolder

/**
 * Search results of the doubts filter: matching subjects, matching chapters (with their subject)
 * and the row saying nothing matched. The view type is the row's layout id.
 */
class SearchAdapter(private val listener: DoubtFilterListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a subject nor a chapter, including DoubtEmptySearchItem, takes
        // the no-search layout.
        return when (getItem(position)) {
            is SubjectOnly -> R.layout.doubt_subject_item
            is ChapterOnly -> R.layout.doubt_chapter_only_item
            else -> R.layout.doubt_no_search_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch must match a layout id returned by getItemViewType; the fall-through builds
        // the empty-search holder.
        return when (viewType) {
            R.layout.doubt_subject_item -> DoubtSubjectViewHolder.create(inflater, parent)
            R.layout.doubt_chapter_only_item -> ChapterOnlyViewHolder.create(inflater, parent)
            else -> EmptySearchViewHolder.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created for the view type of the same item, so a
        // subject sits in a DoubtSubjectViewHolder and a chapter in a ChapterOnlyViewHolder.
        when (val item = getItem(position)) {
            is SubjectOnly -> (holder as DoubtSubjectViewHolder).bindSubjectOnly(item, listener)
            is ChapterOnly -> (holder as ChapterOnlyViewHolder).onBind(item, listener)
            is DoubtEmptySearchItem -> (holder as EmptySearchViewHolder).onBind(item)
        }
    }
}
