/*
 * Fills the pass page heading from a PassPageTitle. Each private helper formats one line as markup
 * with <b> tags and passes it to TextBindingAdapters.setText. bind then sets the student images
 * and shows or hides a group. The view model is typed as the base ViewModel and may be null, so
 * the has-passes check applies only when a PassesViewModel is supplied.
 */
package app.passes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.GroupTextBinding
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import app.textbinding.TextBindingAdapters
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.PassPageTitle
import passes.PassesViewModel

class PassPageTitleViewHolder constructor(
    private val binding: GroupTextBinding,
    private val viewModel: ViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindActivePasses(heading: PassPageTitle) {
        val passCount = formatPassCount(heading.activeGlobalPasses.countInt)
        TextBindingAdapters.setText(
            binding.activePassUser.passText,
            "$passCount ${heading.activeGlobalPasses.title}"
        )
    }

    /**
     * A count of 250 becomes <b>250+</b>. A null count gives an empty string, so the line then
     * begins with a space before the title.
     */
    private fun formatPassCount(passCount: Int?) =
        passCount?.let { "<b>${it}+</b>" } ?: ""

    private fun bindExamCounts(heading: PassPageTitle) {
        // Only the text before the first space is kept, so an examCount of "120 Exams" yields
        // "120". A string with no spaces is kept whole.
        val count = heading.examCount.split(" ").get(0)
        TextBindingAdapters.setText(binding.examCounts, "• $count</b> Exams")
    }

    private fun bindTitleHeading() {

        TextBindingAdapters.setText(
            binding.titleHeadingTv,
            "<b>One Pass</b> to ace <b>All Exams</b>"
        )
    }


    private fun bindMockTests(heading: PassPageTitle) {
        TextBindingAdapters.setText(
            binding.mockTestCount,
            "• ${heading.mockTests.count} ${heading.mockTests.title}"
        )
    }

    private fun bindPypCount(heading: PassPageTitle) {
        TextBindingAdapters.setText(
            binding.pypCount,
            "• ${heading.pypCount.count} ${heading.pypCount.title}"
        )
    }

    fun bind(heading: PassPageTitle) {
        bindMockTests(heading)
        bindExamCounts(heading)
        bindPypCount(heading)
        bindActivePasses(heading)
        bindTitleHeading()

        binding.activePassUser.studentImages.setImages(heading.students)
        val selectedGoalId = AppPreferences.getSelectedGoalId()
        val intent_link = resolveUpgradeTarget(selectedGoalId)
        // The group is hidden once the user already holds passes.
        if (viewModel is PassesViewModel && viewModel.getHasPasses() == true) {
            binding.group.visibility = View.GONE
        } else {
            // This branch also runs for a null or non-PassesViewModel, and when getHasPasses
            // returns false or null.
            binding.group.visibility = View.VISIBLE

        }

    }

    /**
     * Returns null only when the goal id is non-empty and its offer timer has expired. Otherwise
     * hasActiveGlobalPass decides: true gives "upgrade_to_super" and false gives
     * "super_include_pass", and an empty goal id follows the same rule.
     */
    private fun resolveUpgradeTarget(goalId: String): String? {
        var result = if (goalId.isNotEmpty()) {

            if (PassOfferTimers.isExpired(goalId)) {

                null

            } else {
                if (AppPreferences.hasActiveGlobalPass()) "upgrade_to_super" else "super_include_pass"
            }
        } else {

            if (AppPreferences.hasActiveGlobalPass()) {
                "upgrade_to_super"
            } else {
                "super_include_pass"
            }
        }
        return result
    }

    companion object Factory {

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: ViewModel?,
        ): PassPageTitleViewHolder {

            val binding: GroupTextBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_pass_page_heading,
                    viewGroup,
                    false
                )
            return PassPageTitleViewHolder(binding, viewModel)
        }
    }
}
