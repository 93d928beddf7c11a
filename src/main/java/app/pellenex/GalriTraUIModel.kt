/*
 * Holds one study note's display strings; pdfCount may be null.
 */
package app.pellenex

data class GalriTraUIModel(
    val studyNoteId: String,
    val studyNoteHeading: String,
    val pdfCount: String?,
)
