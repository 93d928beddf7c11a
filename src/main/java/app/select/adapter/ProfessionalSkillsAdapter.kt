/*
 * Shows professional-skill rows, one ProfessionalSkillsHorizontalViewHolder each, built with the
 * FragmentManager and fromScreen. ProfessionalSkillsDiffCallback compares submitted lists by
 * equality.
 */
package app.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.ProfessionalSkillsHorizontalViewHolder
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.FeatureDetails

class ProfessionalSkillsAdapter(
    private val fm: FragmentManager,
    private val fromScreen: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ProfessionalSkillsDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The view type is the holder's layout id for FeatureDetails items and 0 for anything
        // else. It has no effect on which holder is created.
        return when (getItem(position)) {
            is FeatureDetails -> {
                ProfessionalSkillsHorizontalViewHolder.getLayoutId()
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder and item casts are unchecked, so every item must be a
        // TbSelectProfessionalSkills or binding throws ClassCastException.
        val result = getItem(position)
        (holder as ProfessionalSkillsHorizontalViewHolder).bind(result as TbSelectProfessionalSkills)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflator = LayoutInflater.from(parent.context)
        return ProfessionalSkillsHorizontalViewHolder.create(layoutInflator,parent,fm,fromScreen)
    }
}
