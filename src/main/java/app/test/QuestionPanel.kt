/*
 * Drives one question's header row: a number badge, a time label, the marks and the bookmark and
 * report icons, all looked up once from the given view. A caller picks one bind method, which sets
 * text, icons and visibility and then attaches click listeners that publish a zero-based index or
 * an event object on EventBus under "bookmark_question_event" or "report_question_event". The
 * timer methods share timer, secondsRemaining and isTimerRunning. Ticks fire on a java.util.Timer
 * thread, but each change to the counter and label is posted to the main looper. isBookmarked is
 * read by the icon setters and flipped by the click listeners.
 */
package app.test

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.goalstate.AppPreferences
import app.image.ThemeUtils
import com.skydoves.balloon.showAlignTop
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.base.EventBus
import com.dornerio.tbapp.models.events.EventQuestionBookmarked
import com.dornerio.tbapp.models.misc.Questions.Question
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import app.test.QuestionState as MarkedForReviewEvent
import com.dornerio.tbapp.test.QuestionTypeConstants.FROM
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import java.util.Timer
import java.util.TimerTask

class QuestionPanel(
    view: View,
    private val context: Context,
    private val questionNumber: Int,
    private val questionPosition: Int,
    countdownSeconds: Long,
    private val positiveMarks: Double,
    private val negativeMarks: Double,
    private var isBookmarked: Boolean
) {

    /**
     * Badge showing questionNumber; its background and text colour come from the question state.
     */
    private val jumpNumber = view.findViewById<TextView>(R.id.question_label_index)
    private val countdownTimer = view.findViewById<TextView>(R.id.timer_tv)
    private val positiveMark = view.findViewById<TextView>(UiR.id.positive_mark)
    private val negativeMark = view.findViewById<TextView>(UiR.id.negative_marks)
    private val bookmarkIcon = view.findViewById<ImageView>(UiR.id.icon_holder_1)
    private val flagIcon = view.findViewById<ImageView>(UiR.id.icon_holder_2)
    private val dividerView = view.findViewById<View>(UiR.id.separator)

    private var timer: Timer? = null
    /**
     * The tick handlers add one to this every second, so it holds elapsed seconds counting up,
     * whatever the start value. formatTime shows it plus one.
     */
    private var secondsRemaining: Long = countdownSeconds
    private val updateInterval: Long = 1000
    /**
     * The two start methods set this to true. Only stopTimer sets it back to false, and only when
     * a Timer exists; restartTimer leaves it as it is.
     */
    private var isTimerRunning: Boolean = false
    /**
     * Only bindQuestion sets this. configurePanelByType switches on it, and null or an unlisted
     * value changes nothing but the state style.
     */
    private var fromType: FROM? = null
    /**
     * Kept in a field so the got-it button's listener can dismiss the balloon that was shown.
     */
    private var quizTooltipBalloon: Balloon? = null

    // Public API methods
    fun bindQuestion(from: FROM, questionState: QuestionState, questionTitle: String) {
        // This must be assigned before configurePanelByType runs, because that method reads
        // fromType and not a parameter.
        fromType = from
        configurePanelByType(questionState, questionTitle)
        attachAllListeners()
    }

    fun bindUnansweredQuestion() {
        configureReportOnlyVisibility()
        attachBookmarkOnlyListener()
    }

    /**
     * Through configurePanelByState, this may also show the one-time tooltip above the bookmark
     * icon.
     */
    fun bindAnsweredQuestion(question: Question, questionState: QuestionState) {
        configurePanelByState(questionState)
        attachBookmarkWithQuestionListener(question)
    }

    /**
     * Shows the positive and negative marks and turns the flag icon into the mark-for-review
     * control.
     */
    fun bindMarks() {
        configurePanelForQuestion()
        attachMarkingListeners()
    }

    // Timer management methods
    fun startCountdown(milliSecond: Long) {
        // applyTime is local to each call and captured by that call's task. It starts false, so
        // the first tick shows the start value without advancing. For example, a start of 59 shows
        // "01:00" at once, and one second later the counter is 60 and shows "01:01".
        var applyTime = false
        // A negative argument keeps the current counter, so the count resumes from where it stood.
        if (milliSecond > -1L) {
            secondsRemaining = milliSecond
        }
        isTimerRunning = true
        // Any earlier Timer is cancelled before being replaced, so only one timer ticks the counter.
        timer?.cancel()
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's own thread, and views may only be touched
                // on the main thread, so the work is handed to a Handler on the main looper.
                val handler = Handler(context.mainLooper)
                handler.post {
                    // Advance only once the display has been updated at least once
                    if (applyTime) {
                        secondsRemaining += 1
                    }
                    countdownTimer.text = formatTime(-1L)
                    // The flag and the counter are only read and written on the main thread.
                    applyTime = true
                }
            }
        }
        // A delay of 0 with a period of updateInterval (1000 ms) gives one tick at once and then
        // one each second.
        timer!!.schedule(timerTask, 0L, updateInterval)
    }

    fun startTimerFromSeconds(seconds: Long?) {
        var applyTime = false
        // The argument is in milliseconds and is divided by 1000 with truncation, so 65_500
        // becomes 65. Null restarts the count from 0, and a negative value keeps the current
        // count.
        if (seconds != null) {
            if (seconds > -1L) {
                secondsRemaining = seconds / 1000
            }
        } else {
            secondsRemaining = 0L
        }
        isTimerRunning = true
        timer?.cancel()
        timer = Timer()
        // The label is made visible because configurePanelByState may have set it to GONE.
        countdownTimer.visibility = View.VISIBLE
        val timerTask = object : TimerTask() {
            override fun run() {
                val handler = Handler(context.mainLooper)
                handler.post {
                    // Advance only once the display has been updated at least once
                    if (applyTime) {
                        secondsRemaining += 1
                    }
                    countdownTimer.text = formatTime(-1L)
                    applyTime = true
                }
            }
        }
        timer?.schedule(timerTask, 0L, updateInterval)
    }

    fun isTimerRunning(): Boolean = isTimerRunning

    fun restartTimer(milliSecond: Long) {
        // A cancelled java.util.Timer can't accept new tasks, so the existing one is replaced with
        // a fresh instance.
        timer?.let {
            it.cancel()
            timer = Timer()
        }
        if (milliSecond != -1L) {
            secondsRemaining = milliSecond
        }
        val timerTask = object : TimerTask() {
            override fun run() {
                val handler = Handler(context.mainLooper)
                handler.post {
                    // Any value other than -1 was written into the counter once, before scheduling.
                    countdownTimer.text = formatTime(-1L)
                    // Visibility is restored on the first tick after a binding that hid the label.
                    if (countdownTimer.visibility == View.GONE) {
                        countdownTimer.visibility = View.VISIBLE
                    }
                    // Unlike the start methods, this increments on every tick, right after the
                    // display is updated, on the main thread.
                    secondsRemaining += 1
                }
            }
        }
        timer?.schedule(timerTask, 0L, updateInterval)
    }

    // State management methods
    fun setBookmarkedIcon(isBookmarked: Boolean) {
        this.isBookmarked = isBookmarked
        if (isBookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    fun setBookmarked(isBookmarked: Boolean) {
        this.isBookmarked = isBookmarked
        if (isBookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    /**
     * Only WRONG, CORRECT and PARTIAL keep their own style. UNSEEN, OVERTIME, PERSONALITY_QUESTION
     * and SKIPPED all get the skipped style.
     */
    fun applyStateStyle(questionState: QuestionState) {
        if (questionState == QuestionState.WRONG || questionState == QuestionState.CORRECT || questionState == QuestionState.PARTIAL) {
            jumpNumber.setBackgroundResource(getStateBackgroundRes(questionState))
            jumpNumber.setTextColor(getStateTextColor(questionState))
        } else {
            jumpNumber.setBackgroundResource(getStateBackgroundRes(QuestionState.SKIPPED))
            jumpNumber.setTextColor(getStateTextColor(QuestionState.SKIPPED))
        }
    }

    /**
     * Sets the counter and redraws at once without starting a timer. A running timer keeps ticking
     * from the new value.
     */
    fun setTimerSeconds(seconds: Long) {
        secondsRemaining = seconds
        countdownTimer.text = formatTime(-1L)
    }

    /**
     * The milliseconds are truncated to whole seconds: 1999 becomes 1, which is shown as "00:02".
     */
    fun setTimerMillis(milliSecond: Long) {
        secondsRemaining = milliSecond / 1000
        countdownTimer.text = formatTime(-1L)
    }

    /**
     * Only the counter changes; the label catches up on the next tick or formatTime call.
     */
    fun setRemainingSeconds(seconds: Long) {
        secondsRemaining = seconds
    }

    /**
     * The Timer reference is kept, and every start method cancels it again before replacing it,
     * which Timer.cancel permits.
     */
    fun stopTimer() {
        timer?.let {
            it.cancel()
            isTimerRunning = false
        }
    }

    // Utility methods
    fun getReportIcon(): ImageView = flagIcon

    /**
     * Any argument other than -1 overwrites the shared counter as a side effect. The display is
     * counter + 1 split into minutes and seconds: 0 gives "00:01", 59 gives "01:00" and 3599 gives
     * "60:00". Minutes never roll into hours, so they can exceed two digits.
     */
    fun formatTime(milliSecond: Long): String {
        if (milliSecond != -1L) {
            secondsRemaining = milliSecond
        }
        val minutes: Long = (secondsRemaining + 1) / 60
        val secondsValue: Long = (secondsRemaining + 1) % 60
        return "${formatTwoDigits(minutes)}:${formatTwoDigits(secondsValue)}"
    }

    // Getters
    fun getRemainingSeconds(): Long = secondsRemaining

    // Private helper methods
    private fun formatTwoDigits(value: Long): String {
        // Pads single digits only, so 100 stays "100".
        return if (value < 10) "0$value" else "$value"
    }

    private fun getStateBackgroundRes(state: QuestionState): Int {
        // UNSEEN and SKIPPED are resolved from theme attributes through ThemeUtils.resolveAttr;
        // the others use fixed drawables. OVERTIME reuses the wrong-answer circle.
        return when (state) {
            QuestionState.PERSONALITY_QUESTION -> ResourceR.drawable.circle_personality_question_drawable
            QuestionState.UNSEEN -> ThemeUtils.resolveAttr(
                jumpNumber.context,
                ResourceR.attr.circle_unseen_drawable
            )
            QuestionState.SKIPPED -> ThemeUtils.resolveAttr(
                jumpNumber.context,
                ResourceR.attr.circle_skip_drawable
            )
            QuestionState.CORRECT -> ResourceR.drawable.circle_correct_drawable
            QuestionState.WRONG -> ResourceR.drawable.circle_wrong_drawable
            QuestionState.PARTIAL -> ResourceR.drawable.circle_partial_drawable
            QuestionState.OVERTIME -> ResourceR.drawable.circle_wrong_drawable
        }
    }

    private fun getStateTextColor(state: QuestionState): Int {
        // Only UNSEEN uses the themed body colour; every other state is white.
        return when (state) {
            QuestionState.UNSEEN -> context.resources.getColor(ResourceR.color.text_color_light_page_medium_color_body)
            QuestionState.PERSONALITY_QUESTION -> android.graphics.Color.WHITE
            QuestionState.SKIPPED -> android.graphics.Color.WHITE
            QuestionState.CORRECT -> android.graphics.Color.WHITE
            QuestionState.WRONG -> android.graphics.Color.WHITE
            QuestionState.PARTIAL -> android.graphics.Color.WHITE
            QuestionState.OVERTIME -> android.graphics.Color.WHITE
        }
    }

    // Private configuration methods
    private fun configurePanelByType(state: QuestionState, clock: String) {
        // Both practice types share one layout. For saved and reported questions, the string
        // passed to bindQuestion is written into the timer label. The saved-question branch leaves
        // the bookmark icon image untouched.
        when (this.fromType) {
            FROM.PRACTICE -> configureQuestionVisibility()
            FROM.PRACTICE_REVISION -> configureQuestionVisibility()
            FROM.SAVED_QUESTION -> configureMarkVisibility(clock)
            FROM.REPORTED_QUESTION -> configureFlagVisibility(clock)
            else -> {}
        }
        applyStateStyle(state)
    }

    /**
     * The timer label's text is left for the timer methods to fill in.
     */
    private fun configureQuestionVisibility() {
        jumpNumber.text = questionNumber.toString()
        countdownTimer.visibility = View.VISIBLE
        flagIcon.setImageResource(ResourceR.drawable.ic_test_question_report)
        dividerView.visibility = View.GONE
        if (isBookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    private fun configureFlagVisibility(clock: String) {
        jumpNumber.text = questionNumber.toString()
        countdownTimer.visibility = View.VISIBLE
        countdownTimer.text = clock
        positiveMark.visibility = View.GONE
        dividerView.visibility = View.GONE
        flagIcon.setImageResource(ResourceR.drawable.ic_test_question_report)
        if (isBookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    private fun configureMarkVisibility(clock: String) {
        jumpNumber.text = questionNumber.toString()
        countdownTimer.visibility = View.VISIBLE
        countdownTimer.text = clock
        positiveMark.visibility = View.GONE
        dividerView.visibility = View.GONE
        flagIcon.setImageResource(ResourceR.drawable.ic_test_question_report)
    }

    /**
     * Hides the bookmark icon, so only the report icon can be clicked in this binding.
     */
    private fun configureReportOnlyVisibility() {
        jumpNumber.visibility = View.VISIBLE
        jumpNumber.text = questionNumber.toString()
        bookmarkIcon.visibility = View.GONE
        flagIcon.setImageDrawable(context.resources.getDrawable(ResourceR.drawable.ic_test_question_report))
        flagIcon.visibility = View.VISIBLE
        dividerView.visibility = View.GONE
    }

    /**
     * The marks come from Double.toString, so 4.0 shows as "+4.0" and 1.0 as "-1.0".
     */
    private fun configurePanelForQuestion() {
        jumpNumber.text = questionNumber.toString()
        positiveMark.text = "+$positiveMarks"
        negativeMark.text = "-$negativeMarks"
        setupMarkForReviewIcon(flagIcon)
    }

    /**
     * Hides the timer, marks and divider and re-applies the current bookmark icon. The badge is
     * styled by the exact state, whereas applyStateStyle merges several states into one style.
     */
    private fun configurePanelByState(state: QuestionState) {
        countdownTimer.visibility = View.GONE
        positiveMark.visibility = View.GONE
        negativeMark.visibility = View.GONE
        dividerView.visibility = View.GONE
        setBookmarked(isBookmarked)
        showGotItTooltip()
        flagIcon.setImageDrawable(context.resources.getDrawable(ResourceR.drawable.ic_test_question_report))
        jumpNumber.text = questionNumber.toString()
        jumpNumber.setBackgroundResource(getStateBackgroundRes(state))
        jumpNumber.setTextColor(getStateTextColor(state))

    }

    /**
     * The value returned by AppPreferences.incrementQuizSolutionTooltip decides the outcome: the
     * balloon is built only when it equals 1 or 3, and it is anchored above the bookmark icon.
     */
    private fun showGotItTooltip() {
        val quizSolutionTooltip = AppPreferences.incrementQuizSolutionTooltip()
        if (quizSolutionTooltip == 1 || quizSolutionTooltip == 3) {
            quizTooltipBalloon = Balloon.Builder(context).apply {
                setLayout(R.layout.tooltip_quiz_saved_tooltip)
                setArrowSize(6)
                setArrowColorResource(R.color.blue_60)
                setArrowPosition(0.735f)
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(lifecycleOwner)
                setBackgroundColorResource(R.color.blue_60)
            }.build()
            quizTooltipBalloon?.let { balloon ->
                bookmarkIcon?.let { it.showAlignTop(balloon) }
            }
            val mainLayout = quizTooltipBalloon?.getContentView()
            // The got-it button is looked up inside the balloon's own content view, not the
            // panel's view.
            val gotItBtn: CardView? = mainLayout?.findViewById(R.id.gotItBtn2)
            gotItBtn?.let {
                it.setOnClickListener {
                    quizTooltipBalloon!!.dismiss()
                }
            }

        }
    }

    /**
     * Publishes only the zero-based index and doesn't flip isBookmarked.
     */
    private fun attachBookmarkOnlyListener() {
        bookmarkIcon.setOnClickListener { v ->
            EventBus.publish(
                "bookmark_question_event",
                questionNumber - 1
            )
        }
        flagIcon.setOnClickListener { v ->
            EventBus.publish(
                "report_question_event",
                questionNumber - 1
            )
        }
    }

    /**
     * isBookmarked is flipped before publishing, so the event carries the new state together with
     * the question model. The icon is then redrawn to match.
     */
    private fun attachBookmarkWithQuestionListener(qd: Question) {
        // Reuse the bookmark question stream; include full question model
        bookmarkIcon.setOnClickListener { v ->
            isBookmarked = !isBookmarked
            EventBus.publish(
                "bookmark_question_event",
                EventQuestionBookmarked(questionNumber - 1, isBookmarked, qd)
            )
            setBookmarked(isBookmarked)
        }
        flagIcon.setOnClickListener { v ->
            EventBus.publish(
                "report_question_event",
                questionNumber - 1
            )
        }
    }



    /**
     * Uses questionPosition rather than questionNumber. Here the flag icon acts as the
     * mark-for-review control: it flips isBookmarked and publishes a MarkedForReviewEvent on the
     * bookmark stream, while the bookmark icon publishes on the report stream.
     */
    private fun attachMarkingListeners() {
        flagIcon.setOnClickListener { v ->
            isBookmarked = !isBookmarked
            EventBus.publish("bookmark_question_event", MarkedForReviewEvent(questionPosition - 1, isBookmarked))
        }

        bookmarkIcon.setOnClickListener { v ->
            EventBus.publish("report_question_event", questionPosition - 1)
        }
    }

    /**
     * Same flip, publish and redraw order as attachBookmarkWithQuestionListener, but the event
     * carries no question model.
     */
    private fun attachAllListeners() {
        flagIcon.setOnClickListener { v ->
            EventBus.publish("report_question_event", questionNumber - 1)
        }
        bookmarkIcon.setOnClickListener { v ->
            isBookmarked = !isBookmarked
            EventBus.publish("bookmark_question_event", EventQuestionBookmarked(questionNumber - 1, isBookmarked))
            setBookmarked(isBookmarked)
        }
    }

    /**
     * The icon reflects isBookmarked only at bind time.
     */
    private fun setupMarkForReviewIcon(flag: ImageView) {
        if (isBookmarked) {
            flag.setImageDrawable(context.resources.getDrawable(ResourceR.drawable.ic_test_question_marked_for_review))
        } else {
            flag.setImageDrawable(context.resources.getDrawable(ResourceR.drawable.ic_test_question_mark_for_review))
        }
    }

    // The practice screen (app.syritia.CytaNoFragment) calls these by the names below.

    /** Shows the bookmark state (see setBookmarkedIcon). */
    fun updateBookmark(isBookmarked: Boolean) = setBookmarkedIcon(isBookmarked)

    /** Shows the time already spent, in milliseconds, without running the timer. */
    fun showTimeTaken(milliSecond: Long) = setTimerMillis(milliSecond)

    /** Runs the timer on from the time already spent, in milliseconds (none: from zero). */
    fun startTimer(milliSecond: Long?) = startTimerFromSeconds(milliSecond)

    /** The bookmark (mark for review) icon, which the old test screen sets as its question is marked or unmarked */
    fun getBookmarkIcon(): ImageView = bookmarkIcon
}
