package app.ui.states

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.ShimmerBinding
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.common.loading.ListLoadingState

/**
 * A list item that represents loading state in lists
 * Used by ListLoadingState object
 */
class LoadingStateViewHolder(binding: ShimmerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The item is ignored; every loading row looks the same, so there is nothing to reset on
     * reuse.
     */
    fun bind(item: ListLoadingState) {
        // Nothing to bind for the loading state.
        return
    }

    companion object {
        val layoutRes = R.layout.item_loading_state
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LoadingStateViewHolder {
            // Inflated detached from the parent, since RecyclerView attaches the returned view
            // itself.
            val binding: ShimmerBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return LoadingStateViewHolder(binding)
        }
    }
}
