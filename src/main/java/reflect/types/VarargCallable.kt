package reflect.types

/**
 * Receives its arguments as an untyped vararg, so argument count and types are checked only at run
 * time.
 */
interface VarargCallable<out R> {
    /** Calls this callable with the given arguments. */
    abstract fun invoke(vararg args: Any?): R
}
