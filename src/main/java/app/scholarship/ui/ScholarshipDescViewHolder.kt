/*
 * Shows a section holding a vertical nested list of scholarship description entries.
 * Factory.inflate builds the holder from its layout, and bind then wires the inner list to the
 * holder's own adapter and submits the parent's entries.
 */
package app.scholarship.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ScholarshipDescAdapter
import app.scholarship.binding.WhyScholarshipBinding
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestDescParent
import com.dornerio.tbapp.scholarship_module.R

class ScholarshipDescViewHolder(private val binding: WhyScholarshipBinding)
    : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept for the holder's lifetime, so a recycled holder submits its new entries to the same
     * adapter.
     */
    private val adapter = ScholarshipDescAdapter()

    fun bind(scholarshipTestDesc: ScholarshipTestDescParent) {
        binding.whyScholarshipList.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.VERTICAL, false
        )
        binding.whyScholarshipList.adapter = adapter
        adapter.submitList(scholarshipTestDesc.scholarshipTestDesc)
    }

    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipDescViewHolder =
                DataBindingUtil.inflate<WhyScholarshipBinding>(
                        inflater, R.layout.why_scholarship_parent, viewGroup, false)
                        .let(::ScholarshipDescViewHolder)
    }

}
