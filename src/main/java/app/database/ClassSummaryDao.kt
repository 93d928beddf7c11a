/*
 * Saves and reads one class summary per classId; saving a summary whose key already exists
 * replaces the stored row.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.selvoLia.ClassSummary

@Dao
interface ClassSummaryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveClassSummary(classSummary: ClassSummary)

    @Query("SELECT * FROM classSummary WHERE classId = :classId")
    fun getClassSummary(classId: String): ClassSummary

}
