/*
 * Records previous-year-paper search terms and returns the four most recent by timeStamp, newest
 * first; a term with an existing key replaces it.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.search.PypSearchTerm

@Dao
interface PypSearchTermDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPypSearchTerm(searchTerm: PypSearchTerm): Long

    @Query("SELECT * FROM search_pyp ORDER BY timeStamp DESC LIMIT 4")
    fun getPypSearchTerms(): List<PypSearchTerm>
}
