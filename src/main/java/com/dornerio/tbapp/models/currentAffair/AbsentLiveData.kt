package com.dornerio.tbapp.models.currentAffair

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null from the start and never changes: what a query with no valid input
 * gives instead of a request.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> {
            return AbsentLiveData()
        }
    }
}
