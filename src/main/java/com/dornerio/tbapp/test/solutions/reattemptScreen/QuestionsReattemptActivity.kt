/*
 * Hosts the question re-attempt screen by handing the launch extras to a
 * QuestionsReAttemptFragment, then asks the shared view model for feedback on the test. When the
 * feedback reply has no data and the screen is a quiz, the first back press opens a dialog through
 * the view model instead of closing the screen. The companion's start helpers build the launch
 * intent, and the getters read the same extras keys back.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.zentano.QuestionsReAttemptFragment
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.test.R

class QuestionsReattemptActivity : BaseActivity() {

    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    /**
     * Starts true so back closes the screen normally until a feedback reply with null data
     * arrives.
     */
    private var hasFeedback = true

    // On a quiz without feedback, the first back press shows the dialog instead of leaving
    override fun onBackPressed() {
        if(!hasFeedback && isQuiz())
        {
            reAttemptQuestionsSharedViewModel.filterDialogVisible.value=true
            // Resetting the flag means the dialog shows only once, and the next back press leaves
            // the screen.
            hasFeedback=true
        }
        else
        {
            super.onBackPressed()
        }
    }

    fun getTestId(): String? = intent.extras?.getString(KEY_TEST_ID)

    /**
     * Missing extras or a missing key both give false.
     */
    fun isLive(): Boolean = intent.extras?.getBoolean(IS_LIVE, false) ?: false

    fun isQuiz(): Boolean = intent.extras?.getBoolean(IS_QUIZ, false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_reattempt)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        init()
    }

    /**
     * initViewModel must run before observeViewModel and loadFeedback, which both use the lateinit
     * view model. The observer is attached before the request is sent.
     */
    private fun init() {
        initFragment()
        initViewModel()
        observeViewModel()
        loadFeedback()
    }

    private fun initFragment() {
        // With no extras the fragment is never added and the container stays empty.
        intent.extras?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, QuestionsReAttemptFragment.newInstance(it))
                .commit()
        }
    }

    private fun initViewModel() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(this).get(ReAttemptQuestionsSharedViewModel::class.java)

    }

    private fun loadFeedback() {
        sendFeedbackRequest()
    }

    private fun observeViewModel(){
        reAttemptQuestionsSharedViewModel.feedbackEvent.observe(this) {
            // Only Feedbacks replies change the flag; other values on feedbackEvent are ignored.
            if (it is Feedbacks) {
                hasFeedback = it.data != null
            }
        }
    }
    private fun sendFeedbackRequest(){
        val params = FeedbackRequestParams()
        // A missing test id is sent as an empty docId rather than skipping the request.
        params.docId = getTestId() ?: ""
        // type is chosen from the live flag: for example, a live test gives liveQuizzes and any
        // other test gives quizzes.
        params.type = if (isLive()) "liveQuizzes" else "quizzes"
        params.collection = "tests"
        params.innerType = ""
        reAttemptQuestionsSharedViewModel.submitFeedback(params)
    }


    companion object {
        private const val KEY_TEST_ID = "key_test_id"
        private const val IS_LIVE = "is_live"
        private const val KEY_TEST_NAME = "key_test_name"
        private const val QUESTION_ID = "ques_id"
        private const val SELECTED_LANG = "selected_lang"
        private const val IS_QUIZ = "is_quiz"
        private const val COURSE_ID = "course_id"
        private const val IS_FROM_PROMOTION_ACTIVITY = "is_from_promotion_activity"
        /**
         * isLive defaults to false, so callers that omit it get the quizzes feedback type.
         */
        fun start(context: Context, testId: String, testName: String, quesId: String, selectedLang: String, isQuiz: Boolean = false, courseId: String, isFromPromotionActivity: Boolean = false, isLive : Boolean = false) {
            val intent = Intent(context, QuestionsReattemptActivity::class.java)
            intent.putExtra(KEY_TEST_ID, testId)
            intent.putExtra(KEY_TEST_NAME, testName)
            intent.putExtra(QUESTION_ID, quesId)
            intent.putExtra(SELECTED_LANG, selectedLang)
            intent.putExtra(IS_QUIZ, isQuiz)
            intent.putExtra(COURSE_ID, courseId)
            intent.putExtra(IS_FROM_PROMOTION_ACTIVITY, isFromPromotionActivity)
            intent.putExtra(IS_LIVE, isLive)
            context.startActivity(intent)
        }

        /**
         * Unlike start, this puts no course id or live flag in the intent, so isLive() reads
         * false. It also adds lesson and parent extras under literal keys.
         */
        fun startWithParent(
            context: Context,
            testId: String,
            testName: String,
            quesId: String,
            selectedLang: String,
            parentId: String,
            parentType: String,
            lessonId : String,
            isQuiz: Boolean = false,
            isFromPromotionActivity: Boolean = false
        ) {
            val intent = Intent(context, QuestionsReattemptActivity::class.java)
            intent.putExtra(KEY_TEST_ID, testId)
            intent.putExtra(KEY_TEST_NAME, testName)
            intent.putExtra(QUESTION_ID, quesId)
            intent.putExtra(SELECTED_LANG, selectedLang)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("parent_type", parentType)
            intent.putExtra("parent_id", parentId)
            intent.putExtra(IS_QUIZ, isQuiz)
            intent.putExtra(IS_FROM_PROMOTION_ACTIVITY, isFromPromotionActivity)
            context.startActivity(intent)
        }
    }
}
