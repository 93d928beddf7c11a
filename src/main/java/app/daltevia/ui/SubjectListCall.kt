package app.daltevia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coursepage.SuperSyllabus

/**
 * SubjectList in the compiled calling form that CourseIndexItems uses (explicit composer and
 * change bits): hands on to the composable.
 */
internal fun SubjectList(
    modifier: Modifier,
    syllabusData: SuperSyllabus,
    composer: Composer,
    bitmask0: Int,
    defaultMask: Int
) {
    val content: @Composable () -> Unit = { SubjectList(modifier = modifier, subjects = syllabusData) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
