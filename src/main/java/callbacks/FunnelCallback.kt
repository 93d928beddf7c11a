package callbacks

/** Told of each step of the live poll funnel. */
interface FunnelCallback<T> {
    fun onEvent(data: T)
}
