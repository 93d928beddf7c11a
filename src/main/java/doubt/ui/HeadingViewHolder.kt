/*
 * Shows a section heading row, inflated from item_heading with data binding, whose text comes from
 * the item's title, a string resource id resolved through the view's context.
 */
package doubt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import app.databinding2.AbstractSearchTypeBinding

class HeadingViewHolder constructor(private val binding: AbstractSearchTypeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(headingItemViewType: HeadingItemViewType) {
        binding.searchTypeText.text = itemView.context.getString(headingItemViewType.title)
    }

    companion object HeadingViewHolderFactory {

        fun create(viewGroup: ViewGroup, inflater: LayoutInflater): HeadingViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val binding = DataBindingUtil.inflate<AbstractSearchTypeBinding>(
                inflater, R.layout.item_heading, viewGroup, false
            )
            return HeadingViewHolder(binding)
        }
    }
}
