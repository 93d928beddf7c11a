package app.util2

/**
 * Holds one fixed text label as a read-only property on a singleton.
 */
object NoteLabels {
    val label = "Notes"
}
