/*
 * Shows one subsection row: its title, plus a blue color and tick when it is the selected one.
 * create inflates the layout whose id also serves as the view type. bind resets the row before
 * applying the selection and the click handler.
 */
package test.section

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SubsectionBindingBase
import app.image.setDebouncedClickListener
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.test.R

/**
 * a single subsection viewholder
 */
class SubsectionViewHolder(private val binding: SubsectionBindingBase) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These are read from the freshly inflated layout before any bind changes them, so they hold
     * the layout's own color and tick visibility.
     */
    private val defaultTextColors = binding.subsectionInfoTv.textColors
    private val defaultTickVisibility = binding.tickIv.visibility

    fun bind(subsection: Subsection, selectedSSSNo: Int, clickListener: SubsectionSelectListener) {
        binding.subsectionInfoTv.text = subsection.title
        binding.subsectionInfoTv.setTextColor(defaultTextColors)
        binding.tickIv.visibility = defaultTickVisibility

        subsection.sSSNo?.let {
            // The color and tick are restored above, so a recycled row does not keep the highlight
            // of an earlier item.
            if (it == selectedSSSNo) {
                // Example: with selectedSSSNo 3, a row whose sSSNo is 3 turns blue with a tick. A
                // row with sSSNo 2 keeps the defaults, and a row with a null sSSNo is never
                // highlighted.
                binding.subsectionInfoTv.setTextColor(
                    ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue)
                )
                binding.tickIv.visibility = View.VISIBLE
            }
        }

        // The listener is set on every bind, so a tap reports the subsection currently bound to
        // this holder.
        binding.chooseSubSection.setDebouncedClickListener {
            clickListener.onSubsectionSelected(subsection)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubsectionViewHolder {
            val binding = DataBindingUtil.inflate<SubsectionBindingBase>(
                inflater,
                getViewType(),
                viewGroup,
                false
            )
            return SubsectionViewHolder(binding)
        }

        /**
         * Returns a layout resource id, which the adapter also uses as the view type.
         */
        fun getViewType(): Int = R.layout.item_choose_section_item
    }
}
