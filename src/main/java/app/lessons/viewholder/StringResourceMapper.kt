/*
 * Translates constant string keys from CourseConstants into string and style resource ids, and
 * falls back to a default id when a key is unknown.
 */
package app.lessons.viewholder

import app.course.helpers.CourseConstants
import com.dornerio.tbapp.resource_module.R

/**
 * Maps constant keys to the app's string and style resource ids
 */
object StringResourceMapper {

    /**
     * run makes CourseConstants the receiver, so its keys are read without qualification. Keys are
     * compared by string equality, the first match wins, and any unmatched input yields the
     * fallback string.
     */
    fun getStringResId(resString: String): Int = CourseConstants.run {
        when {
            resString == keepAttending -> R.string.keep_attending
            resString == goBackToLesson -> R.string.go_back_to_lesson
            resString == rejoinThisLiveClass -> R.string.rejoin_this_live_class
            resString == studentsReviewHeadingTitle -> R.string.students_review_heading_title
            resString == takeFreeClass -> R.string.take_free_class
            resString == wantToCrackExam -> R.string.want_to_crack_exam
            resString == wantToHoneYourProfessionalSkills -> R.string.want_to_hone_your_professional_skills
            resString == joinOurCourse -> R.string.join_our_course
            else -> R.string.testbook
        }
    }

    /**
     * Unknown style keys fall back to Body2SecondaryLeft, the same id that body2SecondaryLeft maps
     * to.
     */
    fun getStyleResId(styleConstant: String): Int = CourseConstants.run {
        when {
            styleConstant == body2SecondaryLeft -> R.style.Body2SecondaryLeft
            styleConstant == body1DarkLeft -> R.style.Body1DarkLeft
            styleConstant == titleDarkLeft -> R.style.TitleDarkLeft
            else -> R.style.Body2SecondaryLeft
        }
    }
}
