/*
 * Shows a mixed, untyped list of course overview items in a RecyclerView, one row layout per item
 * class. getItemViewType turns each item's class into a layout resource id, onCreateViewHolder
 * turns that id back into a holder from the matching factory, and onBindViewHolder picks the cast
 * from the holder's type. The three when blocks have to stay in step: a class missing from the
 * first two fails at creation, and a holder missing from the bind block is shown unbound. Only the
 * overview holder receives demoMode, and list diffing relies on CourseOverviewDiffCallback's
 * equality checks.
 */
package courseoverview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.TalvaRenOverviewTitleViewHolder
import app.course.binding.ModuleBaseBinding
import app.course.binding.RichTextWebViewBaseBinding
import app.course.ui.CourseFaqViewHolder
import app.course.ui.WebViewHolder
import app.course.viewholders.KnowYourTeachersViewHolder
import app.course.viewholders.TeacherViewHolder2
import app.talvaren.TalvaRenFeaturesViewHolder
import app.talvaren.TalvaRenOverviewViewHolder
import app.talvaren.TalvaRenSubjectViewHolder
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenFeatures
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverview
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverviewTitle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

/**
 * demoMode is fixed for the adapter's lifetime, so a changed flag needs a new adapter.
 */
class CourseOverviewAdapter(private val demoMode: Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CourseOverviewDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The layout id doubles as the view type, so the same id identifies both which holder to
        // create and which row spacing SpacingItemDecoration applies; an unrecognised item class
        // yields -1.
        return when (val item = getItem(position)) {
            is CourseFaqItem -> R.layout.item_course_faq
            is WebViewItem -> R.layout.item_overview_rich_text
            is TalvaRenFeatures -> TalvaRenFeaturesViewHolder.getLayoutId()
            is Instructor -> KnowYourTeachersViewHolder.getLayoutRes()
            is TalvaRenOverview -> TalvaRenOverviewViewHolder.getLayoutId()
            is TalvaRenOverviewTitle -> TalvaRenOverviewTitleViewHolder.LAYOUT_RES
            is SubjectFilter -> TalvaRenSubjectViewHolder.getLayoutId()
            else -> -1
        }
    }

    /**
     * Each cast depends on the item-to-layout-to-holder pairing; for example an Instructor row
     * gets the KnowYourTeachersViewHolder layout id but a TeacherViewHolder2, which is why the
     * bind branch tests TeacherViewHolder2.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CourseFaqViewHolder -> holder.bind(item as CourseFaqItem)
            is TalvaRenOverviewViewHolder -> holder.bind(item as TalvaRenOverview, demoMode)
            is TalvaRenFeaturesViewHolder -> holder.bind(item as TalvaRenFeatures)
            is TeacherViewHolder2 -> holder.bind(item as Instructor)
            is WebViewHolder -> holder.bind(item as WebViewItem)
            is TalvaRenOverviewTitleViewHolder -> holder.bind(item as TalvaRenOverviewTitle)
            is TalvaRenSubjectViewHolder -> holder.bind(item as SubjectFilter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewMutableHolder: RecyclerView.ViewHolder?
        val layoutInflater = LayoutInflater.from(parent.context)
        // Branches are checked in order, so if two factories ever returned the same layout id only
        // the first would be built.
        viewMutableHolder = when (viewType) {

            R.layout.item_course_faq -> {
                val itemCourseFaqBinding: ModuleBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_course_faq,
                    parent,
                    false
                )
                CourseFaqViewHolder(itemCourseFaqBinding)
            }

            R.layout.item_overview_rich_text -> {
                val itemCourseFaqBinding: RichTextWebViewBaseBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_overview_rich_text,
                    parent,
                    false
                )
                WebViewHolder(itemCourseFaqBinding)
            }

            TalvaRenFeaturesViewHolder.getLayoutId() -> {
                TalvaRenFeaturesViewHolder.create(
                    layoutInflater,
                    parent
                )
            }

            // The view type comes from KnowYourTeachersViewHolder, but the holder is made by
            // TeacherViewHolder2.create, which also needs the context.
            KnowYourTeachersViewHolder.getLayoutRes() -> {
                TeacherViewHolder2.create(parent.context, layoutInflater, parent)
            }

            TalvaRenOverviewViewHolder.getLayoutId() -> {
                TalvaRenOverviewViewHolder.create(
                    layoutInflater,
                    parent
                )
            }

            TalvaRenOverviewTitleViewHolder.LAYOUT_RES -> {
                TalvaRenOverviewTitleViewHolder.create(
                    layoutInflater,
                    parent
                )
            }

            TalvaRenSubjectViewHolder.getLayoutId() -> {
                TalvaRenSubjectViewHolder.create(
                    layoutInflater,
                    parent
                )
            }

            else -> {
                // Any unmatched view type, such as the -1 from getItemViewType, produces no holder
                // here.
                null
            }

        }

        // A missing holder is turned into an exception instead of returning null, since
        // onCreateViewHolder must return a non-null holder.
        return viewMutableHolder
            ?: throw UninitializedPropertyAccessException("lateinit property viewHolder has not been initialized")
    }
}
