package listeners

/** A chat database listener that is told of a result through onSuccess. */
interface ResultCallback<T> : FirebaseListener<T> {
    fun onSuccess(data: T)

    override fun onResult(result: T) = onSuccess(result)
}
