/*
 * Builds an ExamViewModel backed by an ExamRepo made from the given Resources, returning it for
 * any modelClass through an unchecked cast.
 */
package app.exam

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.ExamRepo

class ExamViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExamViewModel(
            ExamRepo(
                resources = resources,
            )
        ) as T
    }
}
