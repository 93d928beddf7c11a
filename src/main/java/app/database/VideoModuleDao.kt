/*
 * Stores video modules, reads them all, and deletes those matching both a packageId and a classId,
 * returning how many rows were removed.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.misc.VideoModule

@Dao
interface VideoModuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(VideoModuleEntity: VideoModule)

    @Query("select * from video_modules")
    fun getAll(): List<VideoModule>?

    @Query("delete from video_modules where packageId = :packageId and classId = :classId")
    fun deleteByIdAndName(packageId: Long, classId: String): Int
}
