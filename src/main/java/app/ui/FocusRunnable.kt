/*
 * A Runnable that, when run, asks the host's view to take input focus.
 */
package app.ui

class FocusRunnable(private val view: FocusHost) : Runnable {
    override fun run() {
        view.view.requestFocus()
    }
}
