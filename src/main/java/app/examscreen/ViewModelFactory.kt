/*
 * Returns an ExamScreenViewModel built over an ExamScreenRepo from the given resources and compact
 * flag, whatever class is requested.
 */
package app.examscreen

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import exam.screen.repo.ExamScreenRepo

class ViewModelFactory(private val resources: Resources, private val compact: Boolean = false):ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ExamScreenViewModel(ExamScreenRepo(resources, compact)) as T
}
