package event

/**
 * A value handed out once through LiveData: the first observer to ask for it gets it, later ones
 * get null, and anyone can still peek at it.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
