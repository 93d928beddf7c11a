/*
 * Adapts a Retrofit Call into LiveData that emits a single ApiResponse. The request is enqueued
 * only when the LiveData first gains an active observer, and later reactivations do not send it
 * again. Both outcomes, a response or a thrown failure, are wrapped in ApiResponse and posted as
 * the LiveData's value.
 */
package app.bookmarks

import androidx.lifecycle.LiveData
import com.dornerio.tbapp.network.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * responseType is the body type that the factory extracted, which Retrofit uses to choose a
 * converter.
 */
class ResourceCallAdapter<R>(private val responseType: Type): CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return ResourceLiveData(call)
    }

    inner class ResourceLiveData(private val call: Call<R>): LiveData<ApiResponse<R>>() {

        private val started = AtomicBoolean(false)
        private fun postResult(result: ApiResponse<R>) {
            // postValue works from any thread, so it does not matter which thread the callback
            // arrives on.
            postValue(result)
        }
        override fun onActive() {
            super.onActive()
            // The call is enqueued only on the first activation
            if(started.compareAndSet(false, true)) {
                call.enqueue(object : Callback<R> {
                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        postResult(ApiResponse.factory.error(throwable))
                    }

                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        // Retrofit also delivers non-2xx responses here, so success() receives
                        // those as well.
                        postResult(ApiResponse.factory.success(response))
                    }
                })
            }
        }

    }

}
