/*
 * Shows a mixed list of search results, each held as Any: tests, test series, courses, blog posts,
 * videos, targets, cards, teacher lists and other models. getItemViewType maps an item's runtime
 * class to a layout resource id, and that id is also the view type. onCreateViewHolder maps the id
 * back to a holder factory, and onBindViewHolder checks the holder's class and casts the item to
 * the matching model. The three chains must stay in step, because a mismatch ends in a null holder
 * or a failed cast. Blog and video holders get helpers that are created only when such a holder is
 * built.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calmetec.CalmeTecViewHolder
import app.core.YouTubeIdExtractor
import app.goalstate.BookmarkStore
import app.pyp.ui.YearWiseTestViewHolder
import app.search.viewholders.BlogPostViewHolder
import app.search.viewholders.CourseViewHolder
import app.search.viewholders.VideoViewHolder
import app.section.SectionRepo
import app.studycard.SimpleCardViewHolder
import app.testseries.viewholder.PopularTestSeriesViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.belbeTo.BelbeToData
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.volley.BlogApi
import study.verticalcard.VerticalCardViewHolder
import belbeto.BelbeToViewHolder

/**
 * fromScreen is handed to several holders on bind, and lifecycle only to YearWiseTestViewHolder.
 * SearchItemDiffCallback decides which entries changed when a new list is submitted.
 */
class SearchListAdapter(
    private val context: Context, private val fromScreen: String, private val lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(SearchItemDiffCallback()) {

    /**
     * Set only in initBlogDependencies, which runs when a blog holder is created. A holder must
     * exist before it is bound, so these are ready by the time a blog post is bound.
     */
    private lateinit var blogApi: BlogApi
    private lateinit var bsp: BookmarkStore
    /**
     * Set in initYoutubeHelper when a video holder is created, before any video item can be bound.
     */
    private lateinit var youtubeHelper: YouTubeIdExtractor

    private fun initBlogDependencies() {
        blogApi = BlogApi()
        bsp = BookmarkStore(context)
    }

    private fun initYoutubeHelper() {
        youtubeHelper = YouTubeIdExtractor()
    }

    /**
     * Widens ListAdapter's protected getItem to public, so code outside the adapter can read
     * entries by position.
     */
    public override fun getItem(position: Int): Any {
        val item: Any = super.getItem(position)
        return item
    }

    /**
     * Branch order matters: the first matching type wins, and an item that matches none keeps the
     * default test series section layout. Some branches return at once and others set returnValue,
     * which gives the same result.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item: Any = getItem(position)
        var returnValue: Int = R.layout.test_series_section_item_test
        if (item is TestSeriesSectionTest) {
            return returnValue
        } else if (item is PopularTestSeries) {
            returnValue = R.layout.item_your_exams
        } else if (item is ViewMoreItemViewType) {
            returnValue = R.layout.item_view_more
        } else if (item is Course) {
            returnValue = R.layout.course_item
        } else if (item is BlogPost) {
            returnValue = R.layout.search_blog_item
        } else if (item is Entity) {
            returnValue = R.layout.search_video_item
        } else if (item is Target) {
            returnValue = TargetViewHolder.layoutId
        } else if (item is SimpleCard) {
            return SimpleCardViewHolder.layoutRes
        } else if (item is VerticalCard) {
            return VerticalCardViewHolder.getLayoutId()
        } else if (item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
            returnValue = com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards
        } else if (item is ArrayList<*>) {
            if (item.get(0) !is Faculty) {
                returnValue = com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design
            }
        } else if (item is BelbeToData) {
            returnValue = R.layout.item_trending_exams_rv
        } else if (item is ChapterPracticeCard) {
            return CalmeTecViewHolder.layoutId
        } else if (item is Faculty) {
            returnValue = R.layout.search_teacher_item
        }
        return returnValue
    }

    /**
     * Dispatches on the holder's class rather than the item's and relies on getItemViewType having
     * paired them. A holder given the wrong model fails its cast with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)

        // This holder takes the item uncast, so it also receives anything that fell through to the
        // default view type.
        if (holder is TestSeriesSectionViewHolder) {
            holder.bindItem(item, position)
        } else if (holder is PopularTestSeriesViewHolder) {
            holder.bind(item as PopularTestSeries, position)
        } else if (holder is ViewMoreViewHolder) {
            holder.bind(item as ViewMoreItemViewType)
        } else if (holder is CourseViewHolder) {
            holder.bind(null, item as Course)
        } else if (holder is BlogPostViewHolder) {
            // Uses the blog helpers created alongside this holder type in onCreateViewHolder.
            holder.bind(item as BlogPost, bsp, blogApi)
        } else if (holder is VideoViewHolder) {
            holder.bind(item as Entity, youtubeHelper)
        } else if (holder is TargetViewHolder) {
            holder.bind(item as Target)
        } else if (holder is BelbeToViewHolder) {
            holder.bind(item as BelbeToData, fromScreen)
        } else if (holder is SimpleCardViewHolder) {
            holder.bind(item as SimpleCard)
        } else if (holder is VerticalCardViewHolder) {
            holder.bind(item as VerticalCard, "search", fromScreen)
        } else if (holder is YearWiseTestViewHolder) {
            holder.bind(item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, 0, lifecycle, fromScreen)
        } else if (holder is CategoriesViewHolder) {
            // Generic types are erased at runtime, so this cast checks only that the item is an
            // ArrayList, not that it holds Target objects.
            holder.bindTargets(item as ArrayList<Target>)
        } else if (holder is CalmeTecViewHolder) {
            holder.bind(item as ChapterPracticeCard, fromScreen)
        } else if (holder is FacultyViewHolder) {
            holder.bind(item as Faculty)
        }
    }

    /**
     * Matches the view type against the same layout ids that getItemViewType returns. Each branch
     * calls a holder factory with an inflater taken from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Built on every call from the adapter context's resources, though only the test series
        // section branch uses it.
        val sectionRepository = SectionRepo(context.resources)
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == R.layout.test_series_section_item_test) {
            viewHolder = TestSeriesSectionViewHolder.create(
                parent.context, layoutInflater, parent, null, sectionRepository
            )
        } else if (viewType == R.layout.item_your_exams) {
            viewHolder = PopularTestSeriesViewHolder.create(layoutInflater, parent)
        } else if (viewType == R.layout.item_view_more) {
            viewHolder = ViewMoreViewHolder.create(context, layoutInflater, parent)
        } else if (viewType == R.layout.course_item) {
            viewHolder = CourseViewHolder.create(context, layoutInflater, parent, fromScreen)
        } else if (viewType == R.layout.search_blog_item) {
            // Each new blog holder recreates blogApi and bsp, so the fields hold the instances
            // from the latest creation.
            initBlogDependencies()
            viewHolder = BlogPostViewHolder.create(layoutInflater, parent)
        } else if (viewType == R.layout.search_video_item) {
            // Likewise recreated for every new video holder.
            initYoutubeHelper()
            viewHolder = VideoViewHolder.create(layoutInflater, parent)
        } else if (viewType == TargetViewHolder.layoutId) {
            viewHolder = TargetViewHolder.create(context, layoutInflater, parent)
        } else if (viewType == SimpleCardViewHolder.layoutRes) {
            viewHolder = SimpleCardViewHolder.create(layoutInflater, parent, null)
        } else if (viewType == VerticalCardViewHolder.getLayoutId()) {
            viewHolder = VerticalCardViewHolder.create(layoutInflater, parent, null)
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards) {
            viewHolder = YearWiseTestViewHolder.createViewHolder(context, layoutInflater, parent, null)
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.search_pyp_exam_categories_design) {
            viewHolder = CategoriesViewHolder.create(context, layoutInflater, parent)
        } else if (viewType == R.layout.item_trending_exams_rv) {
            viewHolder = BelbeToViewHolder.create(layoutInflater, parent)
        } else if (viewType == CalmeTecViewHolder.layoutId) {
            viewHolder = CalmeTecViewHolder.create(layoutInflater, parent, null)
        } else if (viewType == R.layout.search_teacher_item) {
            viewHolder = FacultyViewHolder.create(context, layoutInflater, parent)
        }
        // If viewType matched no branch, viewHolder stays null and this throws
        // NullPointerException. Any new type returned by getItemViewType therefore needs a branch
        // here.
        return viewHolder!!
    }
}
