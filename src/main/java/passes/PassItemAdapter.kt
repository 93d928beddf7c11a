/*
 * Shows a RecyclerView list of mixed pass-page content, where each item's class picks a layout
 * resource and that layout picks a view holder. getItemViewType turns an item into a layout id.
 * onCreateViewHolder turns that id into a holder built with the adapter's context, view models and
 * fragment manager. onBindViewHolder then gives the item at a position to that holder, choosing by
 * the holder's class. All three must agree on which item class, layout id and holder belong
 * together, because onBindViewHolder casts the item on the strength of that pairing; list changes
 * go through ListAdapter, which diffs submitted lists with PassItemDiffCallback.
 */
package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.vars.EmptyItemViewHolder
import app.seldatix.ValneTroViewHolder
import app.courses.viewmore.TestPassNoticeViewHolder
import app.courses.viewmore.TestPassViewHolder
import app.passes.MustHavePassViewHolder
import app.passes.PassAdvanceExperienceViewHolder
import app.passes.PassCouponViewHolder
import app.passes.PassFaqViewHolder
import app.passes.PassGroupViewHolder
import app.passes.PassHeadingViewHolder
import passes.PassHeadingViewHolder as PassTitleHeadingHolder
import passes.PassTitleCenterHeadingViewHolder as PassTitleCenterHeadingHolder
import app.passes.PassPageTitleViewHolder
import app.passes.PassSuperPitchViewHolder
import app.passes.PassTitleViewHolder
import app.passes.HowItWorksViewHolder
import app.passes.WhatsIncludedViewHolder
import app.passes.WhatsIncludedViewHolder2
import app.pass.sheet.CouponViewHolder
import app.pass.sheet.CtaViewHolder
import app.pass.sheet.TbPassBottomSheetViewModel
import app.testpass.PassItemViewHolder
import app.testpass.TestPassStartsFromViewHolder
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.ZalnoTo
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbpass.PassSuperPitchHeading
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.ui.R
import coupon3.DynamicCouponViewModelV2 as DynamicCouponViewModel
import coupons.DynamicCouponListViewHolder
import referral.ui.ReferralStripViewHolder

/**
 * Items are typed as Any, so any object can be submitted; an object of a class not listed in
 * getItemViewType gets view type 0 and an empty holder. The constructor's dependencies are shared
 * by every holder that receives them: viewModel reaches holders both at creation and at bind time,
 * tbPassBottomSheetViewModel only at creation, and dynamicCouponViewModelV2 only at bind time.
 */
class PassItemAdapter(
    private var context : Context,
    private var viewModel: PassesViewModel,
    private val tbPassBottomSheetViewModel: TbPassBottomSheetViewModel,
    private val dynamicCouponViewModelV2: DynamicCouponViewModel,
    private val fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(PassItemDiffCallback()) {

    /**
     * Returns the layout resource id itself as the view type, so the number returned here is the
     * key onCreateViewHolder matches on. Branches are tested top to bottom and the first matching
     * is-check wins, which decides the layout for an object that satisfies more than one type. The
     * fallback is 0, which cannot clash with a real layout because Android resource ids are never
     * zero.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is ReferInformationItem -> {
                R.layout.item_referral_strip_component
            }
            item is PassHeading -> {
                com.dornerio.tbapp.R.layout.passes_heading
            }
            // TestPassNotice and TestPassNoticeItem share one layout, so both end up in the same
            // TestPassNoticeViewHolder, and onBindViewHolder passes that item without a cast.
            item is TestPassNotice-> {
                com.dornerio.tbapp.R.layout.test_pass_notice_item
            }
            item is TestPassNoticeItem-> {
                com.dornerio.tbapp.R.layout.test_pass_notice_item
            }
            item is PassSuperPitchHeading -> {
                com.dornerio.tbapp.R.layout.pass_super_pitch_item
            }
            item is PassFAQs -> {
                com.dornerio.tbapp.base_course.R.layout.passes_faq
            }
            item is PassPageTitle -> {
                com.dornerio.tbapp.R.layout.item_pass_page_heading
            }
            item is PassTitleHeading -> {
                com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout
            }
            item is PassTitleCenterHeading -> {
                com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout
            }
            item is ZalnoTo -> {
                com.dornerio.tbapp.R.layout.our_happy_faces_list_layout
            }
            item is SuperGroup -> {
                com.dornerio.tbapp.R.layout.item_exams_covered_list
            }
            item is OnlineCoursesX -> {
                com.dornerio.tbapp.R.layout.item_courses_what_will_you_get
            }
            item is MockTest -> {
                com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get
            }
            // The must-have and advance-experience items only choose a layout here; their holders
            // are bound with no item at all.
            item is PassMustHaveClass -> {
                com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout
            }
            item is AdvancePreparationClass -> {
                com.dornerio.tbapp.R.layout.pass_advance_experience_with
            }
            // A TBPass maps to the bottom-sheet card layout, so onCreateViewHolder builds a
            // PassItemViewHolder for it, and that is the branch that binds it.
            item is TBPass -> {
                com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new
            }
            item is TBPassBottomSheetCTA -> {
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button
            }
            item is TBPassBottomSheetCoupon -> {
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            }
            item is DynamicCouponList -> {
                R.layout.smart_dynamic_coupon_parent_layout
            }
            else -> 0
        }
    }

    /**
     * Dispatches on the holder's class rather than the item's, then casts the item to the type
     * that getItemViewType paired with that holder's layout. A holder class with no branch here,
     * such as the EmptyItemViewHolder made for view type 0, keeps its freshly created state and
     * nothing is bound. Besides fetching the item, position is used for the banner labels below
     * and is handed to the heading holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MustHavePassViewHolder -> {
                holder.bind()
            }
            is PassAdvanceExperienceViewHolder -> {
                holder.bind()
            }
            is ReferralStripViewHolder -> {
                holder.bind(item as ReferInformationItem)
            }
            is TestPassNoticeViewHolder -> {
                // The item stays typed as Any because this holder receives both notice item
                // classes.
                holder.bind(viewModel, item)
            }
            is PassHeadingViewHolder -> {
                // Only the heading holder receives the adapter position along with the item.
                holder.bind(viewModel, item as PassHeading,position)
            }
            is PassPageTitleViewHolder -> {
                holder.bind(item as PassPageTitle)
            }


            is TestPassViewHolder -> {


                // items from position 8 on are reported as bottom-banner placements
                val testPassItem = if(position >= 8) {
                    "BottomBanner"
                } else {
                    "TopBanner"
                }
                // Example: a TBPass at position 3 is bound with "TopBanner", and one at position 8
                // or later with "BottomBanner". The label follows the current adapter position, so
                // inserting or removing items above shifts which label a given item gets.
                holder.bind(viewModel, item as TBPass,testPassItem)
            }
            is TestPassStartsFromViewHolder -> {

                // Uses the same threshold of 8 as the branch above: position 7 gives "TopBanner"
                // and position 8 gives "BottomBanner".
                val testPassItem = if(position >= 8) {
                    "BottomBanner"
                } else {
                    "TopBanner"
                }
                holder.bind(viewModel, item as TestPassStartsFrom,testPassItem)
            }

            is PassFaqViewHolder -> {
                holder.bind(viewModel, item as PassFAQs)

            }
            is PassTitleHeadingHolder -> {
                holder.bind(item as PassTitleHeading)
            }
            is PassTitleCenterHeadingHolder -> {
                holder.bind(item as PassTitleCenterHeading)
            }
            is ZalnoToHolder -> {
                // Besides the item, this holder gets the adapter's stored context at bind time.
                holder.bind(context,item as ZalnoTo)
            }
            is ExamsCoveredHolder -> {
                holder.bind(item as SuperGroup)
            }
            is WhatWillYouGetHolder -> {
                holder.bind(item as OnlineCoursesX)
            }
            is MockTestHolder -> {
                holder.bind(item as MockTest)
            }
            is PassItemViewHolder -> {
                // This holder was given tbPassBottomSheetViewModel when created, so binding passes
                // only the TBPass.
                holder.bind(item as TBPass)
            }
            is CtaViewHolder -> {
                holder.bind(item as TBPassBottomSheetCTA)
            }
            is CouponViewHolder -> {
                holder.bind(item as TBPassBottomSheetCoupon)
            }
            is DynamicCouponListViewHolder ->{
                // Unlike the bottom-sheet holders, this holder receives its view model on every
                // bind instead of at creation.
                holder.bind(item as DynamicCouponList, dynamicCouponViewModelV2)
            }
            is PassSuperPitchViewHolder -> {
                holder.bind(item as PassSuperPitchHeading)
            }
        }


    }

    /**
     * Builds the holder for a layout id produced by getItemViewType. The inflater comes from the
     * parent's context, while several holders also receive the adapter's stored context. The when
     * matches ids by value, so any id with no branch, including the fallback 0, gets an
     * EmptyItemViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout -> {
                MustHavePassViewHolder.create(layoutInflater, viewGroup)
            }
            com.dornerio.tbapp.R.layout.pass_advance_experience_with -> {
                PassAdvanceExperienceViewHolder.create(layoutInflater, viewGroup)
            }
            R.layout.item_referral_strip_component -> {
                // The referral strip, test-pass notice, heading and starts-from holders are the
                // ones built with the fragment manager.
                ReferralStripViewHolder.create(context,layoutInflater, viewGroup, fragmentManager)
            }
            com.dornerio.tbapp.R.layout.test_pass_notice_item ->{
                TestPassNoticeViewHolder.create(context,layoutInflater,viewGroup,fragmentManager)
            }
            com.dornerio.tbapp.R.layout.passes_heading ->{
                PassHeadingViewHolder.create(context, layoutInflater, viewGroup, fragmentManager, true)
            }
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> {
                TestPassStartsFromViewHolder.create(context, layoutInflater, viewGroup, fragmentManager)
            }
            com.dornerio.tbapp.R.layout.test_pass_item -> {
                TestPassViewHolder.create(context, layoutInflater, viewGroup)
            }
            com.dornerio.tbapp.R.layout.all_courses_course_pass_item ->{
                ValneTroViewHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.passes_group_pass_item ->{
                PassGroupViewHolder.create(context,layoutInflater,viewGroup)

            }
            com.dornerio.tbapp.R.layout.passes_coupon_item ->{
                PassCouponViewHolder.create(context,layoutInflater,viewGroup)

            }
            com.dornerio.tbapp.R.layout.passes_whats_included_title_item ->{
                WhatsIncludedViewHolder2.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.passes_whats_included_test_pass ->{
                WhatsIncludedViewHolder.create(context, layoutInflater, viewGroup)
            }
            com.dornerio.tbapp.base_course.R.layout.passes_faq ->{
                PassFaqViewHolder.create(layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.passes_title ->{
                PassTitleViewHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.passes_how_it_works_items ->{
                HowItWorksViewHolder.create(context, layoutInflater, viewGroup)
            }
            com.dornerio.tbapp.R.layout.new_testbook_pass_heading_combo ->{
                PassHeadingComboViewHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout ->{
                PassTitleCenterHeadingHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout ->{
                PassTitleHeadingHolder.create(context, layoutInflater, viewGroup)
            }
            com.dornerio.tbapp.R.layout.our_happy_faces_list_layout ->{
                ZalnoToHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.item_exams_covered_list ->{
                ExamsCoveredHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.item_courses_what_will_you_get ->{
                WhatWillYouGetHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get ->{
                MockTestHolder.create(context,layoutInflater,viewGroup)
            }
            com.dornerio.tbapp.R.layout.item_pass_page_heading -> {
                // The page-title and super-pitch holders get viewModel at creation, whereas the
                // notice, heading, test-pass, starts-from and FAQ holders get it through bind.
                PassPageTitleViewHolder.create(layoutInflater, viewGroup, viewModel)
            }
            com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new -> {
                // The card, buy-button and coupon holders all share the same
                // tbPassBottomSheetViewModel from construction, so they act on one shared
                // bottom-sheet state.
                PassItemViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button -> {
                CtaViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> {
                CouponViewHolder.create(layoutInflater, viewGroup, tbPassBottomSheetViewModel)
            }
            R.layout.smart_dynamic_coupon_parent_layout -> {
                DynamicCouponListViewHolder.create(layoutInflater,viewGroup)
            }
            // The super-pitch holder also takes viewModel at creation; any view type not matched
            // above falls through to an empty holder.
            com.dornerio.tbapp.R.layout.pass_super_pitch_item -> {
                PassSuperPitchViewHolder.create(layoutInflater,viewGroup,viewModel)
            }
            else -> EmptyItemViewHolder.create(viewGroup)
        }
    }
}
