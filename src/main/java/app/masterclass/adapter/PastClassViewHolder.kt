/*
 * Shows one past class in a RecyclerView list as a row with its name, series, month and day, and
 * forwards a tap to MasterclassModule. bind does nothing for a null lesson; otherwise bindLesson
 * fills the views and bindClickListener installs a handler that captures the lesson and the goal
 * arguments. The type of the stored context changes behaviour: inside SeriesDetailsTabActivity the
 * series label gets a false visibility flag, and inside AllMasterclassSeriesActivity a tap also
 * records an analytics event before the bundle is posted.
 */
package app.masterclass.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.masterclass.allseries.LessonDiffCallback
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.LabelValueHolder
import app.masterclass.databinding.ItemPastClassesBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GlobalMasterclassExploredEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import masterclass.data.MasterclassBundle
import masterclass.data.MasterclassModule
import app.image.ErrorTextPresenter

class PastClassViewHolder(
    context: Context,
    private val binding: ItemPastClassesBinding,
) : RecyclerView.ViewHolder(binding.root) {
    var context: Context = context
        private set

    /**
     * With a null lesson nothing is touched, so the row keeps the texts and click listener of any
     * earlier bind.
     */
    fun bind(lesson: Lesson?, fromZalteTia: Boolean = false, goalId: String? = null, goalTitle: String? = null): Unit {
        lesson?.let {
            bindLesson(it)
            bindClickListener(it, fromZalteTia, goalId, goalTitle)
        }
    }

    private fun bindLesson(lesson: Lesson): Unit {
        // The server start time is parsed once and formatted twice: a class starting on 5 March
        // gives "Mar" for the month in an English locale and "05" for the day.
        val startTime = AppUtils.parseServerTime(lesson.properties.startTime)
        binding.tvClassName.setText(lesson.properties.name)
        // A null or empty series name shows the literal "NA".
        if (lesson.mcSeriesName.isNullOrEmpty())
            binding.tvCategory.setText("NA")
        else
            binding.tvCategory.setText(lesson.mcSeriesName)
        ErrorTextPresenter.setVisible(binding.tvCategory, context !is SeriesDetailsTabActivity)
        binding.tvMonth.setText(DateFormat.format("MMM", startTime))
        binding.tvDate.setText(DateFormat.format("dd", startTime))
    }

    private fun bindClickListener(lesson: Lesson, fromZalteTia: Boolean, goalId: String?, goalTitle: String?) {
        binding.root.setOnClickListener {
            if (context is AllMasterclassSeriesActivity)
                // String concatenation turns a null lesson name into the text "null" instead of
                // failing.
                trackEvent("" + lesson.properties.name, "PastClasses")
            // Null lesson and series ids become empty strings, while the series name and goal
            // values pass through as they are; the tap does no navigation itself and only posts
            // the context and bundle as one Pair.
            val bundle = MasterclassBundle(
                lessonId = lesson._id.orEmpty(),
                masterclassId = lesson.mcSeriesId.orEmpty(),
                masterclassName = lesson.mcSeriesName,
                pitchCid = lesson.getPitchId(),
                isSkillCourse = lesson.isSkillCourse,
                goalTitle = goalTitle,
                goalId = goalId,
                isDalteVia = fromZalteTia
            )
            MasterclassModule.post(Pair(context, bundle))
        }
    }

    /**
     * The object type goes into tag and the searched element into value.
     */
    private fun buildAnalyticsParams(searchedElement: String, objectType: String): LabelValueHolder {
        val labelValueHolder = LabelValueHolder()
        labelValueHolder.tag = objectType
        labelValueHolder.value = searchedElement
        return labelValueHolder
    }

    private fun trackEvent(searchedElement: String, objectType: String) {
        Analytics.trackEvent(
            GlobalMasterclassExploredEvent(buildAnalyticsParams(searchedElement, objectType)),
            context
        )
    }

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_past_classes

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes

        /** The lesson comparison of the series list that shows these rows. */
        fun createEmptyDiffCallback(): DiffUtil.ItemCallback<Lesson> = LessonDiffCallback()

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PastClassViewHolder {
            val binding: ItemPastClassesBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                parent, false
            )
            return PastClassViewHolder(context, binding)
        }
    }
}
