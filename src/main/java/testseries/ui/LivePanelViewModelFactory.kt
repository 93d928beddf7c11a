/*
 * Builds a LivePanelViewModel over a LivePanelRepository made from the given Resources, whatever
 * model class is requested.
 */
package testseries.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.testseries.livepanel.LivePanelRepository

class LivePanelViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LivePanelViewModel(LivePanelRepository(resources)) as T
    }
}
