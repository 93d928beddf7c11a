/*
 * Keeps the user's bookmarked news cards in the local database in step with the server. Reading
 * `bookmarks` can start a network fetch, and its results are written to the database on a
 * background coroutine, so the returned LiveData updates once the insert lands. `bookmarkNews`
 * updates the local rows and posts the change to the server in one Single, and that Single's value
 * is the server's reply.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import androidx.lifecycle.LiveData
import app.database.NewsCardDao
import app.database.QuestionDao
import app.goalstate.AppPreferences
import app.network.api.CurrentAffairsApi as BookmarkService
import com.google.gson.Gson
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.currentAffair.BookmarkResponse
import com.dornerio.tbapp.models.currentAffair.BookmarkedNews
import com.dornerio.tbapp.models.currentAffair.NetworkNote
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.models.currentAffair.SimpleResponse
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookmarksRepository : BaseRepo() {
    private val emojiDaoImpl = EmojiDaoImpl()
    private val service: BookmarkService
    private var newsDao: NewsCardDao
    private var noteDao: QuestionDao

    init {
        service = retrofit.create(BookmarkService::class.java)
        newsDao = AppDatabase.getInstance().prinoVexDao
        noteDao = AppDatabase.getInstance().reportIssueDao
    }

    val bookmarks: LiveData<List<NewsCard>>
        get() {
            // The fetch runs only when consumeBookmarksLoadedFlag returns false. Either way, the
            // database LiveData is returned at once, so callers first see stored cards and then
            // any fetched ones.
            if(!AppPreferences.consumeBookmarksLoadedFlag()){
                fetchBookmarks()
            }
            return newsDao.getAllNewsCardsLive()
        }

    fun fetchBookmarks() {
        val token = AppPreferences.getToken()
        // The token is read at call time, and null is passed for the other four arguments. Only a
        // successful response changes stored cards. Error responses and failures leave them as
        // they are.
        service.getBookmarks(token, null, null, null, null)
            .enqueue(object : Callback<BookmarkResponse> {
                override fun onResponse(
                    call: Call<BookmarkResponse>,
                    response: Response<BookmarkResponse>
                ) {
                    if (response.isSuccessful) {
                        val notes = response.body()?.data?.notes
                        saveBookmarkedNews(notes)
                    }
                }

                override fun onFailure(call: Call<BookmarkResponse>, t: Throwable) {

                }
            })
    }

    fun bookmarkNews(id: String, bookmark: Boolean): Single<SimpleResponse> {
        return bookmarkNewsSingle(id, bookmark)
    }

    private fun saveBookmarkedNews(notes: ArrayList<NetworkNote>?) {
        // This runs on the IO dispatcher because the DAO insert blocks. Null notes insert nothing,
        // and an empty list inserts an empty batch.
        GlobalScope.launch(Dispatchers.IO) {
            val newsCards = ArrayList<NewsCard>()
            if (notes != null) {
                for (note in notes) {
                    val id = note._id
                    val image = note.image
                    val language = AppPreferences.getLanguage()
                    // Title and value come from the en or hn block that matches the current
                    // language. For example, with "hn" the card gets note.hn.title and
                    // note.hn.value. Any other language gets empty strings.
                    val title = when (AppPreferences.getLanguage()) {
                        "en" -> note.en.title
                        "hn" -> note.hn.title
                        else -> ""
                    }
                    val value = when (AppPreferences.getLanguage()) {
                        "en" -> note.en.value
                        "hn" -> note.hn.value
                        else -> ""
                    }
                    val date = note.servesOn
                    val createdOn = note.createdOn
                    val read = note.read
                    val backLink = note.backLink
                    val video = note.video
                    // Every card is built with the literal true after read.
                    val card = NewsCard(id, image, language, title, value, date, createdOn, read, true, backLink, video)
                    newsCards.add(card)
                }
                newsDao.insertNewsCards(newsCards)
            }
        }
    }

    private fun saveLocally(id: String, bookmark: Boolean) {
        Log.i("SAVED", id + bookmark)
        // Both the hn and en rows for the id are updated, since saved cards carry a language and
        // the same id can appear under each.
        newsDao.updateBookmark(bookmark, id, "hn")
        newsDao.updateBookmark(bookmark, id, "en")
    }

    private fun bookmarkNewsSingle(id: String, bookmark: Boolean): Single<SimpleResponse> {
        val bookmarks = ArrayList<BookmarkedNews>()
        // Even a single toggle is serialized as a one-element JSON array of BookmarkedNews.
        bookmarks.add(BookmarkedNews(id, bookmark))
        val gson = Gson()

        val dataBody = gson.toJson(
            bookmarks.toTypedArray()
        )
        // The local update runs on the IO scheduler and is zipped with the POST. Zip emits only
        // when both succeed, and the BiFunction drops saveLocally's Unit and passes the server's
        // SimpleResponse through.
        return (Single.fromCallable { saveLocally(id, bookmark) }
            .subscribeOn(Schedulers.io())
            .zipWith(
                service.postCurrentAffairs(
                    AppPreferences.getToken(),
                    null,
                    dataBody
                ),
                BiFunction<Unit, SimpleResponse, SimpleResponse> { t1, t2 -> t2 }
            ))
    }

}
