/*
 * Loads course categories from CoursesTabRepo on the io scheduler and publishes the result on the
 * main thread: stateLiveData carries loading, loaded or failure states, and coursesLiveData holds
 * the last list. The subscriptions are kept in one CompositeDisposable, which is cleared along
 * with the ViewModel.
 */
package app.courses2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.loadstate.LoadState
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.resource_module.R
import exam.screen.repo.CoursesTabRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException

class CoursesTabViewModel(
  context: Application,
  private val repo: CoursesTabRepo
) : AndroidViewModel(context) {

  val coursesLiveData = MutableLiveData<ArrayList<CategoryData>>()

  val stateLiveData = LiveEvent<LoadState>()

  private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

  val tabSelectionLiveData = LiveEvent<Int>()

  private fun onCoursesReceived(categories: ArrayList<CategoryData>) {
    publishCourses(categories)
  }

  private fun onCoursesError(throwable: Throwable?) {
    handleError(throwable)
  }

  /**
   * Example: an UnknownHostException maps to network_failed_state; an error with the message "HTTP
   * 500" becomes request_failed_state carrying that text; any other error without a message
   * becomes network_failed_state with the no_internet_connection text.
   */
  private fun handleError(throwable: Throwable?) {
    val error = throwable?.message
    when (throwable) {
      is UnknownHostException -> {
        stateLiveData.value = LoadState("network_failed_state")
      }
      else -> {
        if (error != null) {
          // LoadState takes the message first and the state name second.
          stateLiveData.value = LoadState(error, "request_failed_state")
        } else {
          stateLiveData.value = LoadState(
            getApplication<Application>().getString(R.string.no_internet_connection),
            "network_failed_state"
          )
        }
      }
    }
  }

  private fun publishCourses(categories: ArrayList<CategoryData>) {
    // Loaded is published before the list, so the fragment shows its views before initAdapter can
    // hide a single-category tab strip.
    stateLiveData.value = LoadState("loaded")
    coursesLiveData.value=categories
  }

  fun fetchCourses() {
    stateLiveData.value = LoadState("loading")
    disposables.add(
      repo.loadCategories().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(
          ::onCoursesReceived,
          ::onCoursesError
        )

    )
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }
}
