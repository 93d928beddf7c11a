/*
 * Shows a section title and a chip group with one chip per skill string. bind resolves the title
 * from a string resource id, then rebuilds the chips on every call. A null or empty list hides the
 * group entirely. Each chip is inflated on its own from a chip layout, with the skill as both its
 * text and its tag.
 */
package app.select.holders

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LearnSkillBaseBinding
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.select.R
import util.DimensionUtil as DimensionUtils

class CourseWhatIsCoveredViewHolder(private val binding: LearnSkillBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CourseWhatIsCoveredTitleItem) {
        binding.titleTv.text = binding.root.context.getString(item.title)
        showLearnSkills(item.learnSkill)
    }

    private fun showLearnSkills(skills: List<String>?) {
        // Old chips are cleared first. Without this, rebinding a recycled holder would append new
        // chips after the previous item's chips.
        binding.skillChipGroup.removeAllViews()
        if (skills.isNullOrEmpty()) {
            binding.skillChipGroup.visibility = View.GONE
        } else {
            binding.skillChipGroup.visibility = View.VISIBLE
            for (skill in skills) {
                val chip = createChip(skill)
                binding.skillChipGroup.addView(chip)
            }
            // With more than 4 chips the group is capped at 100dp. Otherwise the height wraps its
            // content, so a recycled holder with 4 or fewer chips does not keep 100dp.
            if (skills.size > 4) {
                val height = DimensionUtils.dpToPx(100)
                Log.d("HEIGHT", ": $height in px")
                binding.skillChipGroup.layoutParams.height = height
            } else {
                binding.skillChipGroup.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun createChip(skill: String): Chip {
        // The chip is inflated with no parent, so its XML layout_ attributes are not applied.
        // ChipGroup.addView then gives it default layout params.
        val inflater = itemView.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val chip: Chip = inflater.inflate(R.layout.item_learn_skill_chip, null) as Chip
        chip.text = skill
        // The tag carries the same skill string, so code holding the chip can identify its skill.
        chip.tag = skill
        return chip
    }

    companion object {

        @LayoutRes
        val layoutId: Int = R.layout.item_skill_course_what_is_covered_title

        /**
         * attachToRoot is false because the RecyclerView adds the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseWhatIsCoveredViewHolder = CourseWhatIsCoveredViewHolder(
                DataBindingUtil.inflate(
                        inflater,
                        layoutId,
                        viewGroup,
                        false
                ) as LearnSkillBaseBinding
        )
    }
}
