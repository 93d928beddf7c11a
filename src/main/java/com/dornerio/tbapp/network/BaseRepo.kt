package com.dornerio.tbapp.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import retrofit2.Retrofit

/**
 * Base of the repositories: the shared Retrofit instance (with the interceptors the network
 * module was given) to create services from, and the dispatcher their calls run on.
 */
open class BaseRepo {
    @JvmField
    val retrofit: Retrofit = ApiClient.getInstance(NetworkConfig.interceptors)

    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getRetrofit(): Retrofit = retrofit

    /** The Retrofit instance without the app's interceptors (ApiClient's basic one). */
    val basicRetrofitInstance: Retrofit
        get() = ApiClient.getBasicInstance()

    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher

    /**
     * Starts the call on ioDispatcher at once; a call that throws (no network, an HTTP error)
     * gives null instead of the exception.
     */
    fun <T> safeAsync(block: suspend CoroutineScope.() -> T): Deferred<T?> =
        CoroutineScope(ioDispatcher).async {
            try {
                block()
            } catch (e: Exception) {
                null
            }
        }
}
