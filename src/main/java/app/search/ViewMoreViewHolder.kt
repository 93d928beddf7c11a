package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TwoTextBinding5
import app.search.events.ViewMoreClickEvent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import de.greenrobot.event.EventBus

class ViewMoreViewHolder(
    private val context: Context,
    private val binding: TwoTextBinding5,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(itemViewType: ViewMoreItemViewType) {
        bindTitle(itemViewType)
        bindClick(itemViewType)
    }

    fun bindClick(itemViewType: ViewMoreItemViewType) {
        // When view more is hidden the root listener is cleared, so a listener from an earlier bind
        // of this recycled holder does not stay attached to the root.
        if(itemViewType.showViewMore) {
            binding.viewMore.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                onRootClick(itemViewType, it)
            }
        }else{
            // The view-more view is hidden here and made visible again in the branch above, so a
            // recycled holder shows it when needed.
            binding.viewMore.visibility = View.GONE
            binding.root.setOnClickListener(null)
        }
    }

    fun bindTitle(itemViewType: ViewMoreItemViewType) {
        // stringResId must be a valid string resource or getString throws.
        binding.titleTv.text = context.getString(itemViewType.stringResId)
    }

    companion object {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ViewMoreViewHolder {
            val binding = DataBindingUtil.inflate<TwoTextBinding5>(
                inflater, R.layout.item_view_more, viewGroup, false
            )
            return ViewMoreViewHolder(context, binding)
        }

        private fun onRootClick(view : ViewMoreItemViewType, v: View) {
            EventBus.getDefault().post(ViewMoreClickEvent(view))
        }
    }

}
