/*
 * Presenter for the blog articles screen, built with the view it drives and registered with that
 * view in its constructor. Page loads run the repository call on the IO scheduler and deliver
 * results on the main thread. Each result handler returns early when view.isActive() is false.
 * Load subscriptions are kept in compositeDisposable so stop can cancel them, but the save and
 * remove subscriptions are not added there. Offline saving works on a clone of the post and tells
 * the view straight away; removal deletes the post from the vault and drops its bookmark if that
 * fails.
 */
package blog.category2

import android.content.Context

import app.goalstate.BookmarkStore

import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogPostsRepository
import com.dornerio.tbapp.repo.repositories.SavedArticlesRepository

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BlogArticlesPresenterImpl(private val context: Context, private val repository: BlogPostsRepository, private val view: BlogArticlesView) : BlogArticlesPresenter {

    /**
     * Cleared by stop, which cancels pending page loads while leaving the container usable for
     * later loads.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        view.attachView(this)
    }

    /**
     * First-page load: only the success path turns the loading flag off again.
     */
    override fun loadArticles(ttid: String?, description: String?, thumbnail: String?, skip: String, limit: String, type: String) {
        view.setLoading(true)
        repository.getBlogPosts(ttid, description, thumbnail, skip, limit, type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ blogPosts -> onArticlesLoaded(this, blogPosts) }) { throwable -> onArticlesLoadError(this, throwable) }.let {
                    compositeDisposable.add(it!!)
                }
    }

    /**
     * Shows the loader when the network is available and hides it when it is not.
     */
    private fun onArticlesLoadError(presenter: BlogArticlesPresenterImpl, throwable: Throwable) {
        if (!view.isActive()) return
        if (NetworkUtils.isNetworkAvailable(presenter.context))
            view.showLoader()
        else
            view.hideLoader()
    }

    /**
     * First-page results go to showMoreArticles, and the first post's ttid goes to showTtid; an
     * empty array skips showTtid.
     */
    private fun onArticlesLoaded(presenter: BlogArticlesPresenterImpl, blogPosts: Array<BlogPost>) {
        if (!view.isActive()) return
        view.setLoading(false)
        presenter.view.showMoreArticles(blogPosts)
        if (blogPosts.isNotEmpty()) {
            presenter.view.showTtid(blogPosts[0].ttid)
        }
    }

    /**
     * Loads a later page without touching the loading flag; onArticlesFetched turns an empty page
     * into showEmptyState.
     */
    override fun loadMoreArticles(ttid: String?, description: String?, thumbnail: String?, skip: String, limit: String, type: String) {
        repository.getBlogPosts(ttid, description, thumbnail, skip, limit, type)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ blogPosts -> onArticlesFetched(this, blogPosts) }) { throwable -> onFetchError(this, throwable) }.let {
                    compositeDisposable.add(it!!)
                }

    }

    private fun onArticlesFetched(presenter: BlogArticlesPresenterImpl, blogPosts: Array<BlogPost>) {
        if (!view.isActive()) return
        if (blogPosts.size != 0) {
            presenter.view.showArticles(blogPosts)
        } else {
            presenter.view.showEmptyState()
        }
    }

    private fun onFetchError(presenter: BlogArticlesPresenterImpl, throwable: Throwable) {
        if (!view.isActive()) return
    }

    /**
     * Saves a clone so that later changes to the shown post do not reach the stored copy. The view
     * is told at once, without waiting for the save, and a failure goes to rollbackLocalSave.
     */
    override fun saveOfflineArticle(blogPost: BlogPost) {
        val localBlogPost = blogPost.clone()
        val savedArticlesRepository = SavedArticlesRepository.getInstance()
        savedArticlesRepository.saveArticle(localBlogPost)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ questions -> ignoreQuestions(questions) }
                ) { throwable -> rollbackLocalSave(localBlogPost, savedArticlesRepository, throwable) }
        view.onArticleSaveQueued(blogPost)
    }

    override fun removeOfflineArticle(blogPost: BlogPost) {
        val presenter = this
        // Only the vault deletion runs; onSavedResult receives its EventBlogQuestions result.
        buildQuestionsObservable(blogPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ `object` -> onSavedResult(presenter, `object`) }, { throwable -> rollbackOfflineSave(presenter, blogPost, throwable) })
    }

    override fun openArticle(blogPost: BlogPost) {
        view.onArticleSaved(blogPost)
    }

    /** The screen starts each load itself (loadArticles with its category), so there is nothing to start here. */
    override fun start2() {
    }

    /**
     * clear, unlike dispose, cancels the current loads but still accepts new subscriptions
     * afterwards.
     */
    override fun stop() {
        compositeDisposable.clear()
    }

    /**
     * Writes through a new BookmarkStore each time and then tells the view; unsubscribeCategory
     * does the same in reverse.
     */
    override fun subscribeCategory(categoryId: String) {
        BookmarkStore(context).addFollowingCategory(categoryId)
        view.onCategorySubscribed()
    }

    override fun unsubscribeCategory(categoryId: String) {
        BookmarkStore(context).removeFollowingCategory(categoryId)
        view.onCategoryUnsubscribed()
    }

    fun buildSaveObservable(blogPost: BlogPost): Single<Boolean> {
        return repository.saveBlogPost(context, blogPost)
    }

    fun buildQuestionsObservable(blogPost: BlogPost): Single<EventBlogQuestions> {
        return repository.deleteFromVault(blogPost)
    }

    /**
     * Runs when the vault deletion fails and drops the post's id from the bookmark store.
     */
    private fun rollbackOfflineSave(presenter: BlogArticlesPresenterImpl, blogPost: BlogPost, throwable: Throwable) {

        val bookmarkStore = BookmarkStore(presenter.context)
        bookmarkStore.removePost(blogPost.id)
    }

    /**
     * Marks the cloned post with operation 1 and stores it through the saved-articles repository.
     */
    private fun rollbackLocalSave(localBlogPost: BlogPost,
                                  savedArticlesRepository: SavedArticlesRepository,
                                  throwable: Throwable) {
        localBlogPost.operation = 1
        savedArticlesRepository.storeArticle(localBlogPost)
    }

    /**
     * A Boolean result leads to onSaveSuccess while the view is active; an EventBlogQuestions
     * result, which removeOfflineArticle delivers, leads to no view call.
     */
    private fun onSavedResult(presenter: BlogArticlesPresenterImpl, o: Any) {
        if (o is Boolean) {
            if (!presenter.view.isActive()) return
            presenter.view.onSaveSuccess()
        } else if (o is EventBlogQuestions) {
        }
    }

    private fun ignoreQuestions(questions: EventBlogQuestions) {

    }
}
