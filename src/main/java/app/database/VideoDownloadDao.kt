/*
 * Tracks downloaded videos, one config row per packageId, holding the download identifier, status,
 * view type, progress and last-played time. Rows are inserted or replaced whole, and then single
 * columns are updated by packageId. Counts and reads cover all rows, one package, or a course's
 * most recently played.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Dao
interface VideoDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownloadConfig(config: VideoDownloadConfig)

    @Query("SELECT * from video_downloads where packageId =:id")
    fun getDownloadConfig(id: String): VideoDownloadConfig

    /**
     * Uses the same filter as getDownloadConfig but returns every matching row, or an empty list
     * if none match.
     */
    @Query("SELECT * from video_downloads where packageId =:id")
    fun getDownloadConfigList(id: String): List<VideoDownloadConfig>

    @Query("SELECT downloadIdentifier from video_downloads where packageId = :id")
    fun getDownloadFlag(id: String):Int

    @Query("SELECT * from video_downloads where packageId = :id")
    fun getVideoDownloadConfig(id: String):VideoDownloadConfig

    @Query("SELECT * FROM video_downloads")
    fun getAllDownloadConfigs(): List<VideoDownloadConfig>

    @Query("UPDATE video_downloads SET status =:status WHERE packageId = :videoItemId")
    fun updateDownloadStatus(videoItemId: String, status:Int)

    /**
     * time defaults to now, so each flag update also marks the video as just played, which
     * getDownloadConfigsByCourse sorts on; the Int returned is the number of rows changed.
     */
    @Query("UPDATE video_downloads SET downloadIdentifier = :downloadIdentifier, status = :status, lastPlayed=:time WHERE packageId =:videoItemId")
    fun updateVideoDownloadFlag(videoItemId: String, downloadIdentifier: Int, status:Int,time:Long = System.currentTimeMillis()):Int

    @Query("UPDATE video_downloads SET viewType = :type WHERE packageId =:videoItemId")
    fun updateViewType(videoItemId: String, type: ModuleItemViewType)

    @Query("SELECT COUNT(*) FROM video_downloads")
    suspend fun getDownloadCount(): Int

    @Query("SELECT COUNT(*) FROM video_downloads")
    fun getTotalDownloads(): Int

    /**
     * Counts every row whatever its status, exactly like getTotalDownloads.
     */
    @Query("SELECT COUNT(*) FROM video_downloads")
    fun getActiveDownloadCount(): Int

    @Query("SELECT status from video_downloads where packageId = :id")
    fun getDownloadStatus(id: String): Int

    @Query("DELETE FROM video_downloads WHERE packageId = :id")
    fun deleteDownload(id: String)

    @Query("SELECT videoProgress from video_downloads where packageId = :id")
    fun getVideoProgress(id: String): Int

    /**
     * Returns at most the two configs of the course played most recently, newest first.
     */
    @Query("SELECT * FROM video_downloads where courseId = :courseId ORDER BY lastPlayed DESC LIMIT 2")
    suspend fun getDownloadConfigsByCourse(courseId: String): List<VideoDownloadConfig>
}
