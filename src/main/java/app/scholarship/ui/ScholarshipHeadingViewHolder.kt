/*
 * Creates a view holder for a static heading row inflated from scholarship_test_heading. bind does
 * nothing and the binding is not kept as a field, so the row shows only what the layout itself
 * defines.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.binding.ScholarshipHeadingBinding
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipHeadingViewHolder(
    binding: ScholarshipHeadingBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
    }

    companion object {
        /**
         * Inflates without attaching, leaving RecyclerView to add the view.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ScholarshipHeadingViewHolder {
            val binding: ScholarshipHeadingBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.scholarship_test_heading,
                    viewGroup,
                    false
                )
            return ScholarshipHeadingViewHolder(binding)
        }
    }
}
