/*
 * Shows one search term through data binding. A tap on the row becomes a SearchTermSelectedEvent
 * on the default EventBus, so whichever subscriber listens there, not the adapter, handles the
 * choice.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SearchTermBinding
import app.search.events.SearchTermSelectedEvent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.SearchTerm
import de.greenrobot.event.EventBus

class SearchTermViewHolder(private val binding: SearchTermBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClickListener(searchTerm: SearchTerm) {
        // The listener captures the term passed to this bind. A recycled row gets a new listener
        // on its next bind, so a tap always posts the term the row currently shows.
        binding.root.setOnClickListener {
            val event = SearchTermSelectedEvent(searchTerm)
            EventBus.getDefault().post(event)
        }
    }

    private fun bindTerm(searchTerm: SearchTerm) {
        binding.setSearchTerm(searchTerm)
    }

    fun bind(searchTerm: SearchTerm) {

        bindTerm(searchTerm)
        bindClickListener(searchTerm)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SearchTermViewHolder {
            val binding: SearchTermBinding =
                    DataBindingUtil.inflate(inflater, R.layout.search_term_item, viewGroup, false)
            return SearchTermViewHolder(binding)
        }
    }
}
