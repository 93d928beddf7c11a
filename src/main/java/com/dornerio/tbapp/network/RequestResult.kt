package com.dornerio.tbapp.network

/**
 * The state of one request as the screens observe it: still loading, done with its data, or
 * failed with the error.
 */
sealed class RequestResult<out T> {

    /**
     * The request is under way; the message (any value, often empty) is only informative, and data
     * is what is known so far, if anything.
     */
    class Loading<out T>(val message: Any? = null, val data: T? = null) : RequestResult<T>()

    data class Success<out T>(val data: T) : RequestResult<T>()

    class Error<out T>(exception: Throwable) : RequestResult<T>() {
        val throwable: Throwable = exception
        val error: Throwable get() = throwable
    }
}
