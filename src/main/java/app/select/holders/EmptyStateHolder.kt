/*
 * Holds the empty-state row of the select list. The companion Factory inflates its layout through
 * data binding without attaching it to the parent, and hands the view model to the constructor.
 * bind sets nothing, so the row shows only what the layout itself defines.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.EmptyStateBinding
import select.viewmodels.TestBookSelectViewModel as SelectViewModel
import com.dornerio.tbapp.select.R

class EmptyStateHolder(
    binding: EmptyStateBinding,
    viewModel: SelectViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_tbselect_empty_state

        val layoutId: Int
            get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: SelectViewModel
        ): EmptyStateHolder = EmptyStateHolder(
            DataBindingUtil.inflate(
                inflater,
                layoutId,
                parent,
                false
            ),
            viewModel
        )
    }

    /**
     * Takes no item, since nothing in this row changes per position.
     */
    fun bind() {

    }
}
