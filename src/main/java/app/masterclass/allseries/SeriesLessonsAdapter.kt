package app.masterclass.allseries

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.PastClassViewHolder
import app.masterclass.adapter.UpcomingLessonViewHolder
import app.network.api.CourseItemListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import java.util.Date

/**
 * The paged lessons of a masterclass series. A lesson whose end time has passed (by the server's
 * time) is shown as a past class; any other as an upcoming one, with the reminder bell that goes to
 * the listener. Lessons without their series id or name get the series this list belongs to.
 */
class SeriesLessonsAdapter(
    private val context: Context,
    diffCallback: DiffUtil.ItemCallback<Lesson>,
    private val viewModel: CourseItemListener? = null,
    private val showSeel: Boolean,
    private val courseId: String,
    private val courseTitle: String,
    private val masterclassId: String,
    private val seriesTitle: String
) : PagingDataAdapter<Lesson, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val lesson = getItem(position)
        return if (lesson != null && isPast(lesson)) PastClassViewHolder.getLayoutRes()
        else UpcomingLessonViewHolder.getLayoutRes()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == PastClassViewHolder.getLayoutRes())
            PastClassViewHolder.create(context, inflater, parent)
        else
            UpcomingLessonViewHolder.create(context, inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lesson = getItem(position)?.also { fillSeries(it) }
        when (holder) {
            is PastClassViewHolder -> holder.bind(lesson, showSeel, courseId, courseTitle)
            is UpcomingLessonViewHolder -> holder.bind(lesson, viewModel, showSeel, courseTitle, courseId)
        }
    }

    private fun fillSeries(lesson: Lesson) {
        if (lesson.mcSeriesId.isNullOrEmpty()) lesson.mcSeriesId = masterclassId
        if (lesson.mcSeriesName.isNullOrEmpty()) lesson.mcSeriesName = seriesTitle
    }

    private fun isPast(lesson: Lesson): Boolean {
        val end = AppUtils.parseServerTime(lesson.properties.endTime) ?: return false
        val now = lesson.curTime?.let { AppUtils.parseServerTime(it) } ?: Date()
        return end.before(now)
    }
}
