/*
 * The defaults match the state fetchLanguages resets to before loading: loading, with no list yet.
 */
package course.language

import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage

data class CourseLanguageUiState(
    val loading: Boolean = true,
    val languages: List<DalteViaLanguage>? = null
)
