/*
 * Builds a TestSeriesExploreViewModel backed by an ExploreTestSeriesRepo made from the given
 * Resources, whatever modelClass is requested.
 */
package app.diffutil

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.ExploreTestSeriesRepo

class TestSeriesExploreViewModelFactory(private val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return TestSeriesExploreViewModel(ExploreTestSeriesRepo(resources)) as T
    }
}
