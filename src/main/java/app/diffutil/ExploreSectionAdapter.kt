/*
 * Shows a mixed explore list in which items of many unrelated model classes share one ListAdapter
 * of Any. A row's layout resource id serves as its view type. getItemViewType maps the item's
 * class to an id, onCreateViewHolder maps that id to a view holder, and onBindViewHolder casts the
 * item back according to the holder's class. The three mappings must stay in step, because a
 * mismatch surfaces as a ClassCastException or a NullPointerException. The live panel and category
 * rows receive one shared recycled view pool, and several holders also receive the view model.
 */
package app.diffutil

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.courses.viewmore.TestPassCouponViewHolder
import app.courses.viewmore.TestPassNoticeViewHolder
import app.courses.viewmore.TestPassViewHolder
import app.passes.HowItWorksViewHolder
import app.testpass.TestPassStartsFromViewHolder
import app.testseries.ui2.ExamCategoriesViewHolder
import app.testseries2.AttemptedTestCardViewHolder
import app.ui.enrolled.SectionTitleViewHolder as EnrolledSectionTitleViewHolder
import app.testseries.viewholder.PopularTestSeriesViewHolder
import app.testseries.viewholder.YourExamsTitleViewHolder as YourExamsSectionTitleViewHolder
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.HowItWorks
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesUniqueFeatures
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import com.dornerio.tbapp.referral.R
import livepanel2.LivePanelListViewHolder
import livepanel2.SectionTitleViewHolder as LivePanelSectionTitleViewHolder
import referral.ui.ReferralCardViewHolder
import testseries.explore.ui.SectionTitleViewHolder as ExploreSectionTitleViewHolder
import testseries.ui2.UniqueFeatureViewHolder
import ui.testseries2.TestSeriesListViewHolder

/**
 * ExploreItemDiffCallback compares old and new items whenever submitList is called. The context
 * and fragment manager are only handed to the view holders whose create methods take them.
 */
class ExploreSectionAdapter(
    private val context: Context,
    private val viewModel: TestSeriesExploreViewModel,
    private val fragmentManager: FragmentManager
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ExploreItemDiffCallback()) {

    /**
     * A single pool that lives as long as the adapter. Every LivePanelListViewHolder and
     * ExamCategoriesViewHolder bind receives this same instance rather than a new one per row.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * The choice depends on the item's runtime class, and the first matching is-branch wins.
     * EnrolledTests and LatestTestSeriesResponse both map to item_enrolled_tests_layout, so both
     * end up in a TestSeriesListViewHolder. Any other class gets 0. onCreateViewHolder has no
     * branch for 0, so its else yields null and the !! there throws. ReferralCardResponse uses the
     * referral module's R, and test_pass_starts_from_item uses the payment module's R. The other
     * ids come from com.dornerio.tbapp.R.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ReferralCardResponse -> R.layout.referral_card_layout
            is TestPassNoticeItem -> com.dornerio.tbapp.R.layout.test_pass_notice_item
            is TestSeriesExploreSectionTitle -> com.dornerio.tbapp.R.layout.item_test_series_section_title
            is EnrolledTests -> com.dornerio.tbapp.R.layout.item_enrolled_tests_layout
            is YourExamsSectionTitleViewAllViewType -> com.dornerio.tbapp.R.layout.item_your_exams_title
            is EnrolledExamsSectionTitleViewAllViewType -> com.dornerio.tbapp.R.layout.item_enrolled_exams_title
            is PopularTestSeries -> com.dornerio.tbapp.R.layout.item_your_exams
            is LivePanelSectionTitleViewType -> com.dornerio.tbapp.R.layout.item_live_test_section_heading
            is LivePanelWrapper -> com.dornerio.tbapp.R.layout.item_live_test_list_layout
            is TestCategoryResponse -> com.dornerio.tbapp.R.layout.item_exams_category_rv
            is TestPassStartsFrom -> com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
            is TBPass -> com.dornerio.tbapp.R.layout.test_pass_item
            is HowItWorks -> com.dornerio.tbapp.R.layout.passes_how_it_works_items
            is TestPassCouponItem -> com.dornerio.tbapp.R.layout.test_pass_coupon_item
            is ViewAttemptedTestCard -> com.dornerio.tbapp.R.layout.item_view_attempted_test_card
            is TestSeriesUniqueFeatures -> com.dornerio.tbapp.R.layout.item_test_series_unique_features
            is LatestTestSeriesResponse -> com.dornerio.tbapp.R.layout.item_enrolled_tests_layout
            else -> 0
        }
    }

    /**
     * The holder's class, not the view type, decides how the item is cast. Each branch assumes the
     * item at this position is the model its holder was created for, so an item of another class
     * throws ClassCastException at the as cast. TestSeriesListViewHolder gets the item uncast,
     * together with a callback that ignores both of its string arguments. A holder class with no
     * branch here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        when (holder) {
            is TestPassNoticeViewHolder -> holder.bind(null, currentItem as TestPassNoticeItem)
            is ExploreSectionTitleViewHolder -> holder.bind(currentItem as TestSeriesExploreSectionTitle)
            is TestSeriesListViewHolder -> holder.bindList(currentItem) { _: String, _: String -> }
            is YourExamsSectionTitleViewHolder -> holder.bind(currentItem as YourExamsSectionTitleViewAllViewType)
            is EnrolledSectionTitleViewHolder -> holder.bind(currentItem as EnrolledExamsSectionTitleViewAllViewType)
            is PopularTestSeriesViewHolder -> holder.bind(currentItem as PopularTestSeries, position)
            is LivePanelSectionTitleViewHolder -> holder.bind(currentItem as LivePanelSectionTitleViewType)
            is LivePanelListViewHolder -> holder.bind(currentItem as LivePanelWrapper, viewModel, recycledViewPool)
            is ExamCategoriesViewHolder -> holder.bindCategories(viewModel, currentItem as TestCategoryResponse, recycledViewPool)
            is TestPassStartsFromViewHolder -> {
                // Before binding, the pass inside the item is tagged with the item type
                // allTestSeriesPage and an empty id. The tags are written onto the object held in
                // the adapter's current list, so they stay on it for later binds and diffs.
                if (currentItem is TestPassStartsFrom) {
                    currentItem.tbPass.itemType = "allTestSeriesPage"
                    currentItem.tbPass.itemId = ""
                }

                // The is-check above only controls the tagging, while this cast is unconditional.
                // Both the first argument and the last argument are fixed for every row of this
                // page.
                holder.bind(null, currentItem as TestPassStartsFrom, "")
            }
            is TestPassViewHolder -> {
                (currentItem as? TBPass)?.itemType = "allTestSeriesPage"
                (currentItem as? TBPass)?.itemId = ""

                // This applies the same tagging as the starts-from branch, but directly on the
                // TBPass through safe casts, so a different item class skips the tagging. The bind
                // that follows still uses a hard cast.
                holder.bind(null, currentItem as TBPass, "")
            }
            is HowItWorksViewHolder -> holder.bind(currentItem as HowItWorks)
            is TestPassCouponViewHolder -> holder.bind(viewModel, currentItem as TestPassCouponItem)
            is AttemptedTestCardViewHolder -> holder.bind(currentItem as ViewAttemptedTestCard)
            is UniqueFeatureViewHolder -> holder.bind(currentItem as TestSeriesUniqueFeatures)
            is ReferralCardViewHolder -> holder.bind(currentItem as ReferralCardResponse)
        }
    }

    /**
     * Views are inflated with the parent's context. Holders that also take a context receive the
     * adapter's context. Each branch must match one id that getItemViewType returns. An id with no
     * branch falls to the else, which returns null, and the !! turns that into a
     * NullPointerException instead of returning a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            com.dornerio.tbapp.R.layout.test_pass_notice_item ->
                TestPassNoticeViewHolder.create(context, layoutInflater, parent, fragmentManager)
            com.dornerio.tbapp.R.layout.item_test_series_section_title ->
                ExploreSectionTitleViewHolder.create(parent.context, layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_enrolled_tests_layout ->
                TestSeriesListViewHolder.create(layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_your_exams_title ->
                YourExamsSectionTitleViewHolder.create(layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_your_exams ->
                PopularTestSeriesViewHolder.create(layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_enrolled_exams_title ->
                EnrolledSectionTitleViewHolder.create(layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_live_test_section_heading ->
                LivePanelSectionTitleViewHolder.create(layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_live_test_list_layout ->
                LivePanelListViewHolder.create(layoutInflater, parent)
            // This layout comes from the payment module's R class, while most others come from
            // com.dornerio.tbapp.R.
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item ->
                TestPassStartsFromViewHolder.create(context, layoutInflater, parent, fragmentManager)
            com.dornerio.tbapp.R.layout.test_pass_item ->
                TestPassViewHolder.create(context, layoutInflater, parent)
            com.dornerio.tbapp.R.layout.item_exams_category_rv ->
                ExamCategoriesViewHolder.create(layoutInflater, parent)
            com.dornerio.tbapp.R.layout.passes_how_it_works_items ->
                HowItWorksViewHolder.create(context, layoutInflater, parent)
            com.dornerio.tbapp.R.layout.test_pass_coupon_item ->
                TestPassCouponViewHolder.create(layoutInflater, parent)
            // The false argument is fixed for every attempted-test card created by this adapter.
            com.dornerio.tbapp.R.layout.item_view_attempted_test_card ->
                AttemptedTestCardViewHolder.create(layoutInflater, parent, false)
            com.dornerio.tbapp.R.layout.item_test_series_unique_features ->
                UniqueFeatureViewHolder.create(context, layoutInflater, parent)
            // Here R is the referral module's R class imported at the top, not
            // com.dornerio.tbapp.R. The same id must be used in getItemViewType and in
            // ExamSectionItemDecoration.
            R.layout.referral_card_layout ->
                ReferralCardViewHolder.create(layoutInflater, parent, "testSeries")
            else -> null
        }!!
    }
}
