package app.download4

/**
 * Holds a value that is created once, on first access, from the argument passed to [get].
 */
open class SynchronizedLazy<T, A>(creator: (A) -> T) {

    /**
     * Volatile so the unlocked read in get sees a value fully published by the thread that created
     * it.
     */
    @Volatile
    private var value: T? = null
    private var initializer: ((A) -> T)? = creator

    /**
     * Only the first call's arg is used; later args are ignored. A creator that returns null is
     * run again on the next call.
     */
    fun get(arg: A): T {
        if (value != null) {
            return value as T
        }

        synchronized(this) {
            if (value == null) {
                value = initializer!!(arg)
                // Dropping the creator once it yields a value releases whatever it captured; the non-null
                // value keeps later calls from reaching the !! here.
                if (value != null) {
                    initializer = null
                }
            }
            return value as T
        }
    }
}
