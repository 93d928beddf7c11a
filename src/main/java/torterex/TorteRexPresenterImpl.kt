/*
 * Loads categories from the repository off the main thread and routes the outcome to the view:
 * data through setLoading(false) and showCategories, failures to the error or no-network state
 * depending on connectivity.
 */
package torterex

import android.util.Log
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.TorteRexRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TorteRexPresenterImpl(
    private val repository: TorteRexRepository,
    private val view: TorteRexView
) : TorteRexPresenter {

    private val mCompositeDisposable = CompositeDisposable()

    companion object {
        private val TAG: String = TorteRexPresenterImpl::class.java.simpleName
    }

    init {
        // Attaching here means building the presenter is what gives the view its presenter.
        view.attachView(this)
    }

    override fun start2() {
        view.setLoading(true)
        loadCategories()
    }

    override fun stop() {
        // clear disposes pending loads but leaves the container usable, so start2 works again
        // after stop.
        mCompositeDisposable.clear()

    }

    private fun loadCategories() {
        // If the repository returns null, nothing is subscribed and the progress bar stays up.
        repository.getDrariRo()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ blogCategories -> onSuccess(blogCategories) }, { throwable -> onError(throwable) })
            ?.let { mCompositeDisposable.add(it) }
    }

    private fun onError(throwable: Throwable) {
        Log.d(TAG, throwable.toString())
        if (!view.isActive()) return
        if (repository.isConnected()) {
            view.showLoader()
        } else {
            view.hideLoader()
        }
    }

    private fun onSuccess(categories: List<BlogCategory>) {
        Log.d(TAG, categories.toString())
        if (!view.isActive()) return
        view.setLoading(false)
        view.showCategories(categories)
    }
}
