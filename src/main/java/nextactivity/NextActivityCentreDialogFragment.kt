/*
 * Shows a full-screen dialog with a transparent window after an item finishes, then counts down
 * and moves on to the next lesson item. onViewCreated calls init. init copies the parcelable
 * arguments into fields, binds the icon, title and question count, wires the click listeners, and
 * then waits 2.9 s before switching to the "your next" state. That state starts a progress bar
 * and, 100 ms later, a 5-second CountDownTimer whose "1" tick proceeds after another 400 ms.
 * Proceeding posts an EventBus event, stops the timer and jobs, dismisses the dialog, and hands
 * rebuilt params to the activity-scoped shared view model. The isActive flag is cleared on pause
 * and dismiss, and the delayed steps check it so that late ticks or coroutines do nothing.
 */
package nextactivity

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.dialog_next_activity.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import solvavio.PrinoVexViewModel as CourseVideoSharedViewModel
import app.animation.ProgressBarAnimation

class NextActivityCentreDialogFragment : DialogFragment() {

    /**
     * Holds the parcelable passed through newInstance; readArguments copies each field out of it
     * into the plain fields below.
     */
    private var dialogParams: NextActivityDialogParams? = null
    private var skillCourse = false
    private var lottieJob: Job? = null
    private var changeTextJob: Job? = null
    private var textTimerJob: Job? = null
    /**
     * Assigned in initViewModel during init, so proceedToNextActivity must not run before init.
     */
    lateinit var courseVideoSharedViewModel: CourseVideoSharedViewModel
    private var countDownTimer: CountDownTimer? = null
    private var isDemoLesson: Boolean = false
    private var isFromNonCourseEntity: Boolean = false
    private var moduleId: String = ""
    private var entityType: String = ""
    private var courseId: String = ""
    private var maxQ: String = ""
    private var moduleName: String = ""
    private var courseName: String = ""
    private var lessonId: String = ""
    private var parentId = ""
    private var parentType: String = ""
    private var isActive = true // cleared once the dialog is paused or dismissed

    companion object {

        fun getTag(): String {
            return TAG
        }

        /**
         * The argument key here must match the one readArguments reads, or every field keeps its
         * empty default.
         */
        fun newInstance(
            nextActivityDialogParams: NextActivityDialogParams
        ): NextActivityCentreDialogFragment {
            val args = Bundle().apply {
                putParcelable("next_activity_dialog_params", nextActivityDialogParams)
            }
            return NextActivityCentreDialogFragment().apply { arguments = args }
        }

        private const val TAG = "next_activity_dialog"
    }

    /**
     * requestFeature must come before the dialog's content is set, which is why this runs from
     * onCreateView.
     */
    private fun configureWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

     private fun bindQuestionsCount() {

         // Matching here ignores case, unlike the exact match in initViews; for any other type
         // with maxQ "10" the text becomes "10 " followed by the questions string.
         if(entityType.equals("Notes", ignoreCase = true)||entityType.equals("Video", ignoreCase = true)||entityType.equals("Live Class", ignoreCase = true)|| entityType.equals("Doubt Class", ignoreCase = true) ||  entityType.equals("Multilang Video", ignoreCase = true) ) {
             questions_count_tv.visibility = View.GONE
         } else {
             questions_count_tv.text = maxQ + " " + getString(com.dornerio.tbapp.resource_module.R.string.questions_cnt)
         }

    }

    private fun startCountdown() {

        if(isActive && context!=null) {

            // Ticks every 1,000 ms over 5,000 ms; onFinish does nothing, so moving on depends
            // entirely on a tick that reads 1.
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) =
                        if(context != null) updateCountdownText(millisUntilFinished) else Unit

                override fun onFinish() = Unit
            }

            countDownTimer?.start()
        }
    }

    /**
     * The order matters: readArguments must fill entityType and the other fields before initViews
     * reads them, and the view model must exist before any path reaches proceedToNextActivity.
     */
    private fun init() {

        readArguments()
        initViewModel()
        initViews()
        setClickListeners()
        startLottieAnimation()
    }

    private fun initViewModel() {
        courseVideoSharedViewModel =
                ViewModelProvider(requireActivity()).get(CourseVideoSharedViewModel::class.java)
    }

    private fun initViews() {

        // Matching is exact and case-sensitive, and an unlisted type leaves the layout's defaults.
        // The video-like types change only the icon.
        when (entityType) {
            "Practice" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_practice)
                entity_type_tv.text = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.practice)
            }
            "Multilang Video" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_video_item)
            }
            "Quiz" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lessons_quizz)
                entity_type_tv.text = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.quiz)
            }
            "Test" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_test_lesson)
                entity_type_tv.text = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test)
            }
            "Notes" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_notes)
                entity_type_tv.text = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.notes)
            }
            "Video" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_video_item)
            }
            "Doubt Class" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_video_item)
            }
            "Live Class" -> {
                practice_logo_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_video_item)
            }
        }

        entity_title_tv.text = moduleName

        bindQuestionsCount()
    }

    /**
     * Leaves countDownTimer alone, so callers cancel it separately.
     */
    private fun cancelJobs() {
        changeTextJob?.cancel()
        lottieJob?.cancel()
        textTimerJob?.cancel()
    }

    /**
     * A tick that arrives while paused or after dismissal is dropped. If that tick was the one
     * reading 1, no advance is scheduled for it.
     */
    private fun updateCountdownText(millisUntilFinished: Long) {
        if(!isActive) return

        if(activity?.isFinishing == true) {
            return
        }
        if(activity?.isDestroyed == true){
            return
        }
        if(context == null){
            return
        }

        // Integer division floors the value: 1,600 ms gives "1", which schedules the advance,
        // while 4,999 ms shows 4.
        val mTimeString = (millisUntilFinished / 1000).toString()

        if (mTimeString == "1")
            changeTextJob = lifecycleScope.launch {
                delay(400)
                proceedToNextActivity()
            }

        // A zero reading is never displayed.
        if (mTimeString != "0")
            context?.run {
                val  strText = getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
                // The string resource carries a {time} placeholder that is filled with the whole
                // seconds left.
                val startText = strText.replace("{time}", mTimeString)
                starting_text_tv?.text = startText
                starting_text_tv?.visibility = View.VISIBLE
            }
    }

    /**
     * Subscribers to LessonStartNextActivityParams receive only the module id.
     */
    private fun postStartNextEvent() =
        EventBus.getDefault().post(LessonStartNextActivityParams(moduleId = moduleId))

    /**
     * Rebuilt from the fields that readArguments copied, so it carries the same values the dialog
     * was opened with.
     */
    private fun buildNextActivityParams(): NextActivityDialogParams {
        return NextActivityDialogParams(
                courseId = courseId,
                moduleId = moduleId,
                entityType = entityType,
                maxQ = maxQ,
                moduleName = moduleName,
                courseName = courseName,
                lessonId = lessonId,
                isDemoLesson = isDemoLesson,
                isFromNonCourseEntity = isFromNonCourseEntity,
                parentId = parentId,
                parentType = parentType,
                isSkillCourse = skillCourse
        )
    }

    /**
     * Swaps the completion views for the next-activity views, then starts the progress bar and the
     * countdown.
     */
    private fun showCompletedState() {
        if(!isActive || context == null) return

        completed_tick_lav?.visibility = View.INVISIBLE
        video_completed_tv?.visibility = View.INVISIBLE
        next_activity_motiv_tv?.visibility = View.INVISIBLE
        your_next_tv?.visibility = View.VISIBLE
        entity_title_tv?.visibility = View.VISIBLE
        button_cv?.visibility = View.VISIBLE
        cancel_btn?.visibility = View.VISIBLE
        practice_logo_cv?.visibility = View.VISIBLE
        startProgressAnimation()

        context?.run { startTextTimer() }
    }

    /**
     * The this@ qualifier is needed because inside run the params' own properties shadow the
     * fragment fields of the same names.
     */
    private fun readArguments() {
        arguments?.run {
            dialogParams = getParcelable("next_activity_dialog_params")
        }
        dialogParams?.run {
            this@NextActivityCentreDialogFragment.moduleId = this.moduleId
            this@NextActivityCentreDialogFragment.courseId = this.courseId
            this@NextActivityCentreDialogFragment.maxQ = this.maxQ
            this@NextActivityCentreDialogFragment.entityType = this.entityType
            this@NextActivityCentreDialogFragment.moduleName = this.moduleName
            this@NextActivityCentreDialogFragment.courseName = this.courseName
            this@NextActivityCentreDialogFragment.lessonId = this.lessonId
            this@NextActivityCentreDialogFragment.isDemoLesson = this.isDemoLesson
            this@NextActivityCentreDialogFragment.isFromNonCourseEntity = this.isFromNonCourseEntity
            this@NextActivityCentreDialogFragment.parentId = this.parentId
            this@NextActivityCentreDialogFragment.parentType = this.parentType
            skillCourse = this.isSkillCourse
        }

    }

    private fun setClickListeners() {
        button_cv.setOnClickListener {
            proceedToNextActivity()
        }

        // A tap on the root backdrop dismisses the dialog. The card's empty listener below
        // consumes taps, so they never reach the root.
        root.setOnClickListener {
            dismiss()
        }

        practice_item_cv.setOnClickListener {
            // to avoid from dismissing
        }

        // The timer is stopped first so that no further tick runs after the cancel.
        cancel_btn.setOnClickListener {
            countDownTimer?.cancel()
            dismiss()
        }
    }

    /**
     * Runs on the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
     * before 2.9 s pass.
     */
    private fun startLottieAnimation() {
        lottieJob = lifecycleScope.launch {
            delay(2900)
            showCompletedState()
        }
    }

    private fun startProgressAnimation() {
        quiz_start_pb?.let { pb ->
            pb.visibility = View.VISIBLE
            // The bar's max is 15,000, and the animation is given the range 0 to 15,000 over 4,000
            // ms.
            val max = 3 * 5000
            pb.max = max
            val anim: Animation =
                ProgressBarAnimation(pb, 0f, max.toFloat())
            anim.duration = 4000
            pb.startAnimation(anim)
        }
    }

    private fun startTextTimer() {
        textTimerJob = lifecycleScope.launch {
            delay(100)
            startCountdown()
        }
    }

    /**
     * Can be reached both from the button and from the countdown coroutine, so it re-checks that
     * the dialog is still active and attached.
     */
    private fun proceedToNextActivity() {
        if(!isActive || context == null) return

        if(activity?.isFinishing == true) {
            return
        }
        if(activity?.isDestroyed == true){
            return
        }

        postStartNextEvent()
        countDownTimer?.cancel()
        cancelJobs()
        // A dialog that is no longer showing, is detached or is not cancelable stays open here,
        // but the event and the view-model update still happen.
        if (dialog?.isShowing == true && isAdded && isCancelable) dismiss()
        courseVideoSharedViewModel.setNextActivityParams(buildNextActivityParams())
    }

    /// FRAGMENT LIFE CYCLE

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation so the window settings apply before the layout is attached.
        configureWindow()
        return inflater.inflate(R.layout.dialog_next_activity, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before super so that callbacks fired during dismissal already see the dialog as
        // inactive.
        isActive = false
        super.onDismiss(dialog)
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restores the flag after a pause; the timer was not stopped, so later ticks resume
        // updating the text.
        isActive = true
    }

    override fun onStart() {
        // Makes the dialog's window fill the screen in both directions.
        dialog?.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, because init touches views through the synthetic
        // properties.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
