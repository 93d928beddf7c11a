/*
 * Binds one recent search term to its row and turns a tap into a SearchTermClickedEvent on the
 * default EventBus, where whichever subscriber is registered for it receives the event.
 */
package searchterms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.test.R
import databinding.PypSearchTermItemBinding
import de.greenrobot.event.EventBus
import events.SearchTermClickedEvent

/**
 * One recent paper search term; a tap posts it on the default bus so the search screen runs it.
 */
class SearchTermViewHolder(private val binding: PypSearchTermItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(term: PypSearchTerm) {
        binding.searchTermTv.text = term.term
        // setOnClickListener replaces the previous listener, so a recycled holder posts the term
        // it shows now, not the one it was first bound to.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(SearchTermClickedEvent(term))
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SearchTermViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself.
            val binding: PypSearchTermItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.pyp_search_term_item, parent, false)
            return SearchTermViewHolder(binding)
        }
    }
}
