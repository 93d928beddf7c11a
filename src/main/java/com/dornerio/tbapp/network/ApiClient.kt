/*
 * Lazily builds and keeps three Retrofit clients for the base URL from AppPreferences: a basic one
 * on its own OkHttp client, a shared one whose OkHttp client takes caller interceptors, and one
 * backed by a disk HTTP cache. The three instance getters are synchronized on ApiClient and return
 * the same object after the first call. resetInstance clears only the shared Retrofit, which is
 * then rebuilt on the existing okHttpClient.
 */
package com.dornerio.tbapp.network

import android.util.Log
import app.bookmarks.ResourceCallAdapterFactory as LiveDataCallAdapterFactory
import app.goalstate.AppPreferences
import java.io.File
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Shared OkHttp client built once by createRetrofit; later Retrofit builds reuse it, so
     * interceptors passed after its creation are never added.
     */
    private var okHttpClient: OkHttpClient? = null
    private var basicInstance: Retrofit? = null
    private var instance: Retrofit? = null
    private var cachedInstance: Retrofit? = null

    @Synchronized
    fun getBasicInstance(): Retrofit {
        // The base URL is read only on the first call; a later change in AppPreferences does not
        // reach the existing instance.
        if (this.basicInstance == null) createBasicInstance(AppPreferences.getBaseUrl())
        return basicInstance!!
    }

    @Synchronized
    fun getInstance(interceptors: ArrayList<Interceptor>): Retrofit {
        // The interceptors list only matters when no instance exists yet; after that the kept
        // Retrofit is returned whatever list is passed.
        if (this.instance == null) instance = createRetrofit(AppPreferences.getBaseUrl(), interceptors)
        return instance!!
    }

    @Synchronized
    private fun createBasicInstance(base_url: String) {
        // Gets its own OkHttp client with 60-second timeouts and body logging, separate from
        // okHttpClient, and only the RxJava2 call adapter.
        val builder = retrofit2.Retrofit.Builder()
            .baseUrl("$base_url/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(createClientBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(createLoggingInterceptor())
                .build())
        basicInstance = builder.build()
    }

    /**
     * Synchronized, so only one thread sees null here and builds the instance.
     */
    @Synchronized
    fun getCachedInstance(): Retrofit {
        if (cachedInstance == null)
            // 10 * 1024 * 1024 is 10,485,760 bytes, the most the disk cache in the application's
            // cacheDir may hold.
            createCachedInstance(
                AppPreferences.getBaseUrl(),
                NetworkConfig.application.cacheDir,
                10 * 1024 * 1024,
                getCacheInterceptor()
            )

        return cachedInstance!!
    }

    fun getCacheInterceptor() = Interceptor { chain -> addCacheControl(chain) }

    private fun addCacheControl(chain: Interceptor.Chain): Response {
        return with(chain.request()) {
            // Rewrites every outgoing request with a Cache-Control max-age of 24 hours (86,400
            // seconds), so the OkHttp cache accepts no stored response older than that.
            val cc = CacheControl.Builder().maxAge(24, TimeUnit.HOURS).build()
            chain.proceed(newBuilder().cacheControl(cc).build())
        }

    }

    @Synchronized
    private fun createCachedInstance(
        base_url: String,
        cacheDir: File,
        cacheSize: Long,
        cacheInterceptor: Interceptor
    ) {
        // Logging is added before the cache interceptor, so logged requests lack the added
        // Cache-Control header; Retrofit picks the first call adapter factory that accepts a
        // method's return type.
        val builder = retrofit2.Retrofit.Builder()
            .baseUrl(base_url)
            .client(
                OkHttpClient.Builder()
                    .cache(Cache(cacheDir, cacheSize))
                    .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                    .addInterceptor(cacheInterceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        cachedInstance = builder.build()
    }

    private fun createRetrofit(base_url: String, interceptors: ArrayList<Interceptor>?) =
        if (okHttpClient == null) OkHttpClient.Builder().run {

            // Caller interceptors are added before the logging interceptor, so they run first and
            // the log shows the request as they changed it.
            interceptors?.forEach { addInterceptor(it) }

            val logginInterceptor = HttpLoggingInterceptor()
            logginInterceptor.level = HttpLoggingInterceptor.Level.BODY

            okHttpClient = connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logginInterceptor)
                .build()

            retrofit2.Retrofit.Builder()
                .baseUrl("$base_url/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient!!).build()
        } else {
            retrofit2.Retrofit.Builder()
                .baseUrl("$base_url/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient!!).build()
        }

    fun resetInstance(): Boolean {
        return try {
            // Clears the shared instance by reflection so the next getInstance rebuilds it;
            // returns false only when the field lookup throws NoSuchFieldException.
            val instance: Field? = ApiClient::class.java.getDeclaredField("instance")
            instance!!.setAccessible(true)
            instance.set(instance, null)
            true
        } catch (ignored: NoSuchFieldException) {
            ignored.printStackTrace()
            Log.d("TAG", "neutralizeInstance: ${Unit}")
            false
        }
    }

    private fun createLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    private fun createClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}
