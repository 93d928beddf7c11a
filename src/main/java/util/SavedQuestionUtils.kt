package util

import com.dornerio.tbapp.base_question.QuestionHtmlBuilder
import com.dornerio.tbapp.models.norraRio.api.Option
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData

/**
 * Pieces of a saved question's page: its options as id/html pairs, and the scripts of its toolbar
 * (bookmark, report, ask a friend) and of answering it. A page that already shows the solution
 * needs no answer script.
 */
object SavedQuestionUtils {

    /** The options flattened as label, html, label, html ...; null when there are none. */
    fun optionsArray(options: List<Option>?): Array<String>? {
        if (options.isNullOrEmpty()) return null
        return options.flatMap { listOf(it.prompt ?: "", it.value ?: "") }.toTypedArray()
    }

    /** The flattened options back as pairs: [i][0] the option's label, [i][1] its html. */
    fun splitOptionPairs(flat: Array<String>?): Array<Array<String?>>? {
        if (flat == null) return null
        return Array(flat.size / 2) { i -> arrayOf<String?>(flat[2 * i], flat[2 * i + 1]) }
    }

    fun toolbarScript(objectId: Int): String = QuestionHtmlBuilder().dropDownScript(objectId)

    fun mcqScript(showSolution: Boolean, savedQuestion: SavedQuestionListData): String =
        if (showSolution) "" else QuestionHtmlBuilder().checkOptionScript(savedQuestion.data?.co ?: "", 0)

    fun numericalScript(showSolution: Boolean, min: String, max: String, savedQuestion: SavedQuestionListData): String =
        if (showSolution) "" else QuestionHtmlBuilder().numericalCheckScript(min, max, 0)
}
