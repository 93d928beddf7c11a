/*
 * Loads the test-series categories for a class type from TestPassSeriesRepository and publishes
 * progress as RequestResult values on seriesResult. fetchSeries posts Loading, runs the repository
 * call on the io scheduler and handles its result on the main thread, posting Success with the
 * list or Error with the throwable. Subscriptions are kept in a CompositeDisposable that is
 * cleared together with the view model.
 */
package testpass

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.models.testPassSeries.TestPassSeriesData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestPassSeriesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TestPassSeriesViewModel(
    app: Application,
    private val repository: TestPassSeriesRepository
) : AndroidViewModel(app) {
    val seriesResult: LiveEvent<RequestResult<Any?>> = LiveEvent()

    private val disposables = CompositeDisposable()

    private fun handleSeriesSuccess(result: ArrayList<TestPassSeriesData>) = postSuccess(result)

    private fun handleSeriesError(throwable: Throwable) = postError(throwable)

    private fun postSuccess(body: ArrayList<TestPassSeriesData>) {
        seriesResult.setValue(RequestResult.Success(body))
    }

    private fun postError(throwable: Throwable) {
        seriesResult.setValue(RequestResult.Error(throwable))
    }

    /**
     * Each call adds its own subscription without disposing earlier ones, so overlapping calls can
     * each post a result.
     */
    fun fetchSeries(classType: String) {
        seriesResult.setValue(RequestResult.Loading("it"))
        disposables.add(repository.getTestSeriesCategories(classType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this@TestPassSeriesViewModel.handleSeriesSuccess(it) },
                { this@TestPassSeriesViewModel.handleSeriesError(it) }
            ))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
