/*
 * Shows the learner's progress against the share needed for the certification test: the percent
 * label, the text naming the required share, a guideline marking that threshold and the progress
 * bar.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ProgressGuideBaseBinding
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem

class SkillCoursesProgressViewHolder(
    val context: Context,
    val binding: ProgressGuideBaseBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(skillCoursesProgressItem: SkillCoursesProgressItem) {
        binding.titleLabel.text = "${skillCoursesProgressItem.currentProgress}%"
        binding.subtitleLabel.text =
            "Complete at least ${skillCoursesProgressItem.progressRequired} % to attempt the certification test"

        // The percent becomes a fraction: progressRequired 60 puts the guideline at 0.6 of the
        // parent.
        binding.guideline.setGuidelinePercent(skillCoursesProgressItem.progressRequired.toFloat() / 100)

        binding.progressBar.progress = skillCoursesProgressItem.currentProgress
    }

}
