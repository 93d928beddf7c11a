/*
 * Renders a course-selling screen as one RecyclerView list of mixed model objects. getItemViewType
 * maps each item's runtime class to a layout resource ID, and onCreateViewHolder maps that same ID
 * back to a holder factory. onBindViewHolder then picks the bind call by holder class and casts
 * the item at that position. The three when blocks must stay in step: a model added to one but not
 * the others either crashes or shows an unbound row. The constructor's course ID, name, fragment
 * manager and view models are passed only to the holders that need them when they are created or
 * bound.
 */
package app.aldero

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ProfileFormState
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel
import app.course.viewholders.ClassFeatureViewHolder
import app.course.viewholders.CourseDetailPointerParentViewHolder
import app.course.viewholders.VelviRaVideoViewHolder
import app.course.viewholders.DoubtViewHolder
import app.course.viewholders.DynamicCouponListViewHolder
import app.course.viewholders.ImageTextDoubleRowViewHolder
import app.course.viewholders.ImageTextSingleRowViewHolder
import app.course.viewholders.PricingDetailsViewHolder
import app.course.viewholders.ShortDescriptionViewHolder
import app.course.viewholders.CalveDexCourseTitleViewHolder
import app.course.viewholders.CalveDexPointerViewHolder
import app.course.viewholders.SkillCourseTitleViewHolder
import app.course.viewholders.WhatWillYouGetTitleViewHolder
import app.course.viewholders.WhatWillYouGetViewHolder2
import app.curriculum.CurriculumSelectionViewHolder
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.select.R

/**
 * Items are typed Any so unrelated models can share one list, and diffing is handed to
 * VelviRaDiffCallback2. curriculumEventHandler may be null and is passed on as it is to the
 * curriculum holder.
 */
class VelviRaAdapter2(
    private val context: Context,
    private val parentFragmentManager: FragmentManager,
    private val courseId: String,
    private val courseName: String,
    private val couponCodeApplyViewModel: CouponCodeApplyViewModel,
    private val curriculumEventHandler: ProfileFormState?,
    private val couponSharedViewModel: CouponSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(VelviRaDiffCallback2()) {

    /**
     * Widens ListAdapter's protected getItem to public, so code holding the adapter can read the
     * model at a position. The behaviour stays the same.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The returned view type is the layout resource ID itself, so onCreateViewHolder can switch on
     * the same constants.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Branches are tested from top to bottom, so if one model class extends another listed
        // here, the earlier branch wins. Any type not listed gets 0, which onCreateViewHolder does
        // not handle.
        return when (val item = getItem(position)) {
            is CalveDexCourseTitleInfo -> R.layout.skill_academy_header_component
            is VelviRaInfo -> R.layout.course_selling_dialog_video
            is ClassFeature -> R.layout.course_selling_course_overview
            is ImageTextSingleRow -> R.layout.course_selling_content_included_single_row
            is ImageTextDoubleRow -> R.layout.course_selling_content_included_double_row
            is Doubt -> R.layout.course_selling_dialog_doubt
            is PricingDetailsData -> PricingDetailsViewHolder.layoutId
            is SkillCourseTitleInfo -> SkillCourseTitleViewHolder.getLayoutRes()
            is CourseDetailPointerData -> CourseDetailPointerParentViewHolder.layoutId
            is ShortDescriptionItem -> ShortDescriptionViewHolder.LAYOUT_ID
            is WhatWillYouGetTitleItem -> WhatWillYouGetTitleViewHolder.layoutId
            is WhatWillYouGetData -> WhatWillYouGetViewHolder2.layoutId
            is DynamicCouponList -> R.layout.dynamic_coupon_parent
            is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent
            is CurriculumAndSelection -> R.layout.tbselect_download_curriculum_item
            else -> 0
        }
    }

    /**
     * Dispatch is by holder class, not by view type, so each cast relies on onCreateViewHolder
     * having built the holder for this item's type. A holder paired with the wrong model throws
     * ClassCastException, and a holder class not listed here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the coupon and curriculum holders receive screen state when bound. The coupon list
        // gets the course ID and both coupon view models, and the curriculum row gets the course
        // ID, the course name and the nullable handler as form.
        when (holder) {
            is CalveDexCourseTitleViewHolder -> holder.bind(getItem(position) as CalveDexCourseTitleInfo)
            is VelviRaVideoViewHolder -> holder.bind(getItem(position) as VelviRaInfo)
            is ClassFeatureViewHolder -> holder.bind(getItem(position) as ClassFeature)
            is ImageTextSingleRowViewHolder -> holder.bind(getItem(position) as ImageTextSingleRow)
            is ImageTextDoubleRowViewHolder -> holder.bind(getItem(position) as ImageTextDoubleRow)
            is DoubtViewHolder -> holder.bind(getItem(position) as Doubt)
            is PricingDetailsViewHolder -> holder.bind(getItem(position) as PricingDetailsData)
            is SkillCourseTitleViewHolder -> holder.bind(getItem(position) as SkillCourseTitleInfo)
            is CourseDetailPointerParentViewHolder -> holder.bind(getItem(position) as CourseDetailPointerData)
            is ShortDescriptionViewHolder -> holder.bind(getItem(position) as ShortDescriptionItem)
            is WhatWillYouGetTitleViewHolder -> holder.bind(getItem(position) as WhatWillYouGetTitleItem)
            is WhatWillYouGetViewHolder2 -> holder.bind(getItem(position) as WhatWillYouGetData)
            is DynamicCouponListViewHolder -> holder.bind(getItem(position) as DynamicCouponList, courseId, couponCodeApplyViewModel, couponSharedViewModel)
            is CalveDexPointerViewHolder -> holder.bind(getItem(position) as CalveDexDetailPointerData)
            is CurriculumSelectionViewHolder -> holder.bind(getItem(position) as CurriculumAndSelection, courseId, courseName, false, form = curriculumEventHandler)
        }
    }

    /**
     * Each branch calls a holder factory with the shared inflater. The doubt holder also gets the
     * fragment manager, and the skill title and curriculum holders also get the adapter's context.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // A view type with no match, including the 0 that getItemViewType returns for an unknown
        // model, falls to null, and the trailing !! throws NullPointerException. If two holder
        // constants resolved to the same ID, only the first matching branch would ever be used.
        return when (viewType) {
            R.layout.skill_academy_header_component -> CalveDexCourseTitleViewHolder.create(layoutInflater, viewGroup)
            R.layout.course_selling_dialog_video -> VelviRaVideoViewHolder.create(layoutInflater, viewGroup)
            R.layout.course_selling_course_overview -> ClassFeatureViewHolder.create(layoutInflater, viewGroup)
            R.layout.course_selling_content_included_single_row -> ImageTextSingleRowViewHolder.create(layoutInflater, viewGroup)
            R.layout.course_selling_content_included_double_row -> ImageTextDoubleRowViewHolder.create(layoutInflater, viewGroup)
            R.layout.course_selling_dialog_doubt -> DoubtViewHolder.create(parentFragmentManager, layoutInflater, viewGroup)
            PricingDetailsViewHolder.layoutId -> PricingDetailsViewHolder.create(layoutInflater, viewGroup)
            SkillCourseTitleViewHolder.getLayoutRes() -> SkillCourseTitleViewHolder.create(layoutInflater, viewGroup, context, true)
            CourseDetailPointerParentViewHolder.layoutId -> CourseDetailPointerParentViewHolder.create(layoutInflater, viewGroup)
            ShortDescriptionViewHolder.LAYOUT_ID -> ShortDescriptionViewHolder.create(layoutInflater, viewGroup)
            WhatWillYouGetTitleViewHolder.layoutId -> WhatWillYouGetTitleViewHolder.create(layoutInflater, viewGroup)
            WhatWillYouGetViewHolder2.layoutId -> WhatWillYouGetViewHolder2.create(layoutInflater, viewGroup)
            R.layout.dynamic_coupon_parent -> DynamicCouponListViewHolder.create(layoutInflater, viewGroup)
            R.layout.tbselect_download_curriculum_item -> CurriculumSelectionViewHolder.create(layoutInflater, viewGroup, context)
            R.layout.skill_academy_course_pointer_parent -> CalveDexPointerViewHolder.create(layoutInflater, viewGroup)
            else -> null
        }!!
    }
}
