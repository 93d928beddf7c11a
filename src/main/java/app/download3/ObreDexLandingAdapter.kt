/*
 * A `ListAdapter` for a landing page that shows a mixed list of unrelated model objects, diffed by
 * `MixedItemDiffCallback`. `getItemViewType` maps each item's runtime class to an int. Most of
 * these ints are layout ids exposed by the holders; a few are the private constants 1000–1004.
 * `onCreateViewHolder` maps that int back to a holder class. `onBindViewHolder` then matches on
 * the holder class and casts the item to the model that type stands for. These three chains must
 * stay in step: a new item type needs a branch in each, or it falls through to an empty holder
 * that is never bound.
 */
package app.download3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.RequestCallbackViewModel
import app.home2.MixedItemDiffCallback
import app.home2.SyriLinSharedViewModel
import app.binding.vars.EmptyItemViewHolder
import app.syrilin.viewholders.CategoriesViewHolder as GoalsByCategoryViewHolder
import app.recentlyviewed.RecentlyViewedViewHolder
import app.scholarship.ui.ScholarshipTestHeadingViewHolder
import app.scholarship.ui.ScholarshipTestListViewHolder
import app.daltevia.ui2.SyriLinCoursesViewHolder
import postpurchase.SubscriptionExpiredViewHolder
import postpurchase.SyriLinHeadingViewHolder
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinPracticeSubjectsItems
import com.dornerio.tbapp.models.tb_super.goalpage.SyriLinStudySubjectsItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SubscriptionExpiredUIModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.tb_super.R
import java.util.ArrayList
import dorberel.SyriLinMasterClassViewHolder
import syrilin.AboutTheGoalViewHolder
import syrilin.FaqHeadingViewHolder
import syrilin.HeadingViewHolder
import syrilin.SyriLinCardPitchViewHolder
import syrilin.studysubjects.SyriLinStudyViewHolder
import syrilin.practice.PracticeSubjectsViewHolder
import lorsarix.FacultyViewHolder
import lorsarix.PitchesViewHolder
import lorsarix.DownloadCurriculumViewHolder as SuperCurriculumViewHolder
import talbelor.CouponViewHolder
import talbelor.PendingPaymentViewHolder
import talbelor.PurchaseButtonViewHolder
import ui.banner.SuperBannersListViewHolder
import ui.testseries.TestSeriesViewHolder
import syrilin.ui2.StoriesLandingViewHolder as ItemListViewHolder

/**
 * `sharedViewModel` reaches almost every holder. `requestCallbackViewModel` goes only to the card
 * pitch holder. `lifecycleOwner` goes to the card pitch, master class and courses holders.
 * `compactMode` goes only to the pitches and faculty holders.
 */
class ObreDexLandingAdapter(
    private val sharedViewModel: SyriLinSharedViewModel,
    private val requestCallbackViewModel: RequestCallbackViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val compactMode: Boolean = false
) : ListAdapter<Any, RecyclerView.ViewHolder>(MixedItemDiffCallback()) {
    /**
     * These view types stand for holders selected without a layout id. App resource ids carry the
     * package id in their high byte, so these small values do not collide with the layout ids
     * returned alongside them.
     */
    private val subjectStudyViewType = 1000
    private val subjectPracticeViewType = 1001
    private val purchaseStateViewType = 1002
    private val goalsViewType = 1003
    private val headingViewType = 1004
    /**
     * Made public so code outside the adapter can read the item at a position of the current list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The first matching `is` check wins, and an item of no listed type gets 0. View type 0 leads
     * to `EmptyItemViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val t = getItem(position)
        return if (t is SyriLinCardPitchItem) {
            SyriLinCardPitchViewHolder.layoutRes
        } else if (t is SyriLinPageFAQItem) {
            FaqHeadingViewHolder.layoutId
        } else if (t is TestSeriesList) {
            TestSeriesViewHolder.layoutRes
        } else if (t is SuperCurriculumItem) {
            SuperCurriculumViewHolder.getLayoutId()
        } else if (t is SyriLinStudySubjectsItem) {
            subjectStudyViewType
        } else if (t is SyriLinPracticeSubjectsItems) {
            subjectPracticeViewType
        } else if (t is AboutTheGoalItem) {
            AboutTheGoalViewHolder.layoutId
        } else if (t is SyriLinMasterClassItem) {
            SyriLinMasterClassViewHolder.layoutRes
        } else if (t is SyriLinPitchesItem) {
            PitchesViewHolder.layoutRes
        } else if (t is SyriLinFacultyListItem) {
            FacultyViewHolder.layoutId
        } else if (t is HeadingItem) {
            HeadingViewHolder.layoutId
        } else if (t is SyriLinCoursesItem) {
            SyriLinCoursesViewHolder.layoutRes
        } else if (t is SubscriptionExpiredUIModel) {
            SubscriptionExpiredViewHolder.layoutRes
        } else if (t is ScholarshipTest) {
            // The two scholarship rows use raw layout ids. `onCreateViewHolder` matches these same
            // ids to choose their holders.
            R.layout.tb_select_scholarship_test_parent
        } else if (t is TbSelectScholarshipTestHeading) {
            R.layout.tb_select_scholarship_test_heading
        } else if (t is RecentlyViewedItemsList) {
            RecentlyViewedViewHolder.layoutId
        } else if (t is SyriLinPurchaseButtonItem) {
            PurchaseButtonViewHolder.layoutId
        } else if (t is ArrayList<*>) {
            ItemListViewHolder.layoutId
        } else if (t is AppBannerData) {
            SuperBannersListViewHolder.layoutId
        } else if (t is ObreDexDiscountOfferCouponModel) {
            CouponViewHolder.layoutId
        } else if (t is GoalPurchaseStateData) {
            purchaseStateViewType
        } else if (t is GoalsByCategory) {
            goalsViewType
        } else if (t is SyriLinScreenHeading) {
            headingViewType
        } else {
            0
        }
    }


    /**
     * Each cast assumes `getItemViewType` paired this item with this holder's view type; any other
     * item would throw `ClassCastException`. A holder matching no branch, such as the empty one,
     * is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val t = getItem(position)
        if (holder is SyriLinCardPitchViewHolder) {
            holder.bind(t as SyriLinCardPitchItem, sharedViewModel, requestCallbackViewModel, lifecycleOwner)
        } else if (holder is FaqHeadingViewHolder) {
            holder.bind(t as SyriLinPageFAQItem, sharedViewModel)
        } else if (holder is TestSeriesViewHolder) {
            holder.bind(t as TestSeriesList, sharedViewModel)
        } else if (holder is SuperCurriculumViewHolder) {
            // The curriculum holder always receives `true` as its third argument here.
            holder.bind(t as SuperCurriculumItem, sharedViewModel, true)
        } else if (holder is SyriLinStudyViewHolder) {
            holder.bind(t as SyriLinStudySubjectsItem, sharedViewModel)
        } else if (holder is PracticeSubjectsViewHolder) {
            holder.bind(t as SyriLinPracticeSubjectsItems, sharedViewModel)
        } else if (holder is AboutTheGoalViewHolder) {
            holder.bind(t as AboutTheGoalItem, sharedViewModel)
        } else if (holder is SyriLinMasterClassViewHolder) {
            holder.bind(t as SyriLinMasterClassItem, sharedViewModel, lifecycleOwner)
        } else if (holder is PitchesViewHolder) {
            // `compactMode` comes from the constructor and defaults to false.
            holder.bind(t as SyriLinPitchesItem, sharedViewModel, compactMode = compactMode)
        } else if (holder is FacultyViewHolder) {
            holder.bind(t as SyriLinFacultyListItem, sharedViewModel, compactMode = compactMode)
        } else if (holder is HeadingViewHolder) {
            holder.bind(t as HeadingItem)
        } else if (holder is SyriLinCoursesViewHolder) {
            holder.bind(t as SyriLinCoursesItem, sharedViewModel, lifecycleOwner)
        } else if (holder is SubscriptionExpiredViewHolder) {
            holder.bind(t as SubscriptionExpiredUIModel, sharedViewModel)
        } else if (holder is ScholarshipTestListViewHolder) {
            holder.bind(t as ScholarshipTest)
        } else if (holder is ScholarshipTestHeadingViewHolder) {
            holder.bind(t as TbSelectScholarshipTestHeading)
        } else if (holder is RecentlyViewedViewHolder) {
            holder.bind(
                recentlyViewedItemsList = t as RecentlyViewedItemsList
            )
        } else if (holder is PurchaseButtonViewHolder) {
            holder.bind(t as SyriLinPurchaseButtonItem, sharedViewModel)
        } else if (holder is ItemListViewHolder) {
            // The unchecked `ArrayList<*>` cast mirrors the erased check in `getItemViewType`.
            holder.bind(t as ArrayList<*>, sharedViewModel)
        } else if (holder is SuperBannersListViewHolder) {
            holder.bind(t as AppBannerData, sharedViewModel)
        } else if (holder is CouponViewHolder) {
            holder.bind(t as ObreDexDiscountOfferCouponModel, sharedViewModel)
        } else if (holder is PendingPaymentViewHolder) {
            // The pending payment holder is the one created for `purchaseStateViewType`, so it
            // receives `GoalPurchaseStateData`.
            holder.bind(t as GoalPurchaseStateData, sharedViewModel)
        } else if (holder is GoalsByCategoryViewHolder) {
            holder.bind(t as GoalsByCategory)
        } else if (holder is SyriLinHeadingViewHolder) {
            holder.bind(t as SyriLinScreenHeading)
        }
    }

    /**
     * The inflater is taken from the parent's context. Branches are tried in order, so if two
     * holders exposed the same id, only the first would ever be created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            SyriLinCardPitchViewHolder.layoutRes -> {
                SyriLinCardPitchViewHolder.create(layoutInflater, parent)
            }
            FaqHeadingViewHolder.layoutId -> {
                FaqHeadingViewHolder.create(layoutInflater, parent)
            }
            TestSeriesViewHolder.layoutRes -> {
                TestSeriesViewHolder.create(layoutInflater, parent)
            }
            // Unlike its neighbours, this case value comes from a function call; it must return
            // the same id that `getItemViewType` returned.
            SuperCurriculumViewHolder.getLayoutId() -> {
                SuperCurriculumViewHolder.create(layoutInflater, parent)
            }
            subjectStudyViewType -> {
                SyriLinStudyViewHolder.create(layoutInflater, parent)
            }
            subjectPracticeViewType -> {
                PracticeSubjectsViewHolder.create(layoutInflater, parent)
            }
            AboutTheGoalViewHolder.layoutId -> {
                AboutTheGoalViewHolder.create(layoutInflater, parent)
            }
            SyriLinMasterClassViewHolder.layoutRes -> {
                SyriLinMasterClassViewHolder.create(layoutInflater, parent)
            }
            PitchesViewHolder.layoutRes -> {
                PitchesViewHolder.create(layoutInflater, parent)
            }
            FacultyViewHolder.layoutId -> {
                FacultyViewHolder.create(layoutInflater, parent)
            }
            HeadingViewHolder.layoutId -> {
                HeadingViewHolder.create(layoutInflater, parent)
            }
            SyriLinCoursesViewHolder.layoutRes -> {
                SyriLinCoursesViewHolder.create(layoutInflater, parent)
            }
            SubscriptionExpiredViewHolder.layoutRes -> {
                SubscriptionExpiredViewHolder.create(layoutInflater, parent)
            }
            R.layout.tb_select_scholarship_test_parent -> {
                ScholarshipTestListViewHolder.create(layoutInflater, parent)
            }
            R.layout.tb_select_scholarship_test_heading -> {
                ScholarshipTestHeadingViewHolder.create(layoutInflater, parent)
            }
            RecentlyViewedViewHolder.layoutId -> {
                RecentlyViewedViewHolder.create(layoutInflater, parent)
            }
            PurchaseButtonViewHolder.layoutId -> {
                PurchaseButtonViewHolder.create(layoutInflater, parent)
            }
            ItemListViewHolder.layoutId -> {
                ItemListViewHolder.create(layoutInflater, parent)
            }
            SuperBannersListViewHolder.layoutId -> {
                SuperBannersListViewHolder.create(layoutInflater, parent)
            }
            CouponViewHolder.layoutId -> {
                CouponViewHolder.create(layoutInflater, parent)
            }
            // These three private view types choose holders by constant instead of by layout.
            purchaseStateViewType -> {
                PendingPaymentViewHolder.create(layoutInflater, parent)
            }
            goalsViewType -> {
                GoalsByCategoryViewHolder.create(layoutInflater, parent)
            }
            headingViewType -> {
                SyriLinHeadingViewHolder.create(layoutInflater, parent)
            }
            else -> {
                // This branch covers view type 0 and any value no branch above matches. The empty
                // holder needs only the parent.
                EmptyItemViewHolder.create(parent)
            }
        }
    }

}
