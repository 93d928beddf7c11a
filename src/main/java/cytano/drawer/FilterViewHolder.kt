/*
 * Fills one filter row: its title, an icon chosen from the title, and the checkbox state from
 * FilterData.isSelected. Tapping the row flips the checkbox, copies the new state into
 * FilterData.isSelected, and adds or removes the filter in the shared view model's filterDataMap,
 * keyed by questionState. Because the FilterData object itself is changed, the state stays with
 * the item when its row is recycled and bound again.
 */
package cytano.drawer

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.viewmodel.CytaNoSharedViewModel
import app.databinding5.CheckBoxBinding
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.resource_module.R

class FilterViewHolder(context: Context, private val binding: CheckBoxBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        viewModel: CytaNoSharedViewModel,
        filter: FilterData
    ) {
        bindTitleAndIcon(filter)
        // Set on every bind so a recycled view does not keep the tick of the filter it showed
        // before.
        binding.checkBox.isChecked = filter.isSelected
        // The listener is replaced on every bind so that a tap always acts on the filter this row
        // now shows.
        itemView.setOnClickListener {
            onItemClicked(this,filter,viewModel,it)
        }
    }

    private fun onItemClicked(
        vh: FilterViewHolder,
        filter: FilterData,
        sharedViewModel: CytaNoSharedViewModel,
        it: View?
    )
    {
        // The checkbox flips first and its new value is then copied, so the view and
        // FilterData.isSelected always match after a tap.
        vh.binding.checkBox.isChecked = !vh.binding.checkBox.isChecked
        filter.isSelected = vh.binding.checkBox.isChecked
        // Map membership is toggled by questionState, apart from the checkbox.
        if(sharedViewModel.filterDataMap.containsKey(filter.questionState)) {
            sharedViewModel.filterDataMap.remove(filter.questionState)
        }else{
            sharedViewModel.filterDataMap.put(filter.questionState, filter)
        }
    }

    private fun bindTitleAndIcon(
        filter: FilterData
    ) {
        binding.labelText.text = filter.title
        binding.iconView.apply {
            // iconView is treated as an ImageView, so a different view type would throw here.
            this as ImageView
            // The title is compared with localized string resources at run time, so matching
            // follows the current locale; a title that matches none leaves the current drawable in
            // place, which may belong to a recycled row.
            when (filter.title) {
                resources.getString(R.string.saved) -> {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_bookmark_vault_blue
                        )
                    )
                }
                resources.getString(R.string.unattempted) -> {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_grey_rounded_button
                        )
                    )
                }
                resources.getString(R.string.incorrect) -> {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_round_corner_red
                        )
                    )
                }
                resources.getString(R.string.partially_correct) -> {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_round_corner_yellow
                        )
                    )
                }
                resources.getString(R.string.correct) -> {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.bg_round_corner_green
                        )
                    )
                }
                else -> {
                }
            }

        }
    }
}
