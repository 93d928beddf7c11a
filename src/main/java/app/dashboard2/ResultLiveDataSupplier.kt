/*
 * Produces a new empty MutableLiveData of RequestResult each time it is invoked as a function.
 */
package app.dashboard2

import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult

object ResultLiveDataSupplier : () -> MutableLiveData<RequestResult<Any>>{
    override fun invoke(): MutableLiveData<RequestResult<Any>> {
        return MutableLiveData<RequestResult<Any>>()
    }
}
