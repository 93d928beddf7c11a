/*
 * Holds two one-way Boolean flags as LiveData, and each setter can only ever set its flag to true.
 */
package app.coursemodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {
    val firstFlag = MutableLiveData<Boolean>()
    val secondFlag = MutableLiveData<Boolean>()

    fun setSecondFlag() {
        secondFlag.value = true
    }

    fun setFirstFlag() {
        firstFlag.value= true
    }
}
