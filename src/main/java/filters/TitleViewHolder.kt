/*
 * Binds one FilterData to a chip. The label shows the title with its count, and the background and
 * text color follow the item's selected flag and the app theme. A click on an unselected chip
 * marks the item selected, passes it to the view model's putFilter and publishes it on
 * filterUpdates for observers.
 */
package filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ContainerTextBinding
import app.goalstate.AppPreferences
import app.practice.adapter.ReattemptPracticeViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.FilterData

/**
 * Selectable filter chip showing a filter title and its count.
 * Created through its companion object instead of directly.
 */
class TitleViewHolder(
    private val binding: ContainerTextBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only selects: a chip that is already selected ignores clicks. The view is not restyled here,
     * so the new look appears once the item is bound again.
     */
    private fun onItemClick(
        filterData: FilterData,
        viewModel: ReattemptPracticeViewModel,
        view: View
    ) {
        if (!filterData.isSelected) {
            // The flag is set on the shared item object before it is published, so observers of
            // filterUpdates already see it as selected.
            filterData.isSelected = true
            viewModel.putFilter(filterData)
            viewModel.filterUpdates.value = filterData
        }
    }

    private fun bindClick(viewModel: ReattemptPracticeViewModel, data: FilterData) {
        // Set again on each bind so that a recycled view's listener points at its current item.
        itemView.setOnClickListener {
            onItemClick(data, viewModel, it)
        }
    }

    private fun bindState(data: FilterData) {
        // For example, a title of Topic with a count of 3 gives the label Topic (3).
        binding.label.text = "${data.title} (${data.count})"
        if (data.isSelected) {
            binding.root.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_dodger_blue_14dp)
            binding.label.setTextColor(ContextCompat.getColorStateList(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
        } else {
            // Both branches set the background and the text color, so a recycled view never keeps
            // an earlier item's style. A theme value of 1 picks the dark-mode background.
            if (AppPreferences.getTheme() == 1)
                binding.root.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_light_grey_rounded_14dp_dark_mode)
            else
                binding.root.background = ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_light_grey_rounded_14dp_light_mode)
            binding.label.setTextColor(ContextCompat.getColorStateList(itemView.context, com.dornerio.tbapp.resource_module.R.color.blue_grey))
        }
    }

    /**
     * Function that binds data to view
     */
    fun bind(
        viewModel: ReattemptPracticeViewModel,
        filterData: FilterData
    ) {
        bindState(filterData)
        bindClick(viewModel, filterData)
    }

    /**
     * We'll use a companion Factory to create the class, by passing an inflater
     * Factory only handles ViewHolder creation
     */
    companion object Factory {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_filter_title

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): TitleViewHolder {
            return TitleViewHolder(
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
