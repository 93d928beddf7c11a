package app.course.helpers

/**
 * Keys of the styled rows of the lesson lists (StyleableViewModel.stringId and styleId): a text
 * key is the name of its string resource, a style key the name of its text appearance style.
 */
object CourseConstants {
    const val keepAttending = "keep_attending"
    const val goBackToLesson = "go_back_to_lesson"
    const val rejoinThisLiveClass = "rejoin_this_live_class"
    const val studentsReviewHeadingTitle = "students_review_heading_title"
    const val takeFreeClass = "take_free_class"
    const val wantToCrackExam = "want_to_crack_exam"
    const val wantToHoneYourProfessionalSkills = "want_to_hone_your_professional_skills"
    const val joinOurCourse = "join_our_course"

    const val body2SecondaryLeft = "Body2SecondaryLeft"
    const val body1DarkLeft = "Body1DarkLeft"
    const val titleDarkLeft = "TitleDarkLeft"
}
