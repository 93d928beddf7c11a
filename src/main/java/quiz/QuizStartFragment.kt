/*
 * Shows a quiz's name and details with a short countdown, then opens the quiz attempt screen
 * unless the user cancels first. When the view is created, init reads the arguments bundle into
 * fields, fills the text views, sets up the cancel and start buttons, animates the progress bar
 * and queues the countdown on the handler. Each timer tick stores the remaining time in
 * millisLeft, so a countdown cancelled in onPause picks up where it stopped in onResume. Both the
 * start button and the final tick go through startQuizAttempt, which posts an EventBus event,
 * finishes the host activity and starts TestAttemptActivity.
 */
package quiz

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.animation.ProgressBarAnimation
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.lesson.LessonQuizAutoStartCancelled
import com.dornerio.tbapp.models.course.lesson.LessonQuizStarted
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class QuizStartFragment: BaseFragment() {

	private var courseId: String? = null
	private var fromExamScreen:Boolean = false
	private var examName: String? = null
	private var lessonId: String? = null
	private var quizId: String? = null
	private var quizMetaData: String? = null
	private var quizName: String? = null
	private var parentId : String? = null
	private var parentType : String? = null
	private var timer: CountDownTimer? = null
	private val handler = Handler()
	/**
	 * Remaining countdown time, starting at 6000 ms. Each tick overwrites it, and it is the start
	 * value every time the timer is created again.
	 */
	private var millisLeft: Long = 6*1000.toLong()
	/**
	 * Set by the first startQuizAttempt call so that a button press and the delayed auto-start
	 * cannot both launch the attempt.
	 */
	private var quizStarted: Boolean = false
	private var isFromPremiumCourse:Boolean = false
	private var isFromMasterclass:Boolean = false
	private var chapterTitle: String? = null

	private fun init() {


		readArguments()
		showQuizInfo()
		initClickListeners()
		startProgressAnimation()
		scheduleAutoStart()

	}

	private fun startCountdown() {
		// A new timer is built each time from millisLeft with 1 s ticks. After a pause at 3200 ms
		// left, the new timer counts down from 3200 rather than 6000. onFinish does nothing
		// because the launch is triggered from the "1" tick.
		timer = object : CountDownTimer(millisLeft, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				millisLeft = millisUntilFinished

				updateCountdown(millisUntilFinished)

			}

			override fun onFinish() {

			}

		}
		timer?.start()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		//creating the view from the given layout
		val rootView = inflater.inflate(R.layout.fragment_quiz_start, container, false)
		return rootView
	}

	override fun onPause() {
		super.onPause()
		// Cancelling here stops further ticks while paused. A launch already posted by the "1"
		// tick is removed too, and onResume schedules the countdown again.
		timer?.cancel()
		handler.removeCallbacksAndMessages(null)
	}

	override fun onResume() {
		super.onResume()
		// Clears anything already queued, including the post made by init on first display, so
		// only one countdown is started per resume.
		handler.removeCallbacksAndMessages(null)
		scheduleAutoStart()
	}


	private fun initClickListeners() {

		// Cancelling posts LessonQuizAutoStartCancelled and closes the host activity without
		// launching the attempt.
		view?.findViewById<TextView>(R.id.cancel_timer_button)?.setOnClickListener {
			EventBus.getDefault().post(LessonQuizAutoStartCancelled())
			requireActivity().finish()
		}

		view?.findViewById<MaterialCardView>(R.id.button_cv)?.setOnClickListener {
			startQuizAttempt()
		}
	}

	/**
	 * Returns at once after the first call. The event is posted and the host activity is finished
	 * before the attempt screen is started from the fragment's context.
	 */
	private fun startQuizAttempt() {
		if (quizStarted) return
		quizStarted = true
		EventBus.getDefault().post(LessonQuizStarted())
		requireActivity().finish()

		// Outside a masterclass, courseId fills both parent_id and tempCourseId, and the parent
		// type is fixed to "class". The masterclass branch passes the parentType and parentId
		// arguments instead, along with the exam and chapter details.
		if(!isFromMasterclass){
			val intent = Intent(context, TestAttemptActivity::class.java)
			intent.putExtra("test_id", quizId)
			intent.putExtra("is_quiz", true)
			intent.putExtra("parent_type", "class")
			intent.putExtra("parent_id", courseId)
			intent.putExtra("from", "Quiz Analysis")
			intent.putExtra("tempCourseId", courseId)
			intent.putExtra("is_from_premium_course", isFromPremiumCourse)
			intent.putExtra("is_from_lesson", true)
			intent.putExtra("lesson_id",lessonId)
			context?.startActivity(intent)
		}else{

			val intent = Intent(context, TestAttemptActivity::class.java)
			intent.putExtra("test_id", quizId)
			intent.putExtra("is_quiz", true)
			intent.putExtra("parent_type", parentType)
			intent.putExtra("parent_id", parentId)
			intent.putExtra("from", "Quiz Analysis")
			intent.putExtra("FROM_EXAM_SCREEN",fromExamScreen)
			intent.putExtra("exam_name",examName)
			intent.putExtra("is_from_lesson", true)
			intent.putExtra("is_from_masterclass", true)
			intent.putExtra("lesson_id", lessonId)
			intent.putExtra("chapter_title", chapterTitle)
			context?.startActivity(intent)
		}



	}

	private fun readArguments() {


		val mArgs = arguments
		if (mArgs != null) {

			// A value is copied only when its key is present, and a present key must hold a
			// non-null value because the !! assertion throws otherwise. Absent keys leave the
			// field at its default.
			if (mArgs.containsKey("COURSE_ID")) {
				val courseId = arguments?.getString("COURSE_ID")
				setCourseId(courseId!!)
			}

			if (mArgs.containsKey("QUIZ_ID")) {
				val quizId = arguments?.getString("QUIZ_ID")
				setQuizId(quizId!!)
			}

			if (mArgs.containsKey("SECOND_COURSE_ID")) {
				val courseId = arguments?.getString("SECOND_COURSE_ID")
				setSecondCourseId(courseId!!)
			}

			if (mArgs.containsKey("QUIZ_METADATA")) {
				val quizMetaData = arguments?.getString("QUIZ_METADATA")
				setQuizMetaData((quizMetaData!!))
			}

			if(mArgs.containsKey("QUIZ_NAME")){
				val quizName = arguments?.getString("QUIZ_NAME")
				setQuizName(quizName!!)
			}

			if(mArgs.containsKey("LESSON_ID")){
				val lessonId = arguments?.getString("LESSON_ID")
				setLessonId(lessonId!!)
			}

			if (mArgs.containsKey("COURSE_NAME")) {
				val courseName = arguments?.getString("COURSE_NAME")
				setCourseName(courseName!!)
			}

			if(mArgs.containsKey("IS_FROM_MASTERCLASS")){
				val isFromMasterclass = arguments?.getBoolean("IS_FROM_MASTERCLASS")
				setFromMasterclass(isFromMasterclass!!)
			}

			if(mArgs.containsKey("PARENT_TYPE")){
				val parentType = arguments?.getString("PARENT_TYPE")
				setParentType(parentType!!)
			}

			if(mArgs.containsKey("PARENT_ID")){
				val parentId = arguments?.getString("PARENT_ID")
				setParentId(parentId!!)
			}

			// CHAPTER_TITLE and EXAM_NAME are assigned directly and may stay null. They are sent
			// only on the masterclass launch.
			if (mArgs.containsKey("CHAPTER_TITLE")) {
				chapterTitle = arguments?.getString("CHAPTER_TITLE")
			}

			if (mArgs.containsKey("EXAM_NAME")) {
				examName = arguments?.getString("EXAM_NAME")
			}

		}

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}


	private fun updateCountdown(millisUntilFinished: Long) {

		// Integer division gives whole seconds, so 1850 ms left yields "1".
		val time = (millisUntilFinished/1000).toString()

		// On the "1" tick the cancel button is hidden, so the user cannot cancel during the last
		// 700 ms before the launch. A second launch is blocked by quizStarted.
		if(time == "1"){

			//hiding the cancel button
			view?.findViewById<TextView>(R.id.cancel_timer_button)?.visibility = View.GONE

			//starting the quiz with delay
			handler.postDelayed({
				startQuizAttempt()
			}, 700)
		}

		// For "0" the label keeps showing the previous value. Otherwise the {time} placeholder in
		// the starting_in string is replaced with the seconds.
		if(time != "0"){
			//setting the text for the start text and its countdown
			val startText = requireContext().getString(com.dornerio.tbapp.resource_module.R.string.starting_in)
			view?.findViewById<TextView>(R.id.starting_text_tv)?.text = startText.replace("{time}", time)
		}

	}

	private fun startProgressAnimation() {
		val progressBar = view?.findViewById<ProgressBar>(R.id.quiz_start_pb)
		progressBar?.visibility = View.VISIBLE
		// The bar's maximum matches the animation's end value of 15000, so the animation runs the
		// bar from empty to full over 5000 ms.
		progressBar?.max = 100* 150


		val anim = ProgressBarAnimation(progressBar, 0f, 100*150f)
		anim.duration = 5000
		progressBar?.startAnimation(anim)

	}

	fun setCourseId(courseName: String){
		this.courseId = courseName
	}

	fun setCourseName(courseName: String){

	}

	fun setFromMasterclass(from:Boolean){
		this.isFromMasterclass = from
	}

	fun setLessonId(lessonId: String){
		this.lessonId = lessonId
	}

	fun setSecondCourseId(secondCourseId: String){

	}

	fun setQuizMetaData(quizMetaData: String){
		this.quizMetaData = quizMetaData
	}

	fun setQuizId(quizId: String){
		this.quizId = quizId
	}
	fun setParentId(parentId: String){
		this.parentId = parentId
	}

	fun setParentType(parentType: String){
		this.parentType = parentType
	}


	fun setQuizName(quizName: String){
		this.quizName = quizName
	}

	private fun showQuizInfo() {
		//if quiz name is not null or empty, setting the value to the text view
		if(quizName.isNullOrEmpty().not())
			view?.findViewById<TextView>(R.id.quiz_name)?.text = quizName

		//obtaining the reference of the text view that displays the quiz meta data

		val quizMetaDataTv = view?.findViewById<TextView>(R.id.quiz_meta_data_tv)

		//if quiz meta data is not null or empty, setting the value to the text view else hide the text view
		if(quizMetaData.isNullOrEmpty().not() && quizMetaData != "null")
			// A literal "null" string also counts as missing. INVISIBLE keeps the view's space in
			// the layout.
			quizMetaDataTv?.text = quizMetaData
		else
			quizMetaDataTv?.visibility = View.INVISIBLE
	}

	private fun scheduleAutoStart() {
		// The countdown starts 100 ms after each resume, after the view and listeners are set up.
		handler.postDelayed({
			startCountdown()
		}, 100)
	}

	companion object {

		/**
		 * The bundle becomes the fragment's arguments, which readArguments reads when the view is
		 * created.
		 */
		fun newInstance(mBundle: Bundle): QuizStartFragment {
			val quizStartFragment = QuizStartFragment()
			quizStartFragment.arguments = mBundle
			return quizStartFragment
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
