/*
 * Shows the exam screen's mixed list, with test series, section tests, attempted series, section
 * titles, attempted-test cards and view-all rows, in one RecyclerView. Each item's class picks a
 * layout id in getItemViewType. onCreateViewHolder turns that id back into a holder through each
 * holder's create factory. onBindViewHolder then dispatches on the holder's class and casts the
 * item to the type that holder expects. Diffing is delegated to ExamItemDiffCallback, so submitted
 * lists are compared off the main thread by ListAdapter.
 */
package app.examlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ViewAllViewHolder
import app.core.YouTubeIdExtractor
import app.course.ui.SectionTitleViewHolder
import app.examscreen.ExamScreenViewModel
import app.search.viewholders.CourseViewHolder
import app.section.SectionRepo
import app.select.holders.LiveSectionTitleViewHolder
import app.select.holders.PopularCoursesHolder
import app.testseries.adapter.AttemptedTestSeriesViewHolder
import app.testseries.adapter.TestSeriesViewHolder
import app.testseries2.AttemptedTestCardViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/**
 * The adapter keeps context, the view model, examId and examName, which are passed on to the
 * holders that need them.
 */
class ExamListAdapter(
    private val context: Context,
    private val examViewModel: ExamScreenViewModel,
    fragmentManager: FragmentManager,
    private val examId: String,
    fromScreen: String,
    private val examName: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamItemDiffCallback()) {
    /**
     * Built once from the context's resources and shared by every TestSeriesSectionViewHolder this
     * adapter creates.
     */
    private val resourceHelper: SectionRepo = SectionRepo(context.resources)


    init {
        initLayoutHelper()
    }

    /**
     * Widened to public so code outside the adapter can read the item at a given position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The view type is a layout resource id, so onCreateViewHolder can switch on the same
     * constants. An item matching none of the branches keeps the exam_quick_access default.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        var viewType = R.layout.exam_quick_access
        when (getItem(position)) {
            is ViewAttemptedTestCard -> {
                viewType = R.layout.item_view_attempted_test_card
            }
            is TestSeriesExploreSectionTitle -> {
                viewType = R.layout.item_test_series_section_title
            }
            is ViewAllModel -> {
                viewType = ViewAllViewHolder.getLayoutId()
            }
            is TestSeries -> {
                viewType = TestSeriesViewHolder.layoutId
            }
            is TestSeriesSectionTest -> {
                viewType = TestSeriesSectionViewHolder.getLayoutId()
            }
            is AttemptedTestSeriesViewType -> {
                viewType = AttemptedTestSeriesViewHolder.layoutId
            }
        }
        return viewType
    }


    /**
     * The casts hold as long as each holder class was created for the view type of the item now at
     * that position. A holder class with no branch here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TestSeriesSectionViewHolder -> {
                holder.bind(item as TestSeriesSectionTest)
            }
            is TestSeriesViewHolder -> {
                holder.bind(item as TestSeries, null)
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as SectionTitleViewType2)
            }
            is CourseViewHolder -> {
                holder.bind(null, item as Course)
            }
            is AttemptedTestSeriesViewHolder -> {
                holder.bind(item as AttemptedTestSeriesViewType)
            }
            is LiveSectionTitleViewHolder -> {
                holder.bind(item as LiveSectionTitleView, "Exam")
            }
            is PopularCoursesHolder -> {
                holder.bind(item as PopularCourse)
            }
            is testseries.explore.ui.SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            is AttemptedTestCardViewHolder -> {
                holder.bind(item as ViewAttemptedTestCard)
            }
            is ViewAllViewHolder -> {
                holder.bind(item as ViewAllModel)
            }
        }

    }


    /**
     * Branches are tried in order and the first equal id wins, so the layout ids returned by the
     * holder factories must differ from each other.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TestSeriesSectionViewHolder.getLayoutId() -> {
                viewHolder = TestSeriesSectionViewHolder.create(
                    context,
                    layoutInflater,
                    viewGroup,
                    null,
                    resourceHelper
                )
            }

            TestSeriesViewHolder.layoutId -> {
                viewHolder = TestSeriesViewHolder.create(context, layoutInflater, viewGroup)
            }

            AttemptedTestSeriesViewHolder.layoutId -> {
                viewHolder =
                    AttemptedTestSeriesViewHolder.create(context, layoutInflater, viewGroup)
            }

            // Each attempted-test card holder receives this exam's id and name at creation, not at
            // bind time.
            R.layout.item_view_attempted_test_card -> {
                viewHolder = AttemptedTestCardViewHolder.create(
                    layoutInflater,
                    viewGroup,
                    false,
                    examId,
                    examName
                )
            }
            R.layout.item_test_series_section_title -> {
                viewHolder =
                    testseries.explore.ui.SectionTitleViewHolder.create(viewGroup.context,
                        layoutInflater,
                        viewGroup,)
            }

            LiveSectionTitleViewHolder.getLayoutId() -> {
                viewHolder = LiveSectionTitleViewHolder.create(layoutInflater, viewGroup)
            }

            ViewAllViewHolder.getLayoutId() -> {
                viewHolder = ViewAllViewHolder.create(layoutInflater, viewGroup, examViewModel)
            }
        }
        // A view type that matched no branch leaves viewHolder null, and this throws
        // NullPointerException.
        return viewHolder!!
    }

    /**
     * Only constructs a YouTubeIdExtractor and drops it, so any effect comes from its constructor
     * alone.
     */
    private fun initLayoutHelper() {
        YouTubeIdExtractor()
    }


}
