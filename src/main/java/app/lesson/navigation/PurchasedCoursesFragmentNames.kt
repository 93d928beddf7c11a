package app.lesson.navigation

import androidx.lifecycle.LiveData
import solvavio.FlagViewModel

// The shared flag view model's flags under the names PurchasedCoursesFragment reads them by.

fun FlagViewModel.getEnabled(): LiveData<Boolean> = enabled

fun FlagViewModel.getRefreshRequested(): LiveData<Boolean> = refreshRequested
