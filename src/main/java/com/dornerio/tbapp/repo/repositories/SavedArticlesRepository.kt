package com.dornerio.tbapp.repo.repositories

import android.content.Context
import android.text.TextUtils
import app.network.api.BlogVaultApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.events.EventBlogQuestions
import com.dornerio.tbapp.models.events.EventSyncBlogPosts
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.misc.BlogPostMetaData
import com.dornerio.tbapp.network.BaseRepo
import app.database.BlogPostDao
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import app.goalstate.AppPreferences
import app.goalstate.BookmarkStore
import app.util2.AppHolder
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Process-wide singleton; callers reach it only through getInstance, since the constructor is
 * private.
 */
class SavedArticlesRepository private constructor() : BaseRepo() {

    companion object InstanceProvider {
        @Volatile
        private var instance: SavedArticlesRepository? = null

        fun getInstance(): SavedArticlesRepository {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside synchronized stops two threads each building an instance.
            return instance ?: synchronized(this) {
                instance ?: SavedArticlesRepository().also { instance = it }
            }
        }
    }

    private val apiService = retrofit.create(BlogVaultApi::class.java)
    private var dao: BlogPostDao = AppDatabase.getInstance().blogPostDao()

    /**
     * Despite the name, this calls the vault delete endpoint for the post's id under the current
     * user.
     */
    fun fetchArticle(blogPost: BlogPost): Single<EventBlogQuestions> {
        return apiService.deleteVaultPosts(AppPreferences.getUserId(), "blogPost", blogPost.id)
    }

    fun postArticleMetadata(blogPost: BlogPost): Single<EventBlogQuestions> {
        return apiService.saveVaultPosts(AppPreferences.getUserId(), "blogPost", arrayOf(BlogPostMetaData(blogPost, true)))
    }

    /**
     * Content is fetched on a separate Retrofit client with another base URL, and the body is
     * stored against the post; failures are dropped, so the post stays without content until a
     * later syncAll retries it.
     */
    fun fetchArticleContent(context: Context, blogPost: BlogPost, type: String) {
        // separate client pointed at the blog host
        retrofit.newBuilder().baseUrl("https://articles.example").build()
            .create(BlogVaultApi::class.java).getBlogContent(blogPost.id, type)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({ saveArticleContent(blogPost, it) }, { ignoreError(it) })
    }

    /**
     * Order matters: the bookmark and the row are written before the content request, whose
     * success handler re-inserts the same object with content and the saved flag. The row is
     * written on the io scheduler (Room refuses the main thread, where the screens call this),
     * and the content request follows it.
     */
    fun saveArticleLocally(blogPost: BlogPost, context: Context) {
        BookmarkStore(context).savePost(blogPost)
        Single.fromCallable { dao.insertBlogPost(blogPost) }.subscribeOn(Schedulers.io())
            .subscribe({ fetchArticleContent(context, blogPost, "3") }, { ignoreError(it) })
    }

    /**
     * The local save happens whether or not the returned remote request is later subscribed or
     * succeeds.
     */
    fun saveArticle(blogPost: BlogPost): Single<EventBlogQuestions> {
        saveArticleLocally(blogPost, AppHolder.getApplication())
        return postArticleMetadata(blogPost)
    }

    fun deleteArticle(blogPost: BlogPost) {
        // A clone is marked so the caller's object keeps its operation value.
        val localBlogPost = blogPost.clone()
        // -1 marks the post as pending deletion
        localBlogPost.operation = -1
        BookmarkStore(AppHolder.getApplication()).sendPendingIds(arrayOf(localBlogPost.id))

        // The pending-delete row is stored first (on subscription, on the io scheduler: Room
        // refuses the main thread, where the screens call this), so if the remote delete fails,
        // syncDeletedArticles can retry it later.
        // The row is removed only after the server confirms; on error it stays marked -1.
        Single.defer { storeArticle(localBlogPost); fetchArticle(localBlogPost) }.observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ deleteLocalArticle(localBlogPost, it) }, { ignoreDeleteError(it) })
    }

    fun storeArticle(blogPost: BlogPost) {
        AppDatabase.getInstance().blogPostDao().insertBlogPost(blogPost)
    }

    private fun deleteLocalArticle(localBlogPost: BlogPost, questions: EventBlogQuestions) {
        AppDatabase.getInstance().blogPostDao().deleteBlogPost(localBlogPost.id)
    }

    private fun ignoreDeleteError(throwable: Throwable) {

    }

    /**
     * The local data is returned at once, and the sync result is applied to the database in the
     * background.
     */
    fun getSavedArticles(context: Context): Flowable<List<BlogPost>> {
        val liveData = dao.getBlogPosts()
        fetchSyncEvent().observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ onSyncResponse(context, it) }, { ignoreSyncError(it) })
        return liveData
    }

    private fun onSyncResponse(context: Context, it: EventSyncBlogPosts) {
        applySyncResponse(context, it)
    }

    private fun ignoreSyncError(throwable: Throwable) {

    }

    private fun ignoreError(throwable: Throwable) {
        throwable.message
    }

    /**
     * Ids already saved and read are sent comma-joined, so the server can reply with deletions and
     * new posts; with no rows, both lists are empty strings. The ids are read when the result is
     * subscribed, on the subscriber's scheduler: Room refuses to read on the main thread, where the
     * screens call this.
     */
    fun fetchSyncEvent(): Single<EventSyncBlogPosts> = Single.defer {
        val savedIds = TextUtils.join(",", dao.getLannoNexIds())
        val readIds = TextUtils.join(",", dao.getReadBlogIds())
        apiService.syncVaultPosts(AppPreferences.getUserId(), savedIds, readIds, "blogPost", "20")
    }

    /**
     * Deletions are applied before inserts, so a post present in both lists ends up stored.
     */
    fun applySyncResponse(context: Context, eventSyncBlogPosts: EventSyncBlogPosts) {
        eventSyncBlogPosts.data.deletedPids?.let { deleteArticles(it, context) }
        eventSyncBlogPosts.data.vaultBlogPosts?.let { saveVaultPosts(context, it) }
    }

    /**
     * Content fetch, pending saves and pending deletes each start their own coroutine, so they run
     * without waiting on one another.
     */
    fun syncAll(context: Context) {
        syncSavedArticleContent(context)
        syncSavedArticles(context)
        syncDeletedArticles(context)
    }

    private fun syncDeletedArticles(context: Context) {
        MainScope().launch {
            val articles = withContext(ioDispatcher) { AppDatabase.getInstance().blogPostDao().getPendingDeletePosts() }
            articles.forEach { article ->
                fetchArticle(article).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .subscribe({ AppDatabase.getInstance().blogPostDao().deleteBlogPost(article.id) }, { syncSavedArticlesJobNoop() })
            }
        }
    }

    private fun syncSavedArticlesJobNoop() {

    }

    private fun syncSavedArticles(context: Context) {
        MainScope().launch {
            // Each pending save is re-posted; only on success is the row rewritten with operation
            // 0, and failures stay pending.
            val articles = withContext(ioDispatcher) { AppDatabase.getInstance().blogPostDao().getPendingSavePosts() }
            articles.forEach { article ->
                postArticleMetadata(article).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                    .subscribe({
                        // 0 clears the pending operation
                        article.operation = 0
                        dao.insertBlogPost(article)
                    }, { syncSavedArticlesJobNoop() })
            }
        }
    }

    private fun syncSavedArticleContent(context: Context) {
        MainScope().launch {
            withContext(ioDispatcher) {
                AppDatabase.getInstance().blogPostDao().getAllNoncontentPosts().forEach {
                    fetchArticleContent(context, it, "3")
                }
            }
        }
    }

    private fun saveVaultPosts(context: Context, posts: Array<BlogPost>) {
        dao.insertBlogPosts(posts.toList())
    }

    private fun deleteArticles(ids: Array<String>, context: Context) {
        dao.deleteBlogPosts(ids)
        BookmarkStore(context).sendPendingIds(ids)
    }

    /**
     * Removes each id from the bookmark store one at a time; an empty array does nothing.
     */
    private fun BookmarkStore.sendPendingIds(ids: Array<out String>) {
        for (id in ids) {
            removePost(id)
        }
    }

    private fun saveArticleContent(blogPost: BlogPost, body: ResponseBody) {
        blogPost.completeContent = body.string()
        blogPost.saved = true
        AppDatabase.getInstance().blogPostDao().insertBlogPost(blogPost)
    }
}
