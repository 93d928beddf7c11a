/*
 * Serves news cards for one date and language by giving four callbacks to NetworkBoundResource and
 * returning its LiveData of Resource. loadFromDb reads stored cards, and shouldFetch uses that
 * list to decide on a network call. createCall requests the notes, and saveCallResult converts
 * them to NewsCard rows, keeping the bookmark flag already stored for each id. countBookmarks
 * queries the same DAO directly.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import androidx.lifecycle.LiveData
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.currentAffair.NetworkNote
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.network.ApiResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.Resource
import app.database.NewsCardDao
import app.network.api.CurrentAffairsNotesApi as NewsService

class NewsRepository : BaseRepo() {
    private val newsService: NewsService = retrofit.create(
        NewsService::class.java
    )
    private var newsDao: NewsCardDao = AppDatabase.getDatabase().prinoVexDao
    private val taskExecutor = AppExecutors()

    suspend fun countBookmarks(): Int {
        val bookmarkedCount = newsDao.countNewsCards()

        return bookmarkedCount
    }

    fun fetchNewsCards(date: String, language: String, forceRefresh: Boolean): LiveData<Resource<List<NewsCard>>> {

        return object : NetworkBoundResource<List<NewsCard>, List<NetworkNote>>(taskExecutor) {
            override fun saveCallResult(item: List<NetworkNote>) {
                val newsCardList = ArrayList<NewsCard>()

                // All stored cards are loaded so their bookmark flags can be carried over onto the
                // refreshed rows.
                val ids =
                    newsDao.getAllNewsCards()
                Log.d("TAG", "Ids = $ids")
                val hashMapIds =  HashMap<String, NewsCard>()
                for(i in ids)
                {
                    hashMapIds[i._id] = i
                }
                for (networkNote in item) {
                    // Title and text follow the language: "en" and "hn" pick their own fields, and
                    // any other code gives empty strings.
                    val newsCard = NewsCard(
                        networkNote._id, networkNote.image, language,
                        if (language == "en") networkNote.en.title else if (language == "hn") networkNote.hn.title else "",
                        if (language == "en") networkNote.en.value else if (language == "hn") networkNote.hn.value else "",
                        networkNote.servesOn, networkNote.createdOn,
                        networkNote.read, networkNote.isBookmarked,networkNote.backLink,networkNote.video
                    )
                    Log.i("FOUND_BOOKMARK", "bookmarkFOUND")
                    // Keep the bookmark state already stored locally for this card
                    val newsCardTmp = hashMapIds[newsCard._id]
                    // This overrides the network's bookmark flag, so a card with no stored row
                    // gets false.
                    newsCard.isBookmarked = newsCardTmp?.isBookmarked ?: false
                    newsCardList.add(newsCard)

                }


                newsDao.insertNewsCards(newsCardList)
            }

            override fun shouldFetch(data: List<NewsCard>?): Boolean {
                // Fetches when forced, when the cache is null or empty, or when it holds fewer
                // than 18 cards. With 10 cached cards it fetches; with 18 it does not unless
                // forced.
                return (forceRefresh || (data != null && data.size < 18) || data == null || data.isEmpty())
            }

            override fun createCall(): LiveData<ApiResponse<List<NetworkNote>>> {
                @Suppress("UNCHECKED_CAST")
                return newsService.getNetworkNotes(date, language) as LiveData<ApiResponse<List<NetworkNote>>>
            }

            override fun loadFromDb(): LiveData<List<NewsCard>> {
                // Slashes in the date become dashes for the database query, while createCall sends
                // the date unchanged.
                return newsDao.getNewsCardsLive(date.replace("/", "-"), language)
            }
        }.asLiveData()

    }
}
