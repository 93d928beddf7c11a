/*
 * Creates a view holder for the heading row inflated from tb_select_scholarship_test_heading. The
 * binding is passed only to the superclass and never stored. bind ignores its
 * TbSelectScholarshipTestHeading argument, so every instance shows just the layout's own content.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.binding.ScholarshipTestHeadingBinding
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipTestHeadingViewHolder(
    binding: ScholarshipTestHeadingBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(sc: TbSelectScholarshipTestHeading) {
    }

    companion object {
        /**
         * Inflates without attaching to viewGroup, as RecyclerView attaches item views itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ScholarshipTestHeadingViewHolder {
            val binding: ScholarshipTestHeadingBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.tb_select_scholarship_test_heading,
                    viewGroup,
                    false
                )
            return ScholarshipTestHeadingViewHolder(binding)
        }
    }
}
