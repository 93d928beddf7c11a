/*
 * Lists the recent paper search terms with one SearchTermViewHolder per term. ListAdapter diffs
 * each submitted list on a background thread using TermDiff and animates only the rows that
 * changed.
 */
package searchterms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.search.PypSearchTerm

/** The recent paper search terms, newest first as the repository gives them. */
class SearchTermAdapter : ListAdapter<PypSearchTerm, SearchTermViewHolder>(TermDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTermViewHolder {
        return SearchTermViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: SearchTermViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object TermDiff : DiffUtil.ItemCallback<PypSearchTerm>() {
        /**
         * A row keeps its identity by its term text, so a term that moves up after another search
         * shows as a move rather than a removal and an insert.
         */
        override fun areItemsTheSame(oldItem: PypSearchTerm, newItem: PypSearchTerm): Boolean =
            oldItem.term == newItem.term

        /**
         * Terms with the same text whose other fields differ are rebound in place.
         */
        override fun areContentsTheSame(oldItem: PypSearchTerm, newItem: PypSearchTerm): Boolean =
            oldItem == newItem
    }
}
