package com.dornerio.tbapp.repo.repositories

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dornerio.tbapp.network.ApiEmptyResponse
import com.dornerio.tbapp.network.ApiError
import com.dornerio.tbapp.network.ApiResponse
import com.dornerio.tbapp.network.ApiSuccessResponse
import com.dornerio.tbapp.network.Resource

abstract class NetworkBoundResource<ResultType : Any, RequestType> {

    private val appExecutors: AppExecutors

    private val result = MediatorLiveData<Resource<ResultType>>()

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    // Called to get the cached data from the database.
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    // Called to create the API call.
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    // Called when the fetch fails.
    protected open fun onFetchFailed() {}

    // Returns a LiveData object that represents the resource that's implemented
    // in the base class.
    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @MainThread
    constructor(appExecutors: AppExecutors) {
        this.appExecutors = appExecutors
        // Emitted before anything is read so that observers start out in the loading state with no
        // data.
        @Suppress("UNCHECKED_CAST")
        result.value = Resource.loading(null) as Resource<ResultType>
        val dbSource = loadFromDb()
        // Only the first value from the database decides whether to fetch. The source is removed
        // so later updates do not run shouldFetch again.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // The same dbSource is added again, so every later change in the database is
                // emitted as success.
                result.addSource(dbSource) { newData ->
                    setResultValue(Resource.success(newData))
                }
            }
        }
    }


    @MainThread
    private fun setResultValue(newValue: Resource<ResultType>) {
        // Equal values are skipped, so observers are not notified twice when a source re-emits the
        // same data.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()

        // the cached data is shown as loading while the network call runs
        result.addSource(dbSource) { newData ->
            setResultValue(Resource.loading(newData))
        }
        // Both sources are removed before the result is handled. Each branch then adds the source
        // it needs, so stale loading values stop.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            when (response) {
                is ApiSuccessResponse -> {
                    // saveCallResult is @WorkerThread and runs on diskIO. The database is reloaded
                    // on the main thread only after the save has finished, so the success value
                    // holds the saved data.
                    appExecutors.diskIO().execute {
                        saveCallResult(processResponse(response))
                        appExecutors.mainThread().execute {
                            // reload from the database after saving
                            result.addSource(loadFromDb()) { newData ->
                                setResultValue(Resource.success(newData))
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    appExecutors.mainThread().execute {
                        // reload from disk whatever we had
                        result.addSource(loadFromDb()) { newData ->
                            setResultValue(Resource.success(newData))
                        }
                    }
                }
                is ApiError -> {
                    onFetchFailed()
                    // The error result still carries the cached data, so the UI can show it
                    // alongside the message.
                    result.addSource(dbSource) { newData ->
                        setResultValue(Resource.error(response.errorMessage, newData))
                    }
                }
            }
        }
    }

    /**
     * Process any steps if needed before saving data
     */
    @WorkerThread
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>): RequestType {
        return response.body
    }
}
