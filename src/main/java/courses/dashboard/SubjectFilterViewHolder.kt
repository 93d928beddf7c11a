/*
 * Binds one subject filter chip. bind picks the text color, background and selected flag from
 * isSelected, then sets the name, ids and listener. The companion create inflates the chip layout
 * and builds the holder.
 */
package courses.dashboard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base.FilterListener
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import itembinding.SubjectFilterItemBinding

class SubjectFilterViewHolder(
    private val binding: SubjectFilterItemBinding,
    private val clickListener: FilterListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(subjectFilter: SubjectFilterItemViewType) {

        // Both branches set all three of color, background and selected, so a recycled chip never
        // keeps the look of the subject it showed before.
        if(subjectFilter.isSelected) {
            binding.subjectName.setTextColor(ContextCompat.getColor(binding.subjectName.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
            binding.root.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.subjectwise_subjectfilter_bg_7_pale_grey)
            binding.selected = true
        } else {
            binding.subjectName.setTextColor(Color.parseColor("#89959b"))
            binding.root.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.subjectwise_subjectfilter_bg_7)
            binding.selected = false
        }
        binding.subjectName.text = subjectFilter.subjectName
        binding.courseId = subjectFilter?.courseId
        binding.subjectId = subjectFilter?.subjectId
        binding.listener = clickListener
    }

    companion object {
        private val layoutRes = R.layout.subjectwise_subjectfilter_item

        fun create(
            inflater: LayoutInflater, parent: ViewGroup, viewModel: SelvoLiaScheduleViewModel
        ): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<SubjectFilterItemBinding>(inflater, getLayoutRes(), parent, false)
            // The schedule view model is passed where a FilterListener is required, so
            // SelvoLiaScheduleViewModel is a FilterListener and chip clicks reach it.
            return SubjectFilterViewHolder(binding, viewModel)
        }

        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

}
