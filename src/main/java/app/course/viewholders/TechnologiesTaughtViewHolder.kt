/*
 * Row holder for a horizontal strip of technology cards. The factory inflates
 * skill_academy_cutting_edge_tech_layout through data binding. bind wires cuttingEdgeTechRv to the
 * holder's CourseDetailsAdapter and submits the course's details list.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CuttingEdgeTechBinding
import app.course.adapters.CourseDetailsAdapter
import com.dornerio.tbapp.models.course.TechnologiesTaught
import com.dornerio.tbapp.select.R

/**
 * Horizontal strip of the technologies a skill course teaches, one card each.
 */
class TechnologiesTaughtViewHolder(
    private val binding: CuttingEdgeTechBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once with the holder from the root's context, so every bind reuses the same adapter.
     */
    private val adapter = CourseDetailsAdapter(binding.root.context)

    fun bind(technologiesTaught: TechnologiesTaught) {
        // Unlike FeatureImagesViewHolder, the layout manager and adapter are set on every bind. A
        // fresh LinearLayoutManager starts at the first card, so each rebind resets the strip's
        // scroll position.
        binding.cuttingEdgeTechRv.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.cuttingEdgeTechRv.adapter = adapter
        // The details list goes to the adapter created with this holder.
        adapter.submitList(technologiesTaught.details)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TechnologiesTaughtViewHolder {
            val binding = DataBindingUtil.inflate<CuttingEdgeTechBinding>(
                inflater,
                R.layout.skill_academy_cutting_edge_tech_layout,
                parent,
                false
            )
            return TechnologiesTaughtViewHolder(binding)
        }
    }
}
