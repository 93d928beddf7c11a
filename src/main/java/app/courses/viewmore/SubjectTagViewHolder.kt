/*
 * Renders a row of subject tags as chips in one chip group and lets a tap on a chip select that
 * subject. bindTags stores the tag list and view model, then rebuilds every chip, highlighting the
 * one whose subjectId equals viewModel.repoTitle. A tap goes through the shared tagClickListener
 * to onTagClicked. That method tells the view model about the new subject and this row's position,
 * then rebuilds the chips with the tapped tag highlighted. bindTags must run before any tap, since
 * onTagClicked reads the lateinit fields that bindTags sets.
 */
package app.courses.viewmore

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding5.ChipGroupBaseBinding
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTag
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.resource_module.R

class SubjectTagViewHolder(val binding: ChipGroupBaseBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * Inflates course_subject_tag without attaching it to the parent, because RecyclerView
         * attaches the holder's view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : SubjectTagViewHolder {
            val binding = DataBindingUtil.inflate<ChipGroupBaseBinding>(inflater, com.dornerio.tbapp.R.layout.course_subject_tag, viewGroup, false)

            return SubjectTagViewHolder(binding)
        }
    }

    /**
     * One listener instance serves all chips; the SubjectTag stored in each chip's tag tells which
     * subject was tapped.
     */
    private val tagClickListener = View.OnClickListener { view ->
        onTagClicked(view)
    }

    /**
     * Set by bindTags; reading either one before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subjectTagList: SubjectTagsList
    lateinit var viewModel: AllCoursesViewModel

    fun bindTags(subjectTag: SubjectTagsList, allCoursesViewModel: AllCoursesViewModel) {
        viewModel = allCoursesViewModel
        subjectTagList = subjectTag
        // Clears the chips of an earlier bind, since a recycled holder keeps its old children.
        binding.chipGroup.removeAllViews()
        val subjects = subjectTag.list
        subjects.forEach {
            val chip = createChip(it)
            chip.chipBackgroundColor = ContextCompat.getColorStateList(itemView.context, R.color.extra_light_grey)

            // Grey is set first and highlightChip overrides it. For example, with tags A, B and C
            // and repoTitle B, only chip B turns blue with white text.
            if (it.subjectId == viewModel.repoTitle) {
                highlightChip(chip)
            }
            binding.chipGroup.addView(chip)

        }
    }

    private fun onTagClicked(view: View) {
        val tag = view.tag as SubjectTag
        viewModel.requestUpdate(tag.subjectId)
        // The view model is notified before the chips are rebuilt, and the rebuild uses the list
        // stored by the last bindTags.
        viewModel.refreshPosition(adapterPosition)

        binding.chipGroup.removeAllViews()
        subjectTagList.list.forEach {
            val chip = createChip(it)
            if (it.subjectId == tag.subjectId) {
                highlightChip(chip)
            } else {
                chip.chipBackgroundColor = ContextCompat.getColorStateList(itemView.context, R.color.extra_light_grey)
            }

            binding.chipGroup.addView(chip)
        }
    }

    private fun highlightChip(chip: Chip) {
        chip.chipBackgroundColor = ContextCompat.getColorStateList(itemView.context, R.color.dodger_blue)
        chip.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.white))
    }

    private fun createChip(tag: SubjectTag): Chip {
        // Inflates course_subject_item with no parent, so ChipGroup.addView supplies default
        // layout params; the cast fails if that layout's root is not a Chip.
        val chip = (itemView.context?.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(com.dornerio.tbapp.R.layout.course_subject_item, null) as Chip

        chip.text = tag.subjectName
        // onTagClicked reads this tag back to learn the tapped subject.
        chip.tag = tag

        chip.setOnClickListener(tagClickListener)

        return chip
    }
}
