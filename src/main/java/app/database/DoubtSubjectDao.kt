/*
 * Keeps a local list of doubt subjects. Items are inserted one at a time, replacing any with the
 * same key. They are read all at once or filtered by their subject column, and cleared with a
 * single delete.
 */
package app.database

import androidx.annotation.CheckResult
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

@Dao
interface DoubtSubjectDao {

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDoubtSubject(doubtSubjects: DoubtSubjectItem)

    @Query("SELECT * FROM doubt_subject")
    fun getDoubtSubjects(): List<DoubtSubjectItem>

    @Query("SELECT * FROM doubt_subject WHERE subject = :subject")
    fun getDoubtSubjectsForSubject(subject: String): List<DoubtSubjectItem>

    @CheckResult
    @Query("DELETE FROM doubt_subject")
    fun clearDoubtSubjects()
}
