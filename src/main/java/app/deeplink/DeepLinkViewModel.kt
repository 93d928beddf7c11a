/*
 * Holds three Uri values as MutableLiveData so observers react when a deep link is stored; each
 * getter hands out the mutable holder itself, and every setter uses setValue, so setters must be
 * called on the main thread.
 */
package app.deeplink

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeepLinkViewModel(application: Application) : ViewModel() {
    private var primaryUri = MutableLiveData<Uri>()
    private var secondaryUri = MutableLiveData<Uri>()
    private var tertiaryUri = MutableLiveData<Uri>()

    fun getPrimaryUri(): MutableLiveData<Uri> {
        return primaryUri
    }

    fun setSecondaryUri(data: Uri) {
        secondaryUri.value = data
    }

    fun setTertiaryUri(data: Uri) {
        tertiaryUri.value = data
    }

    fun setPrimaryUri(data: Uri) = primaryUri.setValue(data)

    fun getSecondaryUri(): MutableLiveData<Uri> = secondaryUri

    fun getTertiaryUri(): MutableLiveData<Uri> = tertiaryUri
}
