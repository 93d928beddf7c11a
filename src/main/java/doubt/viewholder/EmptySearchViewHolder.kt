/*
 * Shows the empty search result row, putting the user's query into the placeholder's search term
 * text.
 */
package doubt.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NotFoundBinding
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtEmptySearchItem

class EmptySearchViewHolder(private val binding: NotFoundBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(searchItem: DoubtEmptySearchItem) {
        binding.apply {
            // The text view is found by id inside placeholderView rather than through a binding
            // field. The query is shown as given, so an empty query shows empty text.
            placeholderView.findViewById<TextView>(R.id.search_term_tv).text = searchItem.query
        }
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView attaches the view itself.
         */
        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup): EmptySearchViewHolder {
            val binding: NotFoundBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.doubt_no_search_item,
                    viewGroup,
                    false
                )
            return EmptySearchViewHolder(binding)
        }
    }
}
