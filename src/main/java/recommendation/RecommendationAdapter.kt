/*
 * Shows a mixed recommendation list of section titles, courses, test series, test series section
 * tests, daily quizzes and video entities in one RecyclerView. Items arrive through submitList and
 * are diffed by DiffCallback. getItemViewType maps each item's class to a layout id,
 * onCreateViewHolder turns that id into the matching holder, and onBindViewHolder casts the item
 * back and binds it. The holders share three objects: the optional quiz click listener, a
 * YouTubeIdExtractor for videos and a SectionRepo for test series sections.
 */
package recommendation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.YouTubeIdExtractor
import app.course.ui.SectionTitleViewHolder
import app.search.viewholders.CourseViewHolder
import app.search.viewholders.VideoViewHolder
import app.section.SectionRepo
import app.select.holders.PopularCourseCardHolder
import app.testseries3.TestSeriesViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R

/**
 * fromScreen is handed to course and popular-course holders when they are created.
 */
internal class RecommendationAdapter(
    private val context: Context,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback(context)) {

    /**
     * Stays null until setClickListener runs; quiz rows bound before that receive null, and later
     * binds pick up the listener.
     */
    private var clickListener: DailyQuizViewHolder.OnQuizClickListener? = null
    /**
     * Assigned in init, so it is set before any VideoViewHolder can be bound.
     */
    private lateinit var youtubeHelper: YouTubeIdExtractor

    /**
     * Built once from the context's resources and passed as registrar to every
     * TestSeriesSectionViewHolder this adapter creates.
     */
    private val resourcesHelper: SectionRepo = SectionRepo(context.resources)

    init {
        initYoutubeHelper()
    }

    private fun initYoutubeHelper() {
        youtubeHelper = YouTubeIdExtractor()
    }

    fun setClickListener(clickListener: DailyQuizViewHolder.OnQuizClickListener) {
        this.clickListener = clickListener
    }

    /**
     * A row starts a group when its view type differs from the previous row's; for types [quiz,
     * quiz, video], positions 0 and 2 are starts and 1 is not.
     */
    private fun isGroupStart(position: Int): Boolean {
        return position == 0 || getItemViewType(position) != getItemViewType(position - 1)
    }

    /**
     * The itemCount check comes first, so position + 1 is never read for the last row; with three
     * rows, position 2 is always an end.
     */
    private fun isGroupEnd(position: Int): Boolean {
        return itemCount - 1 == position || getItemViewType(position) != getItemViewType(position + 1)
    }

    /**
     * Widened to public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; the returned value is a layout id chosen from the item's
        // class, which onCreateViewHolder switches on.
        super.getItemViewType(position)
        val dataObject = getItem(position)
        return when {
            dataObject is SectionTitleViewType2 -> R.layout.exam_item_section_title
            // Premium courses use the popular card layout and others the plain course layout, so
            // one Course type can produce two kinds of holder.
            dataObject is Course -> if (dataObject.isPremium) PopularCourseCardHolder.layoutId else com.dornerio.tbapp.R.layout.course_item
            dataObject is TestSeries -> TestSeriesViewHolder.layoutId
            dataObject is TestSeriesSectionTest -> com.dornerio.tbapp.R.layout.test_series_section_item_test
            dataObject is DailyQuizQuizItem -> com.dornerio.tbapp.R.layout.list_item_daily_quiz
            dataObject is Entity -> VideoViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataObject = getItem(position)

        // Each cast matches because the holder kind was chosen from this item's class in
        // getItemViewType; a mismatch would throw ClassCastException.
        when (holder) {
            is SectionTitleViewHolder -> {
                dataObject as SectionTitleViewType2
                holder.bind(dataObject)
            }

            is CourseViewHolder -> {
                dataObject as Course
                holder.bind(
                    clickListener = null,
                    course = dataObject
                )
            }

            is PopularCourseCardHolder -> {
                dataObject as Course
                holder.bind(dataObject)
            }

            is TestSeriesViewHolder -> {
                dataObject as TestSeries
                holder.bind(dataObject, null)
            }

            is DailyQuizViewHolder -> {
                dataObject as DailyQuizQuizItem
                // The group flags tell the quiz row whether it ends or begins a run of adjacent
                // quiz rows; the end flag is passed before the start flag.
                holder.bind(dataObject, clickListener, isGroupEnd(position), isGroupStart(position))
            }

            is VideoViewHolder -> {
                dataObject as Entity
                holder.bind(
                    entity = dataObject,
                    youtubeHelper = youtubeHelper
                )
            }

            is TestSeriesSectionViewHolder -> {
                dataObject as TestSeriesSectionTest
                // Test series section items are bound through bindItem(item, position).
                holder.bindItem(dataObject, position)
            }
        }
    }

    /**
     * Each branch matches a layout id from getItemViewType; factories that take a context get the
     * adapter's context, not parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        // This is never assigned, so the else branch's !! throws a NullPointerException for any
        // unknown view type, including the 0 returned for unlisted classes.
        val viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            R.layout.exam_item_section_title -> {
                return SectionTitleViewHolder.create(context, mInflater, parent)
            }

            com.dornerio.tbapp.R.layout.course_item -> {
                return CourseViewHolder.create(context, mInflater, parent, fromScreen)
            }

            PopularCourseCardHolder.layoutId -> {
                return PopularCourseCardHolder.create(mInflater, parent, fromScreen)
            }

            com.dornerio.tbapp.R.layout.list_item_daily_quiz -> {
                // Daily quiz rows are built directly by inflating the layout id itself, without
                // attaching it to parent.
                return DailyQuizViewHolder(mInflater.inflate(viewType, parent, false))
            }

            TestSeriesViewHolder.layoutId -> {
                return TestSeriesViewHolder.create(context, mInflater, parent)
            }

            VideoViewHolder.layoutRes -> {
                return VideoViewHolder.create(mInflater, parent)
            }

            com.dornerio.tbapp.R.layout.test_series_section_item_test -> {
                // No callback is given; registrar receives the shared SectionRepo.
                return TestSeriesSectionViewHolder.create(
                    context = context,
                    inflater = mInflater,
                    viewGroup = parent,
                    callback = null,
                    registrar = resourcesHelper
                )
            }

            else -> return viewHolder!!
        }
    }

}
