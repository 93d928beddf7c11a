/*
 * Stores live class poll questions and the answers submitted to them. Questions are inserted or
 * updated by key and read by id. Answers go into submittedPolls through addSubmittedPoll.
 * deleteAll empties only that answer table, so the stored questions stay in place.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Update
import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer

@Dao
interface PrinoVexDao {

    @Insert(onConflict = REPLACE)
    suspend fun insertPollQuestion(poll: PrinoVexQuestion)

    @Insert(onConflict = REPLACE)
    suspend fun insertSubmittedPoll(submittedPoll: SubmittedPrinoVexQuestions)

    /**
     * A null id matches no row, because id=NULL is never true in SQL, so the result is null.
     */
    @Query("SELECT * FROM prinoVexQuestions WHERE id=:id")
    suspend fun getPollQuestion(id: String?): PrinoVexQuestion?

    @Query("SELECT * FROM submittedPolls  WHERE id=:pollId")
    suspend fun getSubmittedPolls(pollId: String): List<SubmittedPrinoVexQuestions>

    @Update(onConflict = REPLACE)
    suspend fun updatePollQuestion(prinoVexQuestion: PrinoVexQuestion)

    @Query("DELETE FROM submittedPolls")
    suspend fun clearAllPolls()

    /**
     * deleteAll is only another name for clearAllPolls.
     */
    suspend fun deleteAll() = clearAllPolls()

    /** Keeps an answer given to a live question until it has been sent. */
    suspend fun addSubmittedPoll(entityId: String?, classId: String?, quesId: String?, ans: SubmittedAnswer) =
        insertSubmittedPoll(
            SubmittedPrinoVexQuestions(
                quesId.orEmpty(), entityId.orEmpty(), classId.orEmpty(),
                ans.markedOption, ans.time, ans.multiMarkedOptions
            )
        )
}
