package prefs

import app.goalstate.AppPreferences

/** The preferences the select dashboard reads (the referral banner, enrolled select courses, the scholarship survey), kept in AppPreferences. */
object AppPrefs {

    @JvmStatic
    fun getUserSessionVisitCount(): Int = AppPreferences.getUserSessionVisitCount()

    @JvmStatic
    fun getReferredCourseId(): String = AppPreferences.getReferredCourseId() ?: ""

    @JvmStatic
    fun getReferredDiscountPercentage(): String = AppPreferences.getReferredDiscountPercentage() ?: ""

    @JvmStatic
    fun getSelectCoursesEnrolled(): Set<String>? = AppPreferences.getSelectCoursesEnrolled()

    /** Marks that the student has given the scholarship survey's feedback, so the survey is not asked for again. */
    @JvmStatic
    fun setScholarshipSurveyFeedbackGiven() {
        AppPreferences.markUserSurveyCompleted()
    }
}
