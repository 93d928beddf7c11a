/*
 * Binds one drawer section header: its title, progress bar, saved count, correct, incorrect,
 * unattempted and partial counts, and an arrow that shows whether the section is open. A tap
 * toggles the section. The new open state goes to both view models, which filter the drawer.
 */
package app.solutions.navdrawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.test.R
import app.databinding4.ResultRowBaseBinding
import app.solutions.TestSolutionSharedViewModel
import app.zentano.ReAttemptQuestionsSharedViewModel

class SectionItemViewHolder(
    private val binding: ResultRowBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SectionItemViewHolder {
            val binding = DataBindingUtil.inflate<ResultRowBaseBinding>(
                inflater,
                R.layout.item_nav_drawer_section,
                viewGroup,
                false
            )
            return SectionItemViewHolder(binding)
        }
    }

    fun bind(
        navDrawerSectionItem: TestSolutionNavDrawerSectionItem,
        viewModel: ReAttemptQuestionsSharedViewModel,
        testSolutionSharedViewModel: TestSolutionSharedViewModel
    ) {
        binding.rowFooter.text = navDrawerSectionItem.sectionTitle
        binding.rowProgress.progress = navDrawerSectionItem.totalSectionProgress

        // A null partial count hides the whole row layout; the other branch makes it visible
        // again, so a recycled row is shown.
        if (navDrawerSectionItem.partialCorrectCount == null) {
            binding.rowLayout.visibility = View.GONE
        } else {
            binding.rowLayout.visibility = View.VISIBLE
            binding.rowDetail.text = (navDrawerSectionItem.partialCorrectCount ?: 0).toString()
        }
        // A null correct, incorrect or unattempted count is shown as "0". For example, a null
        // correctCount makes rowValue read "0". The saved count is shown as it is.
        binding.rowTitle.text = navDrawerSectionItem.savedCount.toString()
        binding.rowValue.text = (navDrawerSectionItem.correctCount ?: 0).toString()
        binding.rowSubtitle.text = (navDrawerSectionItem.incorrectCount ?: 0).toString()
        binding.rowLabel.text = (navDrawerSectionItem.unattemptedCount ?: 0).toString()
        // The arrow is flipped 180 degrees while the section is open and reset to 0 otherwise, so
        // recycled rows do not keep an old rotation.
        if (navDrawerSectionItem.isOpened) {
            binding.rowIcon.rotation = 180f
        } else {
            binding.rowIcon.rotation = 0f
        }
        // The flag passed is the opposite of isOpened as it was at bind time. Tapping an open
        // section sends false to both filters, and tapping a closed one sends true.
        binding.root.setOnClickListener {
            if (navDrawerSectionItem.isOpened) {
                viewModel.filterBySection(navDrawerSectionItem, false)
                testSolutionSharedViewModel.filterNavDrawer(navDrawerSectionItem, false)
            } else {
                viewModel.filterBySection(navDrawerSectionItem, true)
                testSolutionSharedViewModel.filterNavDrawer(navDrawerSectionItem, true)
            }
        }
    }
}
