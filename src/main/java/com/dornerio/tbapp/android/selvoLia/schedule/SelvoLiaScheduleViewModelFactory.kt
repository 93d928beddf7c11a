package com.dornerio.tbapp.android.selvoLia.schedule

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaScheduleRepo

/**
 * Builds a fresh repository for each ViewModel created; the cast is unchecked, so it assumes
 * modelClass is SelvoLiaScheduleViewModel.
 */
class SelvoLiaScheduleViewModelFactory(val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelvoLiaScheduleViewModel(resources, SelvoLiaScheduleRepo()) as T
    }
}
