/*
 * Loads announcements for a course off the main thread and publishes them through two LiveData
 * fields, the item list and a load state, which the UI observes. getSelvoLiaAnnouncement
 * subscribes on the IO scheduler, delivers on the main thread, and routes the result to the
 * success or error handler. Every subscription is kept in a lazily created CompositeDisposable
 * that onCleared disposes.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.AnnouncementRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import app.loadstate.LoadState
import java.net.UnknownHostException

class SelvoLiaAnnouncementViewModel(val resources: Resources, var repo: AnnouncementRepo) : ViewModel() {

    var selvoLiaAnnouncementItems: MutableLiveData<ArrayList<Any>?>
    var taskState: MutableLiveData<LoadState?>

    init {
        selvoLiaAnnouncementItems = MutableLiveData<ArrayList<Any>?>()
        taskState = MutableLiveData<LoadState?>()
    }

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Only taskState is set here. The UnknownHostException check comes first, so that exception's
     * message is never shown, while any other error with a message becomes a request_failed_state
     * carrying that message.
     */
    private fun onSelvoLiaAnnouncementError(e: Throwable?) {
        val message = e?.message
        when {
            e is UnknownHostException -> taskState.value = LoadState("network_failed_state")
            message != null -> taskState.value = LoadState(message, "request_failed_state")
            else -> taskState.value =
                LoadState("network_failed_state", resources.getString(R.string.no_internet_connection))
        }
    }

    /**
     * The list is always published, but taskState moves to "loaded" only when it holds at least
     * one item; a null or empty list leaves the previous state in place.
     */
    private fun onSelvoLiaAnnouncementSuccess(announcementItems: ArrayList<Any>?) {

        selvoLiaAnnouncementItems.value = announcementItems

        if (announcementItems != null && announcementItems.size > 0) {
            taskState.value = LoadState("loaded")
        }
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so repeated calls can
     * each deliver a result.
     */
    fun getSelvoLiaAnnouncement(courseId: String) {

        disposables += repo.getAnnouncements2(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSelvoLiaAnnouncementSuccess(it) },
                { onSelvoLiaAnnouncementError(it) }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
