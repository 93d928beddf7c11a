/*
 * Builds a RelatedVideosViewModel with the stored context, whatever modelClass is requested, and
 * casts it to T.
 */
package app.relatedvideos

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RelatedVideosViewModelFactory(private val context: Context) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RelatedVideosViewModel(context) as T
    }
}
