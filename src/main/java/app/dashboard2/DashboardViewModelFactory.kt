/*
 * Creates DashboardViewModel for ViewModelProvider from an exams repository built on the given
 * Resources and the AppContextProvider's tbApplication.
 */
package app.dashboard2

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.valtara.AppContextProvider
import exam.screen.repo.DashboardRepository as ExamsRepo

class DashboardViewModelFactory(private val resources: Resources, private var application: AppContextProvider) : ViewModelProvider.Factory {

    private val examsRepo = ExamsRepo(resources)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cast only holds when DashboardViewModel is requested.
        val res = DashboardViewModel(examsRepo,
                                application.tbApplication
        ) as T
        return res
    }
}
