package app.masterclass.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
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

    fun bind(lesson: Lesson?, fromZalteTia: Boolean = false, goalId: String? = null, goalTitle: String? = null): Unit {
        // A null lesson binds nothing, leaving the previous row's text and click listener in place
        // on a recycled holder.
        lesson?.let {
            bindLesson(it)
            bindClickListener(it, fromZalteTia, goalId, goalTitle)
        }
    }

    private fun bindLesson(lesson: Lesson): Unit {
        // Month and day both come from the parsed start time, so "MMM" and "dd" always describe
        // the same moment.
        val startTime = AppUtils.parseServerTime(lesson.getProperties().getStartTime())
        binding.tvClassName.setText(lesson.getProperties().getName())
        // Both null and empty series names show the literal "NA".
        if (lesson.mcSeriesName.isNullOrEmpty())
            binding.tvCategory.setText("NA")
        else
            binding.tvCategory.setText(lesson.getMcSeriesName())
        // The category label is hidden when the holder lives inside the series details screen,
        // where the series is already known.
        ErrorTextPresenter.setVisible(binding.tvCategory, context !is SeriesDetailsTabActivity)
        binding.tvMonth.setText(DateFormat.format("MMM", startTime))
        binding.tvDate.setText(DateFormat.format("dd", startTime))
    }

    private fun bindClickListener(lesson: Lesson, fromZalteTia: Boolean, goalId: String?, goalTitle: String?) {
        binding.root.setOnClickListener {
            // Only clicks from the all-series screen are tracked, tagged "PastClasses".
            if (context is AllMasterclassSeriesActivity)
                // Concatenating with "" turns a null name into the text "null" rather than
                // failing.
                trackEvent("" + lesson.getProperties().getName(), "PastClasses")
            // Missing lesson and series ids become empty strings; the series name, pitch id and
            // goal fields may stay null.
            val bundle = MasterclassBundle(
                lessonId = lesson.get_id().orEmpty(),
                seriesId = lesson.getMcSeriesId().orEmpty(),
                seriesName = lesson.getMcSeriesName(),
                pitchId = lesson.pitchId,
                isSkillLesson = lesson.isSkillCourse,
                goalTitle = goalTitle,
                goalId = goalId,
                fromZalteTia = fromZalteTia
            )
            // Navigation is handed to MasterclassModule with the holder's context instead of
            // starting an activity here.
            MasterclassModule.post(Pair(context, bundle))
        }
    }

    /**
     * The object type is stored as the tag and the searched element as the value.
     */
    private fun buildAnalyticsParams(searchedElement: String, objectType: String): LabelValueHolder {
        val labelValueHolder = LabelValueHolder()
        labelValueHolder.setTag(objectType)
        labelValueHolder.setValue(searchedElement)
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

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PastClassViewHolder {
            val binding: ItemPastClassesBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                parent, false
            )
            return PastClassViewHolder(context, binding)
        }
    }
}
