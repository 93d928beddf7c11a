package app.solutions.section

/**
 * Callback for a tapped unselected section card: its id and adapter position.
 */
interface SectionClickListener {
    fun onSectionClick(uniqueID: String, position: Int)
}
