package com.dornerio.tbapp.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.goalstate.AppPreferences
import com.dornerio.tbapp.repo.repositories.SessionRepo as BaseRepo
import sf0.d
import sf0.m
import sf0.q
import sf0.s
import wf0.d
import wf0.g

class BaseSessionViewModel(private val baseSessionRepo: BaseRepo) : ViewModel() {
    val sessionLiveData = MutableLiveData<Any>()

    private val disposables = wf0.b_2()

    fun fetchSession() {
        if(!sessionRequestInFlight && AppPreferences.getSessionToken() != "-1"){
            sessionRequestInFlight = true
            disposables.d(baseSessionRepo.fetchSession()
                    .s(kg0.a_2.c())
                    .m(vf0.a_2.a())
                    .q({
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
        disposables.g()
        sessionRequestInFlight = false
    }

    companion object {
        private var sessionRequestInFlight: Boolean = false
    }
}
