/*
 * Fetches blog categories from the repository on an IO thread, delivers the result on the main
 * thread and turns it into view state changes. Constructing it registers it with the view, start2
 * triggers a fetch, and stop disposes every subscription held in the shared CompositeDisposable.
 */
package blog

import android.content.Context
import android.util.Log
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogExamsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BlogExamsPresenterImpl(

    private val context: Context,
    private val repository : BlogExamsRepository,
    private val view: BlogExamsView
) : BlogExamsPresenter {

    private var disposables: CompositeDisposable

    init {
        view.setPresenter(this)
        disposables =  CompositeDisposable()
    }

    override fun start2() {

        view.setLoading(true)
        loadBlogCategories()
    }

    override fun stop() {
        // Once disposed, RxJava disposes anything later added to this container, so a start2 after
        // stop delivers nothing.
        disposables.dispose()
    }

    private fun loadBlogCategories(){
        val disposable = repository.fetchExamCategories()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    handleSuccess(it)
                },
                {
                    handleError(it)
                }
            )
        // fetchExamCategories may return null, in which case nothing is subscribed and the view
        // stays in its loading state.
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    private fun handleError(throwable: Throwable) {
        Log.d(TAG, throwable.toString())
        if (view.isActive()) {
            // With a network, showLoader shows the error container; without one, hideLoader shows
            // the no-network container.
            if (NetworkUtils.isNetworkAvailable(context)) {
                view.showLoader()
            } else {
                view.hideLoader()
            }
        }
    }

    private fun handleSuccess(data: List<BlogCategory>?) {
        data?.toString()?.let { Log.d(TAG, it) }
        if (view.isActive()) {
            view.setLoading(false)
            view.showCategories(data)
        }
    }

    companion object {
        private val TAG = BlogExamsPresenterImpl::class.java.simpleName
    }
}
