/*
 * Fetches saved articles and syncs blog posts through SavedArticlesRepository on the io scheduler,
 * then reports the results to the fragment-side BlogListPresenter on the main thread. Constructing
 * it registers the presenter with the view through setPresenter. Each callback that follows an
 * async result first checks view.isActive(), so no view call reaches a detached fragment. Removal
 * is split into two calls: showArticleShare asks the view to confirm, and showArticleDetail
 * updates the view and then deletes from the repository.
 */
package cards

import android.content.Context

import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SavedArticlesPresenter(
    private val context: Context,
    private val repository: SavedArticlesRepository,
    private val view: BlogListPresenter
) : BlogListView {
    ///////////////////////////////////////////////////////////////////////////
    // UTILITY VARIABLES
    ///////////////////////////////////////////////////////////////////////////
    private val disposables = CompositeDisposable()

    ///////////////////////////////////////////////////////////////////////////
    // INITIALIZER BLOCK
    ///////////////////////////////////////////////////////////////////////////
    init {
        // Runs during construction, so the view holds this presenter before any of its lifecycle
        // calls use it.
        view.setPresenter(this)
    }

    ////////////////////////////////////////////////////////////////////////////
    // CALLBACK METHODS & CODE:
    ///////////////////////////////////////////////////////////////////////////

    override fun showArticleShare(blogPost: BlogPost) {
        // Only opens the view's confirmation dialog; nothing is deleted here.
        view.removeArticle(blogPost)
    }

    ////////////////////////////////////////////////////////////////////////////
    // FETCH DATA
    ///////////////////////////////////////////////////////////////////////////

    override fun showArticleDetail(blogPost: BlogPost) {
        // The view's row goes first, then the repository delete, both on the caller's thread.
        view.showArticle(blogPost)
        repository.deleteArticle(blogPost)
    }

    override fun hideSaveProgress() {
        repository.fetchSyncEvent()
            .subscribeOn(Schedulers.io())
            // The sync response is stored on the io thread; only the view calls run on the main
            // thread.
            .doOnSuccess { event -> repository.applySyncResponse(context, event) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event -> onSyncSuccess(this, event) },
                { throwable -> onSyncError(this, throwable) }
            )
    }

    /**
     * Serves both the first load and every pull-to-refresh.
     */
    override fun start2() {
        fetchArticles()
    }

    fun fetchArticles() {
        // Set before subscribing, so the spinner shows while the io work runs.
        view.setLoading(true)
        repository.getSavedArticles(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { articles -> onListLoaded(this, articles) },
                { throwable ->
                    if (view.isActive()) {
                        // Loading is turned off before the message, so the progress bar does not
                        // stay up behind the error.
                        view.setLoading(false)
                        view.showError("Failed to load saved articles. Please try again.")
                    }
                    onFetchError(throwable)
                },
                { onFetchComplete() }
            )
    }

    override fun stop() {
        // Clearing disposes the tracked subscriptions, and the composite can still take new ones
        // afterwards.
        disposables.clear()
    }

    companion object {
        private fun onListLoaded(presenter: SavedArticlesPresenter, articles: List<BlogPost>) {
            if (presenter.view.isActive()) {
                presenter.view.setLoading(false)
                // The cast needs the repository to emit an ArrayList, because showArticles takes
                // an ArrayList.
                val articleList = articles as ArrayList<BlogPost>
                // For example, an empty result goes to onSavedArticlesEmpty, while one or more
                // articles go to showArticles.
                if (articles.size > 0) presenter.view.showArticles(articleList)
                else presenter.view.onSavedArticlesEmpty()
            }
        }

        private fun onFetchError(throwable: Throwable) {
        }

        private fun onSyncSuccess(presenter: SavedArticlesPresenter, event: EventSyncBlogPosts) {
            // The sync event was applied to the repository before this, even when the view is
            // gone, so stored data stays current.
            if (presenter.view.isActive()) {
                // Both fields null means the sync brought no changes. A response with deletedPids
                // set skips this branch and shows nothing.
                if (event.data.deletedPids == null && event.data.vaultBlogPosts == null) {
                    presenter.view.hideProgress()
                }
            }
        }

        private fun onSyncError(presenter: SavedArticlesPresenter, throwable: Throwable) {
            // Sync failures show a generic message; fetch failures are handled separately in
            // fetchArticles.
            if (presenter.view.isActive()) presenter.view.showError("Failed to load more articles. Please try again.")
        }

        private fun onFetchComplete() {
        }
    }
}
