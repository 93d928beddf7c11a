/*
 * Feeds a mixed list of learn-screen models into a RecyclerView. Each item's runtime class picks
 * the layout resource id of its holder, and that id is also the view type. onCreateViewHolder maps
 * the id back to that holder's factory, and onBindViewHolder dispatches on the holder class and
 * casts the item at that position to the model the holder expects. Items are diffed by
 * ItemDiffCallback, so new data is pushed with submitList rather than by changing the list in
 * place.
 */
package exam.learn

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

import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData as MyClassesData
import com.dornerio.tbapp.select.R

import app.study.horizontalcard.HorizontalParentViewHolder

import app.studycard.SimpleCardViewHolder

import app.adapters.ImgTitleViewHolder

import app.courses.EnrolledCourseViewHolder

import galvevan.practicecard.ChapterPracticeViewHolder

import galvevan.landing.LandingScreenTitleHolder
import galvevan.landing.ViewPagerGridParentHolder

import app.select.holders.SuggestedCourseViewHolder

import seriesdetails.ItemDiffCallback

/**
 * context, viewModel, fragmentManager and activity are handed on to the holder factories that take
 * them; parent_screen_type is passed to HorizontalParentViewHolder and SimpleCardViewHolder when
 * they bind.
 */
class LearnAdapter(
    private val context: Context,
    private val viewModel: ExamScreenViewModel,
    lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val parent_screen_type: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // With no items it falls back to the base type; otherwise the view type is the holder's
        // layout id, so a view type and a layout id are the same number.
        return if (currentList.size > 0) getItemViewTypeForItem(getItem(position))
        else super.getItemViewType(position)
    }

    /**
     * The first matching is-check wins, which matters only if a model is an instance of more than
     * one listed class. MyClassesData is an import alias of AldeRenCardData, so this branch and
     * the cast in onBindViewHolder name the same class. Any other class yields 0, which matches no
     * branch in onCreateViewHolder.
     */
    private fun getItemViewTypeForItem(item: Any): Int = when (item) {
        is ViewPagerGridParentData -> ViewPagerGridParentHolder.layoutRes
        is HorizontalParent -> HorizontalParentViewHolder.layoutResId
        is MyClassesData -> AldeRenViewHolder2.LAYOUT_RES
        is LandingScreenTitle -> LandingScreenTitleHolder.layoutRes
        is Course -> SuggestedCourseViewHolder.getLayoutId()
        is SimpleCard -> SimpleCardViewHolder.layoutRes
        is ImgTitleViewAllModel -> ImgTitleViewHolder.layoutRes
        is ChapterPracticeCard -> ChapterPracticeViewHolder.getLayoutRes()
        is EnrolledClassData -> EnrolledCourseViewHolder.layoutResId
        else -> 0
    }

    /**
     * Public so code holding the adapter can read the model at a position; it only delegates to
     * ListAdapter.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Each branch compares against the same constant that getItemViewTypeForItem returned. An
     * unmatched type, such as the 0 given to unknown models, falls to null, and the !! then throws
     * a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewPagerGridParentHolder.layoutRes -> ViewPagerGridParentHolder.create(
                layoutInflater,
                parent,
                fragmentManager,
                activity
            )
            HorizontalParentViewHolder.layoutResId -> HorizontalParentViewHolder.create(layoutInflater, parent, fragmentManager)
            AldeRenViewHolder2.LAYOUT_RES -> AldeRenViewHolder2.create(layoutInflater, parent, viewModel)
            LandingScreenTitleHolder.layoutRes -> LandingScreenTitleHolder.create(layoutInflater, parent)
            // Unlike the others, this holder is built here from a data-bound inflation of
            // R.layout.item_suggested_course, with the fixed screen label "Exam Screen"; the
            // inflated layout is named directly rather than taken from getLayoutId().
            SuggestedCourseViewHolder.getLayoutId() ->
                SuggestedCourseViewHolder(DataBindingUtil.inflate<AbstractCourseCardBinding>(layoutInflater, R.layout.item_suggested_course, parent, false), fragmentManager, "Exam Screen")
            SimpleCardViewHolder.layoutRes -> SimpleCardViewHolder.create(layoutInflater, parent, fragmentManager)
            ImgTitleViewHolder.layoutRes -> ImgTitleViewHolder.create(context, layoutInflater, parent)
            ChapterPracticeViewHolder.getLayoutRes() -> ChapterPracticeViewHolder.create(layoutInflater, parent, fragmentManager)
            EnrolledCourseViewHolder.layoutResId -> EnrolledCourseViewHolder.create(layoutInflater, parent)
            else -> null
        }!!

    }

    /**
     * Each holder casts its item to the model its view type came from. The one exception is
     * AldeRenViewHolder2: its type comes from MyClassesData but the item is cast to
     * AldeRenCardData, so that cast only holds if the item is both.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on the holder class, not on the view type, and a holder class not listed
        // here is left unbound. ViewPagerGridParentHolder and SimpleCardViewHolder each receive a
        // fixed 3F argument.
        when(holder) {
            is ViewPagerGridParentHolder -> holder.bind(getItem(position) as ViewPagerGridParentData, 3F, null)
            is HorizontalParentViewHolder -> holder.bind(getItem(position) as HorizontalParent, parent_screen_type)
            is AldeRenViewHolder2 -> holder.bindData(getItem(position) as AldeRenCardData)
            is LandingScreenTitleHolder -> holder.bind(getItem(position) as LandingScreenTitle)
            is SuggestedCourseViewHolder -> holder.bind(getItem(position) as Course)
            is SimpleCardViewHolder -> holder.bind(getItem(position) as SimpleCard, parent_screen_type, 3F)
            is ImgTitleViewHolder -> holder.bind(getItem(position) as ImgTitleViewAllModel)
            is ChapterPracticeViewHolder -> holder.bind(getItem(position) as ChapterPracticeCard)
            is EnrolledCourseViewHolder -> holder.bind(getItem(position) as EnrolledClassData)
        }
    }

}
