/*
 * Stores notes and turns them off through the state column instead of deleting rows. getAllNotes
 * returns only rows whose state is 1, while getNoteById returns a row whatever its state.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes

@Dao
interface NotesDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertNote(note: Notes)

    @Query("SELECT * FROM notes WHERE state=1")
    suspend fun getAllNotes(): List<Notes>

    @Query("SELECT * FROM notes WHERE id=:id")
    suspend fun getNoteById(id: String): Notes?

    @Query("UPDATE notes SET state=:isActive WHERE id=:id")
    suspend fun updateNoteState(isActive: Boolean, id: String)

}
