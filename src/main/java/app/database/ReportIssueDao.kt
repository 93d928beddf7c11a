/*
 * Holds issue reports until they are handled. Each is inserted or replaced, then looked up or
 * deleted by its partialReportIssueId, or all are read together.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue

@Dao
interface ReportIssueDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReportIssue(reportIssue: ReportIssue)

    @Query("DELETE FROM report_issue WHERE partialReportIssueId = :id")
    fun deleteReportIssue(id: String)

    @Query("SELECT * FROM report_issue WHERE partialReportIssueId = :id")
    fun getReportIssue(id: String): ReportIssue

    @Query("SELECT * FROM report_issue")
    fun getAllReportIssues(): List<ReportIssue>
}
