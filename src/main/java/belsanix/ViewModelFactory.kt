/*
 * Builds a CategoriesQuizzesViewModel with a fresh ExamRepo made from the given Resources,
 * whatever model class is requested.
 */
package belsanix

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.ExamRepo

class ViewModelFactory(
    private val context: Context,
    private val examId: String,
    private val categoryId: String,
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass. The cast succeeds only because the fragment asks for
     * CategoriesQuizzesViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CategoriesQuizzesViewModel(
            context,
            ExamRepo(resources),
            examId,
            categoryId
        )
                as T
    }
}
