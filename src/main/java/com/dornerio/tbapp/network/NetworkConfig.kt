package com.dornerio.tbapp.network

import android.app.Application
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Interceptor

/**
 * The network module: keeps the application (for the HTTP cache folder) and the interceptors
 * that the Application hands in at start, which ApiClient puts on its client.
 */
object NetworkConfig {
    private const val TAG = "NetworkConfig"

    lateinit var application: Application
        private set

    val interceptors = ArrayList<Interceptor>()

    fun init(application: Application) {
        // A new Application starts without the interceptors that an earlier one handed in.
        if (!this::application.isInitialized || this.application !== application) interceptors.clear()
        this.application = application
    }

    fun addInterceptors(interceptors: List<Interceptor>) {
        this.interceptors.addAll(interceptors)
    }

    /** Chucker's interceptor, which records the HTTP traffic for in-app inspection (staff accounts). */
    fun buildChucker(): Interceptor = ChuckerInterceptor.Builder(application).build()

    fun getTag() = TAG
}
