package app.download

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
}
