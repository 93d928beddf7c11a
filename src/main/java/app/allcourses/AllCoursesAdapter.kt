/*
 * Shows a mixed list of course-page items in a RecyclerView, keeping them as Any in a ListAdapter
 * that is diffed by MixedItemDiffCallback. getItemViewType maps each item's runtime class to a
 * layout resource ID. onCreateViewHolder maps that ID back to a matching ViewHolder.
 * onBindViewHolder then dispatches on the holder's class and casts the item to the type that
 * holder expects. The three methods must stay in step, so a new item class needs its layout ID and
 * its holder added in all three places.
 */
package app.allcourses

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding5.AbstractValneTroBinding
import app.databinding5.CategoryBinding
import app.databinding5.CouponBinding
import app.databinding5.CourseItemBinding2
import app.databinding5.ImageTextBinding
import app.databinding5.SingleTextBinding2
import app.databinding5.TestPassNoticeItemBinding
import app.databinding5.TextOnlyBinding

import app.courses.viewmore.TestPassNoticeViewHolder
import app.courses.viewmore.ViewMoreViewHolder
import app.course.viewholder.CourseProductPitchViewHolder
import app.course.viewholder.PitchCarouselViewHolder
import app.course.viewholder.CourseProgressViewHolder
import app.course.viewholder.CouponViewHolder
import app.course.viewholder.CategoryViewHolder
import app.course.viewholder.TitleViewHolder
import app.course.viewholder.SubheadingViewHolder
import app.search.viewholders.CourseViewHolder
import app.talvaren.FeatureViewHolder
import app.courses.viewmore.TestPassViewHolder
import app.courses.viewmore.TestPassCouponViewHolder
import app.courses.viewmore.SubjectTagViewHolder
import app.testpass.TestPassStartsFromViewHolder
import app.seldatix.ValneTroViewHolder
import referral.ui.ReferralCardViewHolder

import app.diffutil.TestSeriesExploreViewModel

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import com.dornerio.tbapp.models.courses.allcourses.Subheading
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * Most holders get the shared allCoursesViewModel when bound. fragmentManager goes only to the
 * notice and starts-from holders, viewModel only to TestPassCouponViewHolder, and fromScreen only
 * to CourseViewHolder.
 */
class AllCoursesAdapter(private val context: Context, private val allCoursesViewModel:AllCoursesViewModel, private val fragmentManager:FragmentManager, private val viewModel: TestSeriesExploreViewModel, private val fromScreen: String):ListAdapter<Any,RecyclerView.ViewHolder>(MixedItemDiffCallback()) {


    /**
     * A layout resource ID serves as the view-type key, so one number names both the item kind
     * and, in onCreateViewHolder, the layout to inflate. An item that matches more than one
     * is-check takes the first match. An item of any other class gets 0, and no creation branch
     * matches 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // For example, a Course yields R.layout.course_item, which onCreateViewHolder turns into a
        // CourseViewHolder inflated from that same layout. For the two product pitch classes, the
        // key is the holder's own layoutId rather than an R.layout constant.
        return when(val item = getItem(position)){
            is TBPass -> R.layout.test_pass_item
            is ValneTro -> R.layout.all_courses_course_pass_item
            is TestPassNoticeItem -> R.layout.test_pass_notice_item
            is CouponItem -> R.layout.all_courses_coupon_item
            is EnrolledClassData -> R.layout.course_progress_item
            is Course -> R.layout.course_item
            is CategoryData -> R.layout.my_courses_item_category
            is TitleItem -> R.layout.courses_title_item
            is Feature -> R.layout.item_course_what_will_you_get
            is TestPassStartsFrom -> com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
            is TestPassCouponItem -> R.layout.test_pass_coupon_item
            is SubjectTagsList -> R.layout.course_subject_tag
            is ViewMoreItemViewType -> R.layout.courses_view_more_item
            is CourseProductPitches -> PitchCarouselViewHolder.layoutId
            is CourseProductPitch -> CourseProductPitchViewHolder.layoutId
            is Subheading -> R.layout.item_subheading_layout
            is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            else -> 0
        }
    }

    /**
     * This dispatches on the holder's class, not on the view type. The casts hold only because the
     * holder was created from the view type of an item of the same class, and a mismatch would
     * throw ClassCastException. A holder of any class not listed is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns the object stored in the adapter's current list, so the field writes
        // below change that stored item.
        val item = getItem(position)
        when(holder){
            is ValneTroViewHolder -> holder.bind(allCoursesViewModel,item as ValneTro,position)
            is TestPassNoticeViewHolder -> holder.bind(allCoursesViewModel,item as TestPassNoticeItem)
            is CouponViewHolder -> holder.bind(allCoursesViewModel,item as CouponItem)
            is CourseProgressViewHolder -> holder.bind(context,allCoursesViewModel,item as EnrolledClassData)
            is CourseViewHolder -> holder.bind(allCoursesViewModel,item as Course)
            is CategoryViewHolder -> holder.bind(allCoursesViewModel,item as CategoryData)
            is TitleViewHolder -> holder.bind(item as TitleItem)
            is FeatureViewHolder -> holder.bind(item as Feature)
            is TestPassViewHolder -> holder.bind(null,item as TBPass,"")
            is TestPassStartsFromViewHolder -> {
                // This check only guards the field writes. The cast in the bind call below still
                // assumes the item is a TestPassStartsFrom.
                if(item is TestPassStartsFrom){
                    // These writes overwrite the pass's identifiers on the shared instance before
                    // every bind, so the holder always sees this page's item type whatever the
                    // item carried. The new values stay on the object after binding, and each
                    // rebind writes the same values again.
                    item.tbPass.itemId = ""
                    item.tbPass.itemType = "allCoursesPage"
                }
                // The first and third arguments are fixed here rather than taken from the
                // adapter's state. The same applies to the plain test pass binding above.
                holder.bind(null,item as TestPassStartsFrom,"")
            }
            is TestPassCouponViewHolder -> holder.bind(viewModel,item as TestPassCouponItem)
            is SubjectTagViewHolder -> holder.bindTags(item as SubjectTagsList,allCoursesViewModel)
            is ViewMoreViewHolder -> holder.bind(allCoursesViewModel,item as ViewMoreItemViewType)
            is PitchCarouselViewHolder -> holder.bindProductPitches(item as CourseProductPitches)
            is CourseProductPitchViewHolder -> holder.bind(item as CourseProductPitch)
            is SubheadingViewHolder -> holder.bind(item as Subheading)
            is ReferralCardViewHolder -> holder.bind(item as ReferralCardResponse)
        }
    }

    /**
     * This compares the view type with each layout ID in turn. Holders built with
     * DataBindingUtil.inflate pass attachToRoot false because RecyclerView attaches item views
     * itself. The remaining holders come from their own create factories.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the parent's context, while the holders themselves are given the
        // adapter's context.
        val layoutInflater = LayoutInflater.from(parent.context)
        // This stays null only when no branch matches, and then the final !! throws.
        var viewHolder: RecyclerView.ViewHolder? = null

        if(viewType == R.layout.course_progress_item){
            val binding = CourseProgressViewHolder.Factory.create(layoutInflater,parent)
            viewHolder = binding
        }else if(viewType == R.layout.course_item){
            val binding = DataBindingUtil.inflate<CourseItemBinding2>(layoutInflater, viewType, parent, false)
            viewHolder = CourseViewHolder(context,binding,fromScreen)
        }else if(viewType == R.layout.my_courses_item_category){
            val binding = DataBindingUtil.inflate<CategoryBinding>(layoutInflater, viewType, parent, false)
            viewHolder = CategoryViewHolder(binding)
        }else if(viewType == R.layout.courses_title_item){
            val binding = DataBindingUtil.inflate<SingleTextBinding2>(layoutInflater, viewType, parent, false)
            viewHolder = TitleViewHolder(binding,context)
        }else if(viewType == R.layout.item_course_what_will_you_get){
            val binding = DataBindingUtil.inflate<ImageTextBinding>(layoutInflater, viewType, parent, false)
            viewHolder = FeatureViewHolder(binding)
        } else if(viewType == R.layout.all_courses_course_pass_item){
            val binding = DataBindingUtil.inflate<AbstractValneTroBinding>(layoutInflater, viewType, parent, false)
            viewHolder = ValneTroViewHolder(context,binding)
        } else if(viewType == R.layout.test_pass_notice_item){
            val binding = DataBindingUtil.inflate<TestPassNoticeItemBinding>(layoutInflater, viewType, parent, false)
            // The notice holder receives the fragment manager at creation, as does the starts-from
            // holder below.
            viewHolder = TestPassNoticeViewHolder(context,binding,fragmentManager)
        } else if(viewType == R.layout.test_pass_item){
            viewHolder = TestPassViewHolder.create(context,layoutInflater,parent)
        }else if(viewType == R.layout.all_courses_coupon_item){
            val binding = DataBindingUtil.inflate<CouponBinding>(layoutInflater, viewType, parent, false)
            viewHolder = CouponViewHolder(binding)
        }else if(viewType == R.layout.test_pass_coupon_item){
            viewHolder = TestPassCouponViewHolder.create(layoutInflater,parent)
        } else if(viewType == com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item){
            viewHolder = TestPassStartsFromViewHolder.create(context,layoutInflater,parent,fragmentManager)
        }else if (viewType == R.layout.course_subject_tag){
            viewHolder = SubjectTagViewHolder.create(layoutInflater,parent)
        }else if (viewType == R.layout.courses_view_more_item){
            viewHolder = ViewMoreViewHolder.create(layoutInflater,parent)
        }else if(viewType == R.layout.item_course_product_pitch_layout) {
            // The carousel and card branches compare with R.layout IDs, whereas getItemViewType
            // returns each holder's layoutId. Both must name the same layout, or no holder is
            // built and the final !! throws.
            val binding = PitchCarouselViewHolder.create(layoutInflater, parent)
            viewHolder = binding
        }else if(viewType == com.dornerio.tbapp.referral.R.layout.referral_card_layout) {
            viewHolder = ReferralCardViewHolder.create(layoutInflater, parent, "course")
        }else if(viewType == R.layout.item_course_product_pitch_card) {
            val binding = CourseProductPitchViewHolder.create(layoutInflater,parent)
            viewHolder = binding
        }else if(viewType == R.layout.item_subheading_layout){
            val binding = DataBindingUtil.inflate<TextOnlyBinding>(layoutInflater, viewType, parent, false)
            viewHolder = SubheadingViewHolder(binding,context)
        }

        // This throws NullPointerException when viewType matched no branch, such as the 0 that
        // getItemViewType returns for an unrecognised item class.
        return viewHolder!!
    }

}
