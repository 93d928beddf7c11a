/*
 * Callbacks for link taps, category changes and position changes.
 */
package listeners

interface ItemActionListener {
    fun onLinkClicked(url: String, title: String, position: Int, fullText: CharSequence)
    fun onCategoryChanged(category: String)
    fun onPositionChanged(position: Int)
}
