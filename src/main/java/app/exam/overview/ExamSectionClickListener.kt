/*
 * Callback for section taps; page is null when no mapping exists for sectionKey.
 */
package app.exam.overview

interface ExamSectionClickListener {
  fun onSectionClick(
    page: String?,
    sectionKey: String
  )
}
