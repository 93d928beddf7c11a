package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextBaseBinding
import app.practice.adapter.ReattemptPracticeViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.FilterData

/**
 * Header card of the filter list, showing the filter selection icon and a title.
 * Created through its companion object instead of directly.
 */
class CardViewHolder(
    private val binding: ImageTextBaseBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The icon reflects the ViewModel's overall selection state, not this card's own data, so it
     * must be rebound whenever any filter selection changes.
     */
    private fun bindSelectionIcon(viewModel: ReattemptPracticeViewModel) {
        if (!viewModel.hasSelectedFilter()) {
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_filter_unselected_blue
                )
            )
        } else {
            binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_filter_selected_blue
                )
            )
        }
    }

    private fun bindTitle(data: FilterData) {
        binding.label.text = data.title
    }

    /**
     * Function that binds data to view
     */
    fun bind(
        viewModel: ReattemptPracticeViewModel,
        filterData: FilterData
    ) {
        // Both parts are set on every bind because holders are recycled and would otherwise keep
        // the previous item's icon or title.
        bindSelectionIcon(viewModel)
        bindTitle(filterData)
    }

    /**
     * We'll use a companion Factory to create the class, by passing an inflater
     * Factory only handles ViewHolder creation
     */
    companion object Factory {

        /**
         * This id is also the view type that FilterAdapter returns for HEAD items, so it must stay
         * distinct from the other holders' layout ids.
         */
        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_filter_card

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): CardViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return CardViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                ),
                fragmentManager
            )
        }
    }
}
