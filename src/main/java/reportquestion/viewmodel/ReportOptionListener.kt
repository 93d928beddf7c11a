/*
 * Callback interface for passing a chosen report option's name and value.
 */
package reportquestion.viewmodel

interface ReportOptionListener {
    fun onOptionSelected(optionName: String, optionValue: String)
}
