/*
 * Gives an activity its shared practice view model: ViewModelProvider scoped to the activity
 * returns the same instance on every call, and ViewModelFactory builds it only the first time.
 */
package app.course.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

object CourseViewModelHelper {
    fun obtainViewModel(activity: FragmentActivity): CytaNoSharedViewModel {
        return ViewModelProvider(
            activity, ViewModelFactory(activity)
        ).get(CytaNoSharedViewModel::class.java)
    }

    /** The activity's shared practice view model (see obtainViewModel). */
    fun getSharedViewModel(activity: FragmentActivity): CytaNoSharedViewModel = obtainViewModel(activity)
}
