/*
 * Loads blog categories for the category screen and hands them to its view. start2 sets the view
 * to loading and subscribes to the repository's stream on the io scheduler, with results observed
 * on the main thread. The success and error callbacks both check that the view is still active
 * before calling it. stop clears the pending subscription, and the presenter attaches itself to
 * the view when it is constructed.
 */
package blog.category

import android.util.Log
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepository2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BlogCategoryPresenterImpl(
    private val repository: BlogCategoryRepository2,
    private val view: BlogCategoryView
) : BlogCategoryPresenter {

    init {
        // Registers with the view at construction, so no separate setup call is needed.
        view.attachView(this)
    }

    private var disposables = CompositeDisposable()

    companion object {
        private val TAG: String = BlogCategoryPresenterImpl::class.java.simpleName
    }

    private fun loadBlogCategories() {
        // The repository may return null; every safe call is then skipped, nothing is subscribed,
        // and the view is left in the loading state that start2 set.
        repository.getBlogCategories()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { onLoadSuccess(it) },
                        { onLoadError(it) }
                )?.let { disposables.add(it) }
    }

    private fun onLoadError(e: Throwable) {
        Log.d(TAG, e.toString())
        // On error the presenter calls showLoader when the repository reports a connection and
        // hideLoader when it does not; setLoading is not reset on this path.
        if (view.isActive()) {
            if (repository.isConnected()) {
                view.showLoader()
            } else {
                view.hideLoader()
            }
        }
    }

    private fun onLoadSuccess(blogCategories: List<BlogCategory>) {
        Log.d(TAG, blogCategories.toString())
        if (view.isActive()) {
            view.setLoading(false)
            view.showBlogCategories(blogCategories)
        }
    }

    override fun stop() {
        // Clearing a CompositeDisposable keeps it usable: later adds are tracked, so start()
        // after stop() delivers results again.
        disposables.clear()
    }

    override fun start2() {
        // Loading is set first, so the view shows progress until onLoadSuccess turns it off.
        view.setLoading(true)
        loadBlogCategories()
    }
}
