/*
 * Fetches the session from the repository on an IO thread and posts either the response or the
 * Throwable to sessionLiveData on the main thread, where BaseFragment observes it.
 */
package com.dornerio.tbapp.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.goalstate.AppPreferences
import com.dornerio.tbapp.repo.repositories.SessionRepo as BaseRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BaseSessionViewModel(private val baseSessionRepo: BaseRepo) : ViewModel() {
    val sessionLiveData = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()

    fun fetchSession() {
        // The flag lives in the companion object, so every instance shares it: calls are skipped
        // while any fetch runs or once the token is the "-1" marker.
        if(!sessionRequestInFlight && AppPreferences.getSessionToken() != "-1"){
            sessionRequestInFlight = true
            disposables.add(baseSessionRepo.fetchSession()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        sessionLiveData.value  = (it)
                        sessionRequestInFlight = false
                    }, {
                        sessionLiveData.value = (it)
                        sessionRequestInFlight = false
                    }))
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes a pending fetch before its callbacks reset the shared flag, so it is
        // reset here instead.
        disposables.clear()
        sessionRequestInFlight = false
    }

    companion object {
        private var sessionRequestInFlight: Boolean = false
    }
}
