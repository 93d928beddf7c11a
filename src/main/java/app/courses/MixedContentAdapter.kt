/*
 * Backs a RecyclerView that mixes lessons, masterclass series, headings, course cards, enrolled
 * classes and "view all" rows in a single list diffed by ContentDiffCallback. Each item's class
 * picks a view type equal to the matching holder's layout resource id. onCreateViewHolder maps
 * that id back to a holder factory, and onBindViewHolder casts the item to the type the holder
 * expects. Several holders receive the screen's view model as their click or data handler. The
 * adapter also remembers the last bound lesson row, so bindLesson can push a newer lesson into it
 * without resubmitting the list.
 */
package app.courses

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractCourseCardBinding
import app.examscreen.ExamScreenViewModel
import app.coaching.adapter.AldeRenViewHolder2
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.HeadingViewHolder
import app.masterclass.adapter.OngoingSeriesViewHolder
import app.masterclass.adapter.ViewMoreViewHolder
import app.adapters.ImgTitleViewHolder
import app.adapters.ViewAllViewHolder
import app.select.holders.SuggestedCourseViewHolder
import galvevan.landing.LandingScreenTitleHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData as MyClassesData
import com.dornerio.tbapp.select.R

class MixedContentAdapter(
    private val context: Context,
    private val viewModel: ExamScreenViewModel,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    activity: Activity,
    private val showTitles: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    ContentDiffCallback()
) {

    /**
     * Set only in onBindViewHolder, and replaced each time a lesson row is bound, so it refers to
     * the most recently bound row and stays null until one exists.
     */
    private var currentLessonHolder: HorizontalListViewHolder? = null

    /**
     * A null lesson is ignored, and so is any lesson that arrives before a lesson row has been
     * bound.
     */
    fun bindLesson(lesson: Lesson?) {
        if (lesson != null) {
            currentLessonHolder?.updateLesson(lesson)
        }
    }

    /**
     * Widened to public so code outside the adapter can read an item by position; it returns the
     * element of the currently submitted list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }


    /**
     * Each view type is a layout id, so getItemViewType and onCreateViewHolder must check exactly
     * the same ids. An item of any other class yields 0, which matches no branch in
     * onCreateViewHolder, so vh stays null and the final assertion throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currentList.isNotEmpty()) {
            when (val item = getItem(position)) {
                is LessonsModel.Data -> HorizontalListViewHolder.layoutRes
                is MyClassesData -> AldeRenViewHolder2.LAYOUT_RES
                is LandingScreenTitle -> LandingScreenTitleHolder.layoutRes
                is Course -> SuggestedCourseViewHolder.getLayoutId()
                is ImgTitleViewAllModel -> ImgTitleViewHolder.getLayoutId()
                is EnrolledClassData -> EnrolledCourseViewHolder.layoutResId
                //Masterclass Series Layout Res
                is MasterclassSeries -> OngoingSeriesViewHolder.getLayoutRes()
                is HeadingModel -> HeadingViewHolder.layoutRes
                is ViewMoreModel -> ViewMoreViewHolder.layoutRes
                is ViewAllModel -> ViewAllViewHolder.getLayoutId()
                else -> 0
            }
        } else super.getItemViewType(position)
    }

    /**
     * The holder's class decides the cast, so the item at this position must be the type that
     * produced the holder's view type; otherwise the cast throws a ClassCastException. A holder of
     * any class not listed here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HorizontalListViewHolder -> {
                // The holder is stored before binding, so bindLesson targets this row from now on.
                currentLessonHolder = holder
                val currentItem = getItem(position)
                holder.bindItem(currentItem, true)
            }
            is AldeRenViewHolder2 -> {
                holder.bindData(getItem(position) as AldeRenCardData)
            }
            is LandingScreenTitleHolder -> {
                holder.bind(getItem(position) as LandingScreenTitle)
            }
            is SuggestedCourseViewHolder -> {
                holder.bind(getItem(position) as Course)
            }
            is ImgTitleViewHolder -> {
                // The constructor's showTitles flag is passed through to every image-and-title
                // card.
                holder.bind(getItem(position) as ImgTitleViewAllModel, showTitles)
            }
            is EnrolledCourseViewHolder -> {
                holder.bind(getItem(position) as EnrolledClassData)
            }
            is HeadingViewHolder -> {
                holder.bindHeading(getItem(position) as HeadingModel)
            }

            is ViewMoreViewHolder -> {
                holder.bind(getItem(position) as ViewMoreModel)
            }
            is OngoingSeriesViewHolder -> {
                holder.bind(getItem(position) as MasterclassSeries)
            }

            is ViewAllViewHolder -> {
                holder.bind(getItem(position) as ViewAllModel)
            }
        }
    }

    /**
     * The branches test the same layout ids that getItemViewType returns, and the first match
     * wins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val layoutInflater = LayoutInflater.from(parent.context)

        var vh: RecyclerView.ViewHolder? = null
        // The companion object is held in a variable so its layoutRes and create can be used
        // through a single reference.
        val horizontalListFactory: HorizontalListViewHolder.Companion =
            HorizontalListViewHolder
        if (viewType == horizontalListFactory.layoutRes) {
            vh = horizontalListFactory.create(
                context,
                layoutInflater,
                parent, viewModel, lifecycle = lifecycle
            )
        } else if (viewType == HeadingViewHolder.layoutRes) {
            vh = HeadingViewHolder.create(context, layoutInflater, parent)
        } else if (viewType == OngoingSeriesViewHolder.getLayoutRes()) {
            vh = OngoingSeriesViewHolder.create(this.context, layoutInflater, parent)
        } else if (viewType == ViewMoreViewHolder.layoutRes) {
            vh = ViewMoreViewHolder.create(this.context, layoutInflater, parent)
        } else if (viewType == AldeRenViewHolder2.LAYOUT_RES) {
            // The view model is the click listener, so taps on these cards go straight to it.
            vh = AldeRenViewHolder2.create(layoutInflater, parent, clickListener = viewModel)
        } else if (viewType == LandingScreenTitleHolder.layoutRes) {
            vh = LandingScreenTitleHolder.create(layoutInflater, parent)
        } else if (viewType == SuggestedCourseViewHolder.getLayoutId()) {
            // Unlike the other types, this holder is built inline, with an explicit binding
            // inflated from item_suggested_course, the fragment manager and a fixed screen name
            // string.
            val binding: AbstractCourseCardBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_suggested_course, parent, false
            )
            vh = SuggestedCourseViewHolder(binding, fragmentManager, "Exam Screen")
        } else if (viewType == ImgTitleViewHolder.getLayoutId()) {
            vh = ImgTitleViewHolder.create(context, layoutInflater, parent)
        } else if (viewType == EnrolledCourseViewHolder.layoutResId) {
            vh = EnrolledCourseViewHolder.create(layoutInflater, parent)
        } else if (viewType == ViewAllViewHolder.getLayoutId()) {
            vh = ViewAllViewHolder.create(layoutInflater, parent, viewModel)
        }
        // Reaching this line with vh still null means no branch matched the view type, and the
        // assertion throws a NullPointerException.
        return vh!!
    }

}
