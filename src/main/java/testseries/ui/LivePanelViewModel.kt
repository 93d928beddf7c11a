/*
 * Exposes a request result LiveData whose reference only this class can replace, though callers
 * can still post values.
 */
package testseries.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.testseries.livepanel.LivePanelRepository
import com.dornerio.tbapp.network.RequestResult

class LivePanelViewModel(livePanelRepo: LivePanelRepository) : ViewModel() {

    var requestResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set
}
