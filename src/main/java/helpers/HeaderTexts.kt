package helpers

/**
 * The two header lines of a lesson's promotion popup (LessonsMasterclassPopUpRepo): each line's
 * text and text style, as StyleableViewModel carries them (string and style resource names).
 */
object HeaderTexts {

    fun text1(): String = "keep_up_the_good_work"

    fun style1(): String = "TitleDarkLeft"

    fun text2(): String = "you_have_completed_all_the_module"

    fun style2(): String = "Body2SecondaryLeft"
}
