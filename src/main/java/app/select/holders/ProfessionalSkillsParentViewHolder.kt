/*
 * Hosts a horizontal nested list of professional skills inside a single parent row. Each holder
 * creates one ProfessionalSkillsAdapter from its fragmentManager and fromScreen and keeps it
 * across binds. bind sets a horizontal layout manager, attaches the adapter and submits the row's
 * skill list.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerListBinding
import app.select.adapter.ProfessionalSkillsAdapter
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.select.R

class ProfessionalSkillsParentViewHolder(
        private val binding: RecyclerListBinding,
        private val fragmentManager: FragmentManager,
        private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is created once per holder, so rebinding reuses it and only swaps its list.
     */
    private val adapter = ProfessionalSkillsAdapter(fragmentManager, fromScreen)

    fun bind(skillsData: TBSelectProfessionalSkillsData) {
        // A new horizontal LinearLayoutManager is set on every bind, with no reverse layout.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Replaces the nested adapter's list with this row's skills.
        adapter.submitList(skillsData.data as List<Any>)
    }

    companion object {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_tbselect_professional_skills_parent

        /**
         * attachToRoot is false because the RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, fromScreen: String): ProfessionalSkillsParentViewHolder {
            val itemBinding = DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
            ) as RecyclerListBinding
            return ProfessionalSkillsParentViewHolder(itemBinding, fragmentManager, fromScreen)
        }
    }
}
