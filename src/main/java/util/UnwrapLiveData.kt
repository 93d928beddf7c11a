package util

import androidx.lifecycle.LiveData

/** The LiveData as the type of the values it holds, for observing. */
fun <T> unwrapLiveData(liveData: LiveData<T>): LiveData<T> = liveData
