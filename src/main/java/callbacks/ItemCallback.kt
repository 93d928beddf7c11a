/*
 * Declares a callback for an item added at, or removed from, a position, with each call given a
 * DragSource and a KonfettiEmitter.
 */
package callbacks

import konfetti.DragSource
import konfetti.KonfettiEmitter

interface ItemCallback {
    fun onItemAdded(dragSource: DragSource, konfettiEmitter: KonfettiEmitter, position: Int)
    fun onItemRemoved(dragSource: DragSource, konfettiEmitter: KonfettiEmitter, position: Int)
}
