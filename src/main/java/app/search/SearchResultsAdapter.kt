/*
 * A ListAdapter over untyped items that diffs with TargetDiffCallback. It renders only Target
 * items, each as a PypExamViewHolder card. The layout resource id is used as the view type.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.test.R
import belbeto.TargetDiffCallback

class SearchResultsAdapter(
        private val context: Context,
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * Made public so callers outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded, and the view type comes from the item's class alone.
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is Target -> R.layout.pyp_search_exam_card
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        when (holder) {
            is PypExamViewHolder -> holder.bind(item as Target)
            else -> null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.pyp_search_exam_card -> PypExamViewHolder.create(context, inflater, parent)
            else -> null
        }
        // Any item that is not a Target gets view type 0, which matches no branch above, so the
        // list must hold only Target items or this !! throws.
        return viewHolder!!
    }
}
