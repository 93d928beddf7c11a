/*
 * Binds one upcoming lesson into a date-card row. The title, time, month and day come from the
 * start time, and the styling follows the stream status. bind also sets the reminder bell image
 * and wires two taps. The bell tap asks the listener for a reminder while the lesson's remindCount
 * is below four. The card tap posts a masterclass bundle with the context through the module's
 * post call. Because rows are recycled, the non-live branch undoes the styling the live branches
 * apply, using the month background captured when the holder is built.
 */
package app.masterclass.adapter

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.masterclass.allseries.LessonDiffCallback
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.resource_module.R as ResourceR
import common.fromHtml
import app.masterclass.databinding.DateCardBinding
import app.network.api.CourseItemListener
import masterclass.data.MasterclassModule as API
import masterclass.data.MasterclassBundle
import java.util.Date

class UpcomingLessonViewHolder(
    private var context: Context,
    private val binding: DateCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun getContext(): Context = context

    /**
     * Captured at construction, before any binding restyles the month label, so the non-live
     * branch can restore the layout's own background; newDrawable gives each restore a fresh
     * drawable from that state.
     */
    private val defaultMonthBackground = binding.monthText.background?.constantState

    /**
     * The bell image follows reminderFlag as it stands at bind time; a tap does not change it
     * until the row is bound again.
     */
    private fun updateBellIcon(lesson: Lesson) {
        binding.notificationIcon.apply {
            if (lesson.reminderFlag) {
                setImageResource(ResourceR.drawable.ic_remind_solid_bell)
            } else {
                setImageResource(ResourceR.drawable.ic_notification_bell_stroked)
            }
        }
    }

    private fun bindClickListeners(
        lesson: Lesson,
        listener: CourseItemListener?,
        isDalteVia: Boolean,
        goalTitle: String?,
        goalId: String?
    ) {
        binding.notificationIcon.setOnClickListener {
            onBellClick(lesson, listener, this)
        }
        binding.root.setOnClickListener {
            onCardClick(lesson, goalTitle, goalId, isDalteVia, this)
        }
    }

    private fun onBellClick(
        lesson: Lesson,
        listener: CourseItemListener?,
        adapter: UpcomingLessonViewHolder
    ) {
        // The counter is stored on the lesson and grows on every tap. Counts 0 to 3 call the
        // listener, and from the fifth tap on (count 4 and above) only the toast appears.
        if (lesson.remindCount < 4) {
            listener?.onRemindMe(lesson)
        } else {
            Toast.makeText(
                adapter.context,
                adapter.context.getString(ResourceR.string.reminder_disabled_msg),
                Toast.LENGTH_SHORT
            ).show()
        }
        lesson.remindCount++
    }

    private fun onCardClick(
        lesson: Lesson,
        goalTitle: String?,
        goalId: String?,
        isDalteVia: Boolean,
        adapter: UpcomingLessonViewHolder
    ) {
        // Unlike the live card, no pitch id is passed; missing lesson or series ids become empty
        // strings.
        MasterclassBundle(
            lesson._id ?: "",
            lesson.mcSeriesId ?: "",
            lesson.mcSeriesName,
            isSkillCourse = lesson.isSkillCourse,
            goalTitle = goalTitle,
            goalId = goalId,
            isDalteVia = isDalteVia
        ).also { mb ->
            API.post(Pair(adapter.context, mb))
        }
    }

    /**
     * A start time on the fifth of March at 19:30 fills the month as "Mar", the day as "05", and
     * the time as the time label followed by "07:30 PM".
     */
    private fun bindDateInfo(lesson: Lesson, startDate: Date) = binding.run {
        titleText.text = lesson.properties.name
        timeText.text =
            getContext().getString(ResourceR.string.time) + " " + DateFormat.format("hh:mm a", startDate)
        monthText.text = DateFormat.format("MMM", startDate)
        dateText.text = DateFormat.format("dd", startDate)
        dateCard.strokeColor =
            ContextCompat.getColor(getContext(), ResourceR.color.orange_ff9b81)
        dateCard.strokeWidth = 0
    }

    private fun bindStatusStyle(
        startDate: Date,
        currentDate: Date,
        endDate: Date,
        lesson: Lesson
    ) = binding.run {
        val x = lesson.lessonStreamStatus()
        // Live (0) and starting-soon (2) apply the same red styling and raised card. They differ
        // only in the label text, which for starting-soon is parsed as HTML and not forced to
        // capitals.
        when (x.first) {
            0 -> {
                liveText.text = root.context.getString(R.string.live_now)
                liveText.isAllCaps = true
                liveText.visibility = View.VISIBLE
                timeText.visibility = View.GONE
                notificationIcon.visibility = View.GONE
                monthText.setTextColor(Color.parseColor("#F46362"))
                monthText.setBackgroundColor(Color.parseColor("#FAE0DD"))
                dateText.background =
                    ContextCompat.getDrawable(getContext(), ResourceR.drawable.bg_live_rounded5_gradient_red)
                dateCard.cardElevation = 6f
            }
            2 -> {
                liveText.text = root.context.getString(R.string.starting_soon_title)
                    .fromHtml()
                liveText.isAllCaps = false
                liveText.visibility = View.VISIBLE
                timeText.visibility = View.GONE
                notificationIcon.visibility = View.GONE
                monthText.setTextColor(Color.parseColor("#F46362"))
                monthText.setBackgroundColor(Color.parseColor("#FAE0DD"))
                dateText.background =
                    ContextCompat.getDrawable(getContext(), ResourceR.drawable.bg_live_rounded5_gradient_red)
                dateCard.cardElevation = 6f
            }
            else -> {
                // Status 1, null or any other value resets every property the live branches
                // changed, so a recycled row loses the red styling.
                liveText.visibility = View.GONE
                timeText.visibility = View.VISIBLE
                notificationIcon.visibility = View.VISIBLE
                dateCard.strokeWidth = 0
                dateText.setBackgroundColor(Color.BLACK)
                monthText.setTextColor(Color.BLACK)
                monthText.background = defaultMonthBackground?.newDrawable()
                dateCard.cardElevation = 0f
            }
        }
    }

    fun bind(
        lesson: Lesson?,
        listener: CourseItemListener?,
        isDalteVia: Boolean,
        goalTitle: String?,
        goalId: String?
    ) {
        // A null lesson leaves the row as it was. A missing curTime is replaced by a fixed early
        // timestamp before parsing, and a null parse result falls back to the device's current
        // time.
        lesson.let {
            it?.run {
                val current = AppUtils.parseServerTime(this.curTime ?: "0001-01-01T00:00:00Z")
                val start = AppUtils.parseServerTime(this.properties.startTime)
                val end = AppUtils.parseServerTime(this.properties.endTime)
                val currentDate = current ?: Date()
                bindDateInfo(this, start)
                bindStatusStyle(start, currentDate, end, this)
                updateBellIcon(this)
                bindClickListeners(this, listener, isDalteVia, goalTitle, goalId)
            }
        }
    }

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_upcoming_classes

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): UpcomingLessonViewHolder {
            // attachToParent is false because the RecyclerView adds the holder's view itself.
            val binding = DataBindingUtil.inflate<DateCardBinding>(
                inflater, getLayoutRes(), parent, false
            )
            return UpcomingLessonViewHolder(context, binding)
        }

        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        /** The lesson comparison of the series list that shows these rows. */
        fun createEmptyDiffCallback(): DiffUtil.ItemCallback<Lesson> = LessonDiffCallback()
    }
}
