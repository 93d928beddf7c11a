/*
 * Holds a load status string and a message, both read-only from outside. state defaults to
 * "loading" and message to an empty string.
 */
package app.loadstate

class LoadState {
    var message: String = ""
        private set

    var state: String = "loading"
        private set

    constructor(message: String, state: String) {
        this.message = message
        this.state = state
    }

    constructor(state: String) {
        this.state = state
    }

    companion object
}
