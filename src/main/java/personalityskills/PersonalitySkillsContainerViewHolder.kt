/*
 * Fills a test analysis card's container with one inflated row per personality skill. Each bind
 * throws away the old rows and builds new ones from the data's list.
 */
package personalityskills

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.test.R
import databinding.ItemTestAnalysis2PersonalityTestBinding

/**
 * The personality skills card of a test analysis: one row per skill, in the listed order, with
 * the skill's title, its level (High, Medium or Low) and its description.
 */
class PersonalitySkillsContainerViewHolder(
    private val binding: ItemTestAnalysis2PersonalityTestBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_test_analysis2_personality_test

        fun create(inflater: LayoutInflater, parent: ViewGroup): PersonalitySkillsContainerViewHolder =
            PersonalitySkillsContainerViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            )
    }

    fun bind(data: PersonalitySkillData) {
        val container = binding.root.findViewById<LinearLayout>(R.id.container)
        // A recycled holder still carries the previous item's rows, so without this the rows of
        // earlier skills would pile up.
        container.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        // Rows follow the order of listOfItems; an empty list leaves the card with no rows.
        for (skill in data.listOfItems) {
            // Passing container with attachToRoot false gives the row the container's layout
            // params; the row is added explicitly below.
            val row = inflater.inflate(R.layout.item_test_analysis2_personality_test_skill_item, container, false)
            // A null title, level or description shows as empty text.
            row.findViewById<TextView>(R.id.title_tv).text = skill.skillTitle ?: ""
            row.findViewById<TextView>(R.id.subtitle_tv).text = skill.progress ?: ""
            row.findViewById<TextView>(R.id.description_tv).text = skill.skillDescription ?: ""
            container.addView(row)
        }
    }
}
