package listeners

/** Hands a result read from the chat database to the caller. */
fun interface FirebaseListener<T> {
    fun onResult(result: T)
}
