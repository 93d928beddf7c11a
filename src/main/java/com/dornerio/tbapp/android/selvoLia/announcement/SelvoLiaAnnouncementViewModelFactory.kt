/*
 * Builds the announcement ViewModel for any requested class, ignoring modelClass, with a fresh
 * AnnouncementRepo made from the same Resources; the cast to T is unchecked.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.AnnouncementRepo

class SelvoLiaAnnouncementViewModelFactory(val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {
    @Override
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelvoLiaAnnouncementViewModel(resources, AnnouncementRepo(resources)) as T
    }
}
