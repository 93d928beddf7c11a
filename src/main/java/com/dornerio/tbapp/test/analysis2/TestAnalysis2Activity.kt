/*
 * Hosts one solutions-analysis fragment for a test and keeps the screen on. Each static launcher
 * builds an Intent with the test id plus flags and optional ids, then starts this activity.
 * onCreate passes the whole extras Bundle unchanged to TestAnalysisSolutionsFragment.newInstance,
 * so the key names written here must match what that fragment reads. A view model scoped to the
 * activity is created after the fragment is set up, and every stop posts a RefreshFragment event
 * for TEST_FRAGMENT on the default EventBus.
 */
package com.dornerio.tbapp.test.analysis2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.solutions.TestSolutionSharedViewModel
import app.testanalysis.TestAnalysisSolutionsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.test.R
import de.greenrobot.event.EventBus

class TestAnalysis2Activity : BaseActivity() {

    companion object {
        /**
         * This is the baseline launch: only the test id is set and every boolean flag is false.
         */
        fun launch(context: Context, testId: String) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("should_show_feedback", false)
            intent.putExtra("started_from_live_course", false)
            intent.putExtra("is_from_deeplink", false)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }

        /**
         * Feedback is always requested. A non-empty courseId is the only case that adds course_id
         * and sets started_from_live_course to true; an empty courseId takes the else branch, so
         * the flag is false.
         */
        fun launchWithCourse(context: Context, testId: String, courseId: String) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("should_show_feedback", true)
            if (courseId != "") {
                intent.putExtra("course_id", courseId)
                intent.putExtra("started_from_live_course", true)
            } else {
                intent.putExtra("started_from_live_course", false)
            }
            intent.putExtra("is_from_deeplink", false)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }

        fun launchFromDeeplink(context: Context, testId: String) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("should_show_feedback", false)
            intent.putExtra("started_from_live_course", false)
            intent.putExtra("is_from_deeplink", true)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }

        /**
         * Unlike the other launchers, this one sets no should_show_feedback,
         * started_from_live_course or is_from_deeplink extra. The reader gets whatever default it
         * uses for a missing key, and testId may be null.
         */
        fun launchFromLesson(
            context: Context,
            testId: String?,
            parentId: String,
            parentType: String,
            lessonId: String
        ) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("parent_id", parentId)
            intent.putExtra("parent_type", parentType)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }


        /**
         * This matches launch except that started_from_live_course is true.
         */
        fun launchFromIxbeVex(context: Context, testId: String) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("should_show_feedback", false)
            intent.putExtra("started_from_live_course", true)
            intent.putExtra("is_from_deeplink", false)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }

        /**
         * This adds pdf_Id, spelled with this exact capitalisation, to the baseline flags.
         */
        fun launchWithPdf(context: Context, testId: String, pdfId: String) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("pdf_Id", pdfId)
            intent.putExtra("should_show_feedback", false)
            intent.putExtra("started_from_live_course", false)
            intent.putExtra("is_from_deeplink", false)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }


        /**
         * Each nullable section or course value is added only when it is non-null, so a missing
         * value is absent from the extras rather than stored as null. Feedback is off and
         * started_from_live_course is true.
         */
        fun launchDemoModule(
            context: Context,
            testId: String?,
            isDemoModule: Boolean,
            sectionName: String?,
            sectionId: String?,
            courseId: String?,
            courseName: String?,
            instanceFrom: String?
        ) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("should_show_feedback", false)
            intent.putExtra("started_from_live_course", true)
            intent.putExtra("is_from_deeplink", false)
            if(sectionName != null)
                intent.putExtra("section_name", sectionName)
            if(sectionId != null)
            intent.putExtra("section_id", sectionId)
            if(courseId != null)
            intent.putExtra("course_id", courseId)
            if(courseName != null)
            intent.putExtra("course_name", courseName)
            if(instanceFrom != null)
            intent.putExtra("instance_from", instanceFrom)
            intent.putExtra("is_demo_module", isDemoModule)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }

        /**
         * This differs from launchDemoModule by turning feedback on, setting
         * started_from_live_course to false and adding pdf_Id.
         */
        fun launchDemoModuleWithPdf(
            context: Context,
            testId: String?,
            isDemoModule: Boolean,
            sectionName: String?,
            sectionId: String?,
            courseId: String?,
            courseName: String?,
            instanceFrom: String?,
            pdfId: String
        ) {
            val intent = Intent(context, TestAnalysis2Activity::class.java)
            intent.putExtra("key_test_id", testId)
            intent.putExtra("should_show_feedback", true)
            intent.putExtra("started_from_live_course", false)
            intent.putExtra("is_from_deeplink", false)
            intent.putExtra("pdf_Id", pdfId)
            if(sectionName != null)
                intent.putExtra("section_name", sectionName)
            if(sectionId != null)
                intent.putExtra("section_id", sectionId)
            if(courseId != null)
                intent.putExtra("course_id", courseId)
            if(courseName != null)
                intent.putExtra("course_name", courseName)
            if(instanceFrom != null)
                intent.putExtra("instance_from", instanceFrom)
            intent.putExtra("is_demo_module", isDemoModule)
            intent.putExtra("is_from_non_course_lesson", false)
            context.startActivity(intent)
        }

    }

    /**
     * init is called from onCreate only after setContentView, because the fragment transaction
     * needs R.id.container to be in the layout.
     */
    private fun init() {
        initFragment()
        initViewModel()
    }

    private fun initFragment() {
        val bundle = intent.extras
        // A fragment restored after recreation is kept as it is.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        // With no extras, no fragment is added and the container stays empty.
        bundle?.let {
            // replace swaps out whatever the container holds. commit is asynchronous, so the
            // fragment is attached after onCreate returns.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    TestAnalysisSolutionsFragment.newInstance(bundle)
                )
                .commit()
        }
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the model to this activity. The same instance survives
        // configuration changes and is handed to any fragment that asks with the activity as
        // owner.
        val viewModel = ViewModelProvider(this).get(TestSolutionSharedViewModel::class.java)
        setViewModel(viewModel)
    }

    public fun setViewModel(viewModel: TestSolutionSharedViewModel) {
        // Nothing is stored here; the provider already scopes the view model to this activity.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_analysis2)
        // The display stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        init()
    }

    /**
     * The event is posted on every stop, including when another screen covers this one and not
     * only when the activity finishes. Any subscriber to RefreshFragment on the default bus
     * receives it.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
    }
}
