/*
 * Drives a blog screen: view events call this presenter, which fetches article lists or a category
 * from the repository on the IO scheduler and delivers results to the view on the main thread.
 * Results and errors are dropped unless view.isActive() is true, so a closed view is never
 * updated. List and category subscriptions go into one shared CompositeDisposable that stop()
 * clears. Saving and deleting go through the SavedArticlesRepository singleton instead. The
 * constructor registers the presenter with its view, so building the presenter is enough to
 * connect the two.
 */
package app.blog2

import android.content.Context
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.repo.repositories.BlogRepository
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * This class is listens to various {@link BlogView} events and performs necessary network or disk
 * operations to respond to those evetns.
 */
class BlogCommonPresenter : BlogPresenter {

    private val repository: BlogRepository
    private val view: BlogView
    /**
     * Collects the list and category subscriptions; clear() in stop() disposes them but keeps the
     * container usable, so loads can start again afterwards.
     */
    private val disposables: CompositeDisposable

    constructor(context: Context,
                repository: BlogRepository,
                view: BlogView) {
        this.repository = repository
        this.view = view
        view.attachView(this)
        this.disposables = CompositeDisposable()
    }

    /**
     * Sets the loading state, then replaces the whole list with the page for ttid; skip and limit
     * are passed through unchanged for paging.
     */
    override fun loadArticles(ttid: String, skip: String, limit: String, type: String) {
        view.setLoading(true)
        val disposable = repository.getArticles(ttid, skip, limit, type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ blogPosts ->
                    if (view.isActive()) {
                        view.setLoading(false)
                        view.setupArticleList(blogPosts)
                    }
                }) { throwable ->
                    if (view.isActive()) {
                        // On failure the loading flag is left set; the loader is shown while the
                        // repository reports a connection and hidden when it is offline.
                        if (repository.isConnected) {
                            view.showLoader()
                        } else {
                            view.hideLoader()
                        }
                    }
                }!!
        // The !! above throws if getArticles returned null, so only a real subscription reaches
        // this line.
        disposables.add(disposable)
    }

    /**
     * Searches by term without touching the loading flag; a non-empty page is appended, and an
     * empty page resets the view.
     */
    override fun refreshArticles(searchTerm: String, skip: String, limit: String, type: String) {
        val disposable = repository.searchArticles(searchTerm, skip, limit, type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ blogPosts ->
                    if (view.isActive()) {
                        if (blogPosts.isNotEmpty()) {
                            view.addArticles(blogPosts)
                        } else {
                            view.reset()
                        }
                    }
                }) { throwable ->
                    if (view.isActive()) {
                        if (repository.isConnected) {
                            view.showLoader()
                        } else {
                            view.hideLoader()
                        }
                    }
                }!!

        disposables.add(disposable)
    }

    /**
     * Appends the next page; errors are swallowed, so the list already shown stays as it is.
     */
    override fun loadMoreArticles(ttid: String, skip: String, limit: String, type: String) {
        val disposable = repository.getArticles(ttid, skip, limit, type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ blogPosts ->
                    if (view.isActive()) {
                        view.addArticles(blogPosts)
                    }
                }) { _ ->
                    // Ignore errors
                    if (view.isActive()) {

                    }
                }!!

        disposables.add(disposable)
    }

    /**
     * Returns the search unsubscribed and without schedulers; the caller chooses threads and owns
     * disposal, and stop() does not cancel it.
     */
    override fun fetchArticles(searchTerm: String, skip: String, limit: String, type: String): Single<Array<BlogPost>> {
        return repository.searchArticles(searchTerm, skip, limit, type)
    }

    override fun deleteArticle(blogPost: BlogPost) {
        val savedArticlesRepository = SavedArticlesRepository.getInstance()
        savedArticlesRepository.deleteArticle(blogPost)
        // The view is told right away, without waiting on the repository.
        view.onArticleRemoved(blogPost)
    }

    override fun saveArticle(blogPost: BlogPost) {
        // Works on a clone so that setting operation after a failed save never changes the
        // caller's post.
        val localBlogPost = blogPost.clone()
        val savedArticlesRepository = SavedArticlesRepository.getInstance()
        // This subscription is not kept in disposables, so stop() does not cancel a save that is
        // still running.
        savedArticlesRepository.saveArticle(localBlogPost)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ eventBlogQuestions ->
                    // Do nothing
                }) { throwable ->
                    // Keep the article locally when the save fails
                    localBlogPost.operation = 1
                    savedArticlesRepository.storeArticle(localBlogPost)
        }

        // Called straight after subscribing, before the save completes, and also when the save
        // later fails.
        view.onArticleSaved(blogPost)
    }

    override fun unsaveArticle(blogPost: BlogPost) {
        // Only asks for confirmation; the removal itself is done by deleteArticle.
        view.confirmRemoval(blogPost)
    }

    override fun stop() {
        disposables.clear()
    }

    /** Nothing runs on start: the view asks for each page itself (setTtid starts the first load). */
    override fun start2() {
    }

    override fun loadCategory(title: String) {
        view.setLoading(true)
        // Looks up a category by its title and passes the category's id on to the view.
        val disposable = repository.getArticlesByCategory(title)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ blogCategory ->
                    if (view.isActive()) {
                        view.setLoading(false)
                        // blogCategory may be null, in which case setTtid receives null.
                        view.setTtid(blogCategory?.id)
                    }
                }) { throwable ->
                    if (view.isActive()) {
                        if (repository.isConnected) {
                            view.showLoader()
                        } else {
                            view.hideLoader()
                        }
                    }
                }
        // Unlike the other loads, a null chain is tolerated here and simply not tracked.
        disposable?.let { disposables.add(it) }
    }

    companion object {
        private val TAG = BlogCommonPresenter::class.java.simpleName
    }
}
