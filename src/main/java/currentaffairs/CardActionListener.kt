/*
 * Declares callbacks for a card swiped left and a card expanded.
 */
package currentaffairs

interface CardActionListener {
    fun onSwipeLeft()

    fun onCardExpand()
}
