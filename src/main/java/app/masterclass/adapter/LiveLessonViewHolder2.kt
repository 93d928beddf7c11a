/*
 * Binds one masterclass lesson into a RecyclerView card and wires its taps. bind reads the
 * lesson's stream status once and passes it to helpers that fill the text, teacher image, status
 * tags and action button, then attaches the click listeners. A tap either opens the series screen,
 * asks the listener to set a reminder, or builds a masterclass bundle and posts it with the
 * context through the module's post call. The lesson's remindCount is mutable state shared by
 * every tap on that lesson object. The click handlers read the stream status again at tap time
 * instead of reusing the value from bind.
 */
package app.masterclass.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentRecord
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.resource_module.R as ResourceR
import common.loadImage
import app.masterclass.databinding.ClassItemBinding
import de.greenrobot.event.EventBus
import app.skill.explore.SkillExploreActivityEventAttributes
import app.download4.PassOfferTimers.PassOfferHelper
import app.network.api.CourseItemListener
import masterclass.data.MasterclassModule as API
import masterclass.data.MasterclassBundle
import masterclass.data.MasterclassBundleLiveClass
import app.goalstate.AppPreferences
import addDoubt.model.ViewUtil
import app.image.setThrottledClickListener as onDebouncedClick

/**
 * context must be an Activity for the series-area tap, because openSeriesDetails casts it before
 * starting the screen.
 */
class LiveLessonViewHolder2(
    private var context: Context,
    private val binding: ClassItemBinding,
    private val selectHidden: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun getContext(): Context = context

    private fun trackViewSeriesClick() {
        EventBus.getDefault().post(
            SkillExploreActivityEventAttributes("View Series", "LiveMasterclases-ViewSeriesClicked")
        )
    }

    /**
     * The join and remind events send the action button's text as it reads at the moment of the
     * tap as their first attribute.
     */
    private fun trackJoinNowClick() {
        EventBus.getDefault().post(
            SkillExploreActivityEventAttributes(binding.remindText.text.toString(), "LiveMasterclases-JoinNowClicked")
        )
    }

    private fun trackRemindMeClick() {
        EventBus.getDefault().post(
            SkillExploreActivityEventAttributes(binding.remindText.text.toString(), "LiveMasterclases-RemindMeClicked")
        )
    }

    // Stream status: 0 = live, 1 = upcoming, 2 = starting soon
    private fun updateStatusViews(x: Triple<Int?, String?, String?>) {
        // A null status hides the live tag, the upcoming tag and the bell, so a row with no status
        // shows none of the three.
        ViewUtil.setVisible(binding.liveTagLayout, x.first == 0)
        ViewUtil.setVisible(binding.upcomingTagLayout, x.first == 1 || x.first == 2)
        ViewUtil.setVisible(binding.remindIcon, x.first == 1)
    }

    private fun updateSelectVisibility(lesson: Lesson) {
        binding.selectText.visibility = if (!selectHidden) View.VISIBLE else View.GONE
        binding.selectText.visibility = View.GONE
    }

    /**
     * Uses only the first instructor's image; a missing instructor list or an empty URL both fall
     * back to the centred logo with the gradient hidden. The logo branch clears the background,
     * and the image branch leaves it as it is.
     */
    private fun bindTeacherImage(lesson: Lesson) = binding.run {
        val img = lesson.instructors?.firstOrNull()?.image ?: ""
        if (img.isEmpty()) {
            teacherImage.scaleType = ImageView.ScaleType.CENTER
            teacherImage.background = null
            teacherImage.setImageResource(ResourceR.drawable.ic_select_logo_transparent)
            teacherGradient.visibility = View.GONE
        } else {
            teacherImage.loadImage(img, null, null)
            teacherImage.scaleType = ImageView.ScaleType.FIT_END
            teacherGradient.visibility = View.VISIBLE
        }
    }

    /**
     * The end arrow appears only for live (0) and starting-soon (2), the states where the button
     * joins the class.
     */
    private fun bindActionButton(lesson: Lesson, x: Triple<Int?, String?, String?>) = binding.run {
        remindText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (x.first == 0 || x.first == 2) ResourceR.drawable.ic_right_arrow_stroked else 0, 0
        )

        // Only status 1 sets the bell image, choosing it from reminderFlag; any other value,
        // including null, shows the join text, and updateStatusViews already hides the bell for
        // those.
        when (x.first) {
            1 -> {
                if (lesson.reminderFlag) {
                    remindIcon.setImageResource(ResourceR.drawable.ic_tick_blue_bg)
                    remindText.text = remindIcon.context.getString(ResourceR.string.reminder_set)
                } else {
                    remindIcon.setImageResource(ResourceR.drawable.ic_notification_bell_stroked)
                    remindText.text = remindIcon.context.getString(ResourceR.string.remind_me)
                }
            }
            else -> {
                remindText.text = remindIcon.context.getString(ResourceR.string.join_class)
            }
        }
    }

    /**
     * For status 2 the live-on label and time are hidden and the date slot shows the starting-soon
     * title. Otherwise a start time on the fifth of March at 19:30 would read "05 Mar" and "07:30
     * PM". A lesson with no instructor shows "NA" as the name.
     */
    private fun bindLessonInfo(lesson: Lesson, x: Triple<Int?, String?, String?>) = binding.run {
        val startDate = AppUtils.parseServerTime(lesson.properties.startTime)
        titleText.text = lesson.properties.name
        nameText.text = lesson.instructors?.firstOrNull()?.name ?: "NA"
        ViewUtil.setVisible(liveOnText, x.first != 2)
        ViewUtil.setVisible(timeText, x.first != 2)
        if (x.first != 2) {
            dateMonthText.text = DateFormat.format("dd MMM", startDate)
            timeText.text = DateFormat.format("hh:mm a", startDate)
        } else {
            dateMonthText.text = root.context.getString(ResourceR.string.starting_soon_title)
        }
        seriesNameText.text = lesson.mcSeriesName
    }

    private fun bindClickListeners(
        lesson: Lesson,
        listener: CourseItemListener?,
        isDalteVia: Boolean,
        goalTitle: String?,
        goalId: String?
    ) = binding.run {
        // The series area opens the series screen, while a tap anywhere else on the card goes
        // through onCardClick.
        allClassLayout.setOnClickListener {
            openSeriesDetails(lesson, isDalteVia, goalTitle, goalId, this@LiveLessonViewHolder2)
        }
        reminderLayout.onDebouncedClick {
            // The status is read again at tap time, so a row bound as upcoming that has since gone
            // live takes the join path.
            when (lesson.lessonStreamStatus().first) {
                1 -> {
                    // remindCount lives on the Lesson and grows on every tap. With counts 0 to 3
                    // the listener is called; from the fifth tap on (count 4 and above) the text
                    // is struck through and a toast appears instead.
                    if (lesson.remindCount < 4) {
                        listener?.onRemindMe(lesson)
                        // Clears any strike-through left by an earlier over-limit tap.
                        remindText.paintFlags = 0
                        if (isDalteVia) {
                            Analytics.trackEvent(
                                ZalteTiaIndividualPageActivityEvent(
                                    PaymentRecord().apply {
                                        // The goal id and title come from the stored selected
                                        // goal, not from the goalId and goalTitle parameters.
                                        this.goalId = AppPreferences.getSelectedGoalId()
                                        eventSource = "ZalteTiaEnrolledCourses"
                                        screenName = Analytics.getCurrentScreenName()
                                        this.goalTitle = PassOfferHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
                                    }
                                ), root.context
                            )
                        }
                        // reminderFlag is checked after onRemindMe has run, so the event fires
                        // only while the flag still reads unset at that point.
                        if (lesson.isSkillCourse && !lesson.reminderFlag) {
                            trackRemindMeClick()
                        }
                    } else {
                        remindText.paintFlags = remindText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        Toast.makeText(context, context.getString(ResourceR.string.reminder_disabled_msg), Toast.LENGTH_SHORT).show()
                    }
                    lesson.remindCount++
                }
                else -> {
                    // Any state other than upcoming forwards the tap to the root listener set
                    // below, so joining follows the same path as a card tap.
                    root.performClick()
                    if (lesson.isSkillCourse) {
                        trackJoinNowClick()
                    }
                }
            }
        }
        root.setOnClickListener {
            onCardClick(lesson, goalTitle, goalId, isDalteVia, this@LiveLessonViewHolder2)
        }
    }

    private fun openSeriesDetails(
        lesson: Lesson,
        isDalteVia: Boolean,
        goalTitle: String?,
        goalId: String?,
        adapter: LiveLessonViewHolder2
    ) {
        // The cast throws ClassCastException when the holder was built with a non-Activity
        // context.
        SeriesDetailsTabActivity.startForResult(
            context as Activity,
            lesson.mcSeriesId,
            110,
            lesson.isSkillCourse,
            lesson.mcSeriesName,
            isDalteVia,
            goalTitle = goalTitle,
            goalId = goalId
        )
        if (lesson.isSkillCourse) {
            adapter.trackViewSeriesClick()
        }
    }

    private fun onCardClick(
        lesson: Lesson,
        goalTitle: String?,
        goalId: String?,
        isDalteVia: Boolean,
        adapter: LiveLessonViewHolder2
    ) {
        // Both bundles are always built; missing lesson or series ids become empty strings.
        MasterclassBundle(
            lesson._id ?: "",
            lesson.mcSeriesId ?: "",
            lesson.mcSeriesName,
            lesson.getPitchId(),
            lesson.isSkillCourse,
            goalTitle,
            goalId,
            isDalteVia
        ).let { mb ->
            val lp = lesson.modules?.lastOrNull { it.type == "Live Class" }?.id ?: ""
            MasterclassBundleLiveClass(
                lesson._id ?: "",
                lesson.mcSeriesId ?: "",
                lesson.mcSeriesName,
                lesson.getPitchId(),
                lp,
                true,
                lesson.isSkillCourse,
                isDalteVia,
                goalTitle,
                goalId
            ).let { mbi ->
                when (lesson.lessonStreamStatus().first) {
                    // Live (0) and starting-soon (2) post the live-class bundle that carries lp;
                    // every other status, including null, posts the plain bundle.
                    0, 2 -> {
                        API.post(Pair(context, mbi))
                    }
                    else -> {
                        API.post(Pair(context, mb))
                    }
                }
                // The explore event is posted after either bundle.
                EventBus.getDefault().post(SelectExploreEvent("MasterclassEntity", lesson.mcSeriesName))
            }
        }
    }

    /**
     * A null item leaves the row untouched, and a non-null object that is not a Lesson throws
     * ClassCastException at the cast.
     */
    fun bind(
        o: Any?,
        listener: CourseItemListener?,
        isDalteVia: Boolean = false,
        goalTitle: String? = null,
        goalId: String? = null
    ) {
        (o as Lesson?).let { lesson ->
            lesson?.run {
                // The status is computed once here so every helper styles the row from the same
                // value.
                val x = lessonStreamStatus()
                bindLessonInfo(this, x)
                bindTeacherImage(this)
                updateSelectVisibility(this)
                updateStatusViews(x)
                bindActionButton(this, x)
                // Resetting the paint flags on every bind stops a recycled row from keeping the
                // strike-through an earlier lesson's over-limit tap set.
                binding.remindText.paintFlags = 0
                // Listeners are attached last and capture this lesson, replacing those of whatever
                // lesson the row showed before.
                bindClickListeners(this, listener, isDalteVia, goalTitle, goalId)
            }
        }
    }

    fun getBinding(): ClassItemBinding = binding

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_series_dashboard

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            selectHidden: Boolean = false
        ): LiveLessonViewHolder2 {
            // attachToParent is false because the RecyclerView adds the holder's view itself.
            val binding = DataBindingUtil.inflate<ClassItemBinding>(
                inflater, getLayoutRes(), parent, false
            )
            return LiveLessonViewHolder2(context, binding, selectHidden)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }
}
