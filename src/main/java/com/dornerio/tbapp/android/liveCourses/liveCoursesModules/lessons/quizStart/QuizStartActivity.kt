/*
 * Opens a quiz start screen. QuizStartLauncher.startQuiz copies its arguments into Intent extras
 * under fixed string keys and starts this activity. onCreate then passes the whole extras Bundle
 * to QuizStartFragment.newInstance and places that fragment in the quiz_start_fl container. The
 * keys written here are the contract with whatever reads the Bundle.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import quiz.QuizStartFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R
import app.toast.FragmentUtils

class QuizStartActivity : BaseActivity(){

    companion object QuizStartLauncher{


        /**
         * Optional arguments keep their defaults when omitted, yet they are still written as
         * extras, so those keys are present in the Intent.
         */
        fun startQuiz(
            context: Context,
            courseId:String,
            quizId: String ,
            quizMetadata:String ,
            quizName: String ,
            secondCourseId: String,
            lessonId: String ,
            courseName: String ,
            isFromPremiumCourse: Boolean,
            isFromMasterclass: Boolean = false,
            parentId: String = "",
            parentType: String = "",
            chapterTitle: String = "",
            examName: String = ""
        )
        {
            val intent = Intent(context,QuizStartActivity::class.java)
            intent.putExtra("COURSE_ID",courseId)
            intent.putExtra("QUIZ_ID",quizId)
            intent.putExtra("SECOND_COURSE_ID",secondCourseId)
            intent.putExtra("QUIZ_METADATA",quizMetadata)
            intent.putExtra("QUIZ_NAME",quizName)
            intent.putExtra("LESSON_ID",lessonId)
            intent.putExtra("COURSE_NAME",courseName)
            intent.putExtra("IS_FROM_MASTERCLASS",isFromMasterclass)
            intent.putExtra("PARENT_ID",parentId)
            intent.putExtra("PARENT_TYPE",parentType)
            intent.putExtra("CHAPTER_TITLE",chapterTitle)
            intent.putExtra("EXAM_NAME",examName)
            context.startActivity(intent)

        }

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_start)
        init()
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment(){

        val bundle = intent.extras
        if(bundle!=null) {
            // The fragment is added only when the container is empty, so when the activity is
            // recreated the restored fragment is reused rather than covered by a second copy.
            if (supportFragmentManager.findFragmentById(R.id.quiz_start_fl) as QuizStartFragment? == null) {
                val fragment = QuizStartFragment.newInstance(bundle)
                FragmentUtils.loadFragment(this,R.id.quiz_start_fl,fragment)
            }

        }
    }

}
