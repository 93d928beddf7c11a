/*
 * Drives the previous-year-paper dashboard list, which mixes search, section titles, targets, test
 * pass, referral, category and upload cards in one ListAdapter. getItemViewType turns each item's
 * runtime type into a layout resource id. onCreateViewHolder maps that same id back to a holder
 * class, and onBindViewHolder picks the bind call by holder class and casts the item to match. The
 * three mappings must stay in step: a new item type needs a layout id, a holder factory and a bind
 * branch. Lists are compared with DashboardDiffCallback, and viewModel and fragmentManager are
 * passed on to some holder factories.
 */
package app.pyp.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.SectionTitleViewHolder
import app.home.PreviousYearPaperViewModel
import app.home.TrendingExamViewHolder
import app.targets.ui.StudentTargetsViewHolder
import app.testpass.TestPassStartsFromViewHolder
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R
import pyp.categories.ui.GroupedTargetsViewHolder
import pyp.categories.ui.SuperGroupContainerViewHolder
import pyp.search.SearchQueryViewHolder
import referral.ui.ReferralCardViewHolder

class PypDashboardAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(DashboardDiffCallback()) {
    /**
     * Made public so that DashboardItemDecoration can read the item behind a child view.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout ids double as view types, and onCreateViewHolder matches them one for one.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return when (item) {
            is SearchQuery -> {
                R.layout.onboarding_search_item
            }
            is SectionTitleViewType2 -> {
                R.layout.exam_item_section_title
            }
            is StudentTargetsResponse -> {
                R.layout.students_target_horizontal_holder
            }
            is TestPassStartsFrom -> {
                com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
            }
            is ReferralCardResponse -> {
                com.dornerio.tbapp.referral.R.layout.referral_card_layout
            }
            is TargetSuperGroupResponse -> {
                R.layout.new_exam_categories_design
            }
            is SuperGroupTargets_PyPResponse -> {
                R.layout.new_examcategories_grouped_targets_design
            }
            is Target -> {
                R.layout.layout_pyp_trending_exams_item
            }
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                R.layout.item_pyp_individual_target_cards
            }
            is PreviousYearPaperUploadViewType -> {
                // Upload cards have no branch in DashboardDiffCallback, so on each submitted list
                // the old upload row is removed and a new one inserted. DashboardItemDecoration
                // also gives them no offsets.
                com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card
            }
            else ->{
               // Any other item type gets 0, which no branch of onCreateViewHolder matches, so
               // creating its holder ends with the !! throwing a NullPointerException.
               0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder class; each cast holds because each holder is created only for the
        // view type of its own item type.
        when (holder) {
            is SearchQueryViewHolder -> {
                holder.bind(item as SearchQuery)
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as SectionTitleViewType2)
            }
            is StudentTargetsViewHolder -> {
                holder.bind(item as StudentTargetsResponse)
            }
            is TestPassStartsFromViewHolder -> {
                // The pass fields are written on the item object itself before binding, so the
                // change stays on the list entry afterwards.
                if (item is TestPassStartsFrom) {
                    item.tbPass.itemType = "pyp"
                    item.tbPass.itemId = ""
                }
                // This cast throws if item is not a TestPassStartsFrom, so the check above guards
                // only the field writes.
                holder.bind(null, testPassStartsFrom =item as TestPassStartsFrom, module = "PYP")
            }
            is ReferralCardViewHolder -> {
                holder.bind(item as ReferralCardResponse)
            }
            is PypUploadViewHolder -> {
                // Passing true selects the vertical margins in PypUploadViewHolder.bind.
                holder.bind(item as PreviousYearPaperUploadViewType, true)
            }
            is SuperGroupContainerViewHolder -> {
                holder.bind(item as TargetSuperGroupResponse)
            }
            is GroupedTargetsViewHolder -> {
                holder.bind(item as SuperGroupTargets_PyPResponse)
            }
            is TrendingExamViewHolder -> {
                holder.bind(item as Target)
            }
            is YearWiseTestViewHolder ->{
                holder.bind(item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, 0, lifecycle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder = when (viewType) {
            R.layout.onboarding_search_item -> {
                SearchQueryViewHolder.create(parent.context, inflater, parent)
            }
            R.layout.students_target_horizontal_holder -> {
                StudentTargetsViewHolder.create(parent.context, inflater, parent)
            }
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> {
                TestPassStartsFromViewHolder.create(parent.context, inflater, parent,fragmentManager)
            }
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> {
                ReferralCardViewHolder.create(inflater, parent, "pypDashboard")
            }
            R.layout.exam_item_section_title -> {
                SectionTitleViewHolder.create(parent.context, inflater, parent)
            }
            R.layout.new_exam_categories_design -> {
                SuperGroupContainerViewHolder.create(parent.context, inflater, parent,viewModel)
            }
            R.layout.new_examcategories_grouped_targets_design -> {
                GroupedTargetsViewHolder.create(parent.context, inflater, parent,viewModel)
            }
            R.layout.layout_pyp_trending_exams_item -> {
                TrendingExamViewHolder.create(parent.context, inflater, parent)
            }
            R.layout.item_pyp_individual_target_cards -> {
                YearWiseTestViewHolder.createViewHolder(parent.context, inflater, parent,viewModel)
            }
            com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card -> {
                PypUploadViewHolder.create(parent.context, inflater, parent,viewModel)
            }
            else -> null
        }

        // Non-null only when viewType matched a branch above; see getItemViewType for the 0 case.
        return viewHolder!!
    }
}
