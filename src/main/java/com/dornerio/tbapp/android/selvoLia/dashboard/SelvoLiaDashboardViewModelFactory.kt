/*
 * Builds the dashboard view model with a repository made from the same Resources. The modelClass
 * argument is ignored, so every request gets this one type behind an unchecked cast.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo

@Suppress("UNCHECKED_CAST")
class SelvoLiaDashboardViewModelFactory(val resources: Resources):
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelvoLiaDashboardViewModel(resources, SelvoLiaDashboardRepo(resources)) as T
    }

}
