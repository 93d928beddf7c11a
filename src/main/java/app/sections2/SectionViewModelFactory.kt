/*
 * Builds a SectionViewModel from a SectionBundle and a SectionRepo made from the context's
 * resources.
 */
package app.sections2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.section.SectionRepo
import com.dornerio.tbapp.models.bundles.SectionBundle

class SectionViewModelFactory(
    private val sectionBundle: SectionBundle,
    context: Context
) : ViewModelProvider.NewInstanceFactory() {
    private val context: Context

    init {
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a SectionViewModel, cast unchecked to T.
        return SectionViewModel(
                sectionBundle,
                SectionRepo(context.resources)) as T
    }
}
