/*
 * Caches news cards. A list insert replaces cards with matching keys. Reads come as a plain list,
 * a count, or LiveData that emits again when the table changes. A bookmark flag can be set on one
 * card.
 */
package app.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.currentAffair.NewsCard

@Dao
interface NewsCardDao {

    @Query("SELECT COUNT(*) FROM news_cards")
    suspend fun countNewsCards(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewsCards(newsCards: List<NewsCard>)

    @Query("SELECT * FROM news_cards")
    fun getAllNewsCards(): List<NewsCard>

    @Query("SELECT * FROM news_cards")
    fun getAllNewsCardsLive(): LiveData<List<NewsCard>>

    @Query("SELECT * FROM news_cards WHERE tags = :subject AND category=:type")
    fun getNewsCardsLive(subject: String, type: String): LiveData<List<NewsCard>>

    /**
     * The category must match as well as the id, so a card with the same id under another type
     * keeps its bookmark.
     */
    @Query("UPDATE news_cards SET bookmark = :bookmarked WHERE id = :newsId AND category=:type")
    fun updateBookmark(bookmarked: Boolean, newsId: String, type: String)
}
