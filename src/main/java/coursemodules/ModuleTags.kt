package coursemodules

import app.download4.CourseItemFormatter

/**
 * The click tags of a purchased course's module rows, under the names the module list screen
 * compares them by. The values are the tags the dashboard's module row builder puts on each row
 * (SelvoLiaDashboardRepo), and the state tags of modules that can't be opened yet.
 */
object ModuleTags {
    @JvmStatic fun getLiveMarker(): String = CourseItemFormatter.SELECT_LIVE_CLASS
    @JvmStatic fun getLiveClass(): String = CourseItemFormatter.liveClassClickTag(false)
    @JvmStatic fun getDoubtClass(): String = CourseItemFormatter.doubtClassClickTag(false)
    @JvmStatic fun getVideoClass(): String = CourseItemFormatter.getVideoClickTag()
    @JvmStatic fun getNotesMarker(): String = CourseItemFormatter.getNotesClickTag()
    @JvmStatic fun getTest(): String = CourseItemFormatter.INACTIVE_TEST
    @JvmStatic fun getTestExternal(): String = CourseItemFormatter.getTestStartClickTag()
    @JvmStatic fun getTestExternalDemo(): String = CourseItemFormatter.LOCKED_TEST
    @JvmStatic fun getQuiz(): String = CourseItemFormatter.INACTIVE_QUIZ
    @JvmStatic fun getQuizAttempt(): String = CourseItemFormatter.getQuizStartClickTag()
    @JvmStatic fun getQuizLevel(): String = CourseItemFormatter.getQuizModuleKey()
    @JvmStatic fun getPractice(): String = CourseItemFormatter.practiceTag
    @JvmStatic fun getALLTestAccess(): String = CourseItemFormatter.unlockTag
    @JvmStatic fun getLessonAccess(): String = CourseItemFormatter.lessonClickTag()
    @JvmStatic fun getLessonOnlyAccess(): String = CourseItemFormatter.INACTIVE_PRACTICE
}
