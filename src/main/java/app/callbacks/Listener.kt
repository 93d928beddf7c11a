/*
 * Contract for a callback with a single no-argument event method.
 */
package app.callbacks

interface Listener {
    fun onEvent()
}
