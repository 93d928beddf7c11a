/*
 * Creates a DeepLinkViewModel bound to the application for whatever ViewModel class is requested.
 * The unchecked cast assumes callers ask for that type.
 */
package app.viewmodel3

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.deeplink.DeepLinkViewModel

class AppViewModelFactory(
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeepLinkViewModel(application) as T
    }
}
