/*
 * Shows one subheading row in a scholarship test list. create inflates the subheading layout
 * without attaching it to the parent, and bind writes the heading's title into its text view.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.binding.TbSelectScholarshipTestSubheadingBinding
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipTestHeadingViewHolder2(
    private val binding: TbSelectScholarshipTestSubheadingBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) = ScholarshipTestHeadingViewHolder2(
            DataBindingUtil.inflate(inflater, R.layout.tb_select_scholarship_test_subheading, viewGroup, false)
        )
    }

    /**
     * Only the title is used, and each bind replaces the text left by the row this holder showed
     * before.
     */
    fun bind(result: ScholarshipTestHeading) {
        binding.subheadingTv.text = result.title
    }
}
