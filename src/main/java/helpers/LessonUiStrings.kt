package helpers

/**
 * The keys of the styled rows of a lesson list (LessonsExploreRepo.createStyleableViewModel): each
 * row's text and its text style, as StyleableViewModel carries them (string and style resource
 * names).
 */
object LessonUiStrings {

    fun getStartNowHeaderStyle(): String = "TitleDarkLeft"

    fun getStartNowTextStyle(): String = "start_now"

    fun getCompletedButtonStyle(): String = "lesson_completed"

    fun getStartButtonStyle(): String = "start_now"

    fun getDefaultHeaderStyle(): String = "Body1DarkLeft"

    fun getTitleTextStyle(): String = "modules_completed"

    fun getTargetHeaderStyle(): String = "Body2SecondaryLeft"

    fun getTargetTextStyle(): String = "target"

    fun getBannerCardStyle(): String = "banner"

    fun getFooterTextStyle(): String = "keep_up_the_good_work"
}
