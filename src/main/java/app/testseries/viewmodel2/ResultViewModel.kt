package app.testseries.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.network.RequestResult

/**
 * Exposes a request result stream plus a one-off event stream; only this class can replace either
 * holder.
 */
class ResultViewModel: ViewModel() {
    var response = MutableLiveData<RequestResult<Any>>()
        private set
    var event = LiveEvent<Any>()
        private set

    /** The request results under the name the test series screen writes them. */
    val sectionsLiveData: MutableLiveData<RequestResult<Any>> get() = response
}
