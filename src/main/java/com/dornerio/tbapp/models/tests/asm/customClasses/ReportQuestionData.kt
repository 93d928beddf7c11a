package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * One report-a-question option: its English key and its label per language code.
 */
data class ReportQuestionData(
    val englishValue: String,
    val optionLanguageMap: HashMap<String, String>,
    var isClicked: Boolean = false,
    var lastOption: Boolean = false
) {
    val isLastOption: Boolean
        get() = lastOption
}
