/*
 * Records search terms; reads return only the four most recent by timeStamp, newest first, while
 * older rows stay stored.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.search.SearchTerm

@Dao
interface SearchTermDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchTerm(searchTerm: SearchTerm): Long

    @Query("SELECT * FROM search_term ORDER BY timeStamp DESC LIMIT 4")
    fun getSearchTerms(): List<SearchTerm>

}
