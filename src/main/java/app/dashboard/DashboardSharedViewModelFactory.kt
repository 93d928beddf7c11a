/*
 * A factory that returns a DashboardSharedViewModel with newly built repositories on every call,
 * whatever modelClass is passed in.
 */
package app.dashboard

import androidx.annotation.NonNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.repo.repositories.StudentLocationRepository

class DashboardSharedViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
	@NonNull
	override fun <T : ViewModel> create(@NonNull modelClass: Class<T>): T {
		val repo = StudentLocationRepository()
		val courseRepo = SuperCommonRepo()

		return DashboardSharedViewModel(repo, courseRepo) as T
	}
}
