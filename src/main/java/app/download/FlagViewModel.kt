package app.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {

    val flag = MutableLiveData<Boolean>()

    /**
     * LiveData.setValue must be called on the main thread.
     */
    fun markTrue() {
        flag.value = true
    }

    /** The flag as the notes screen observes it (true after a swipe to the next activity). */
    fun getRefreshLiveData(): LiveData<Boolean> = flag
}
