/*
 * Stores per-question test responses in the markForReview table. It lists them by test, by test
 * plus sync value, or as the distinct test ids that have rows.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse

@Dao
interface TestQuestionResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTestQuestion(testQuestion: TestQuestionResponse)

    /**
     * The parameter named testId is written into isSynced, and getTestQuestionResponses likewise
     * matches isSynced against its questionId parameter, so callers pass the sync value in those
     * slots.
     */
    @Query("UPDATE markForReview SET isSynced =:testId WHERE questionId = :questionId")
    suspend fun updateTestQuestion(testId: String, questionId: String)

    @Query("SELECT * FROM  markForReview WHERE testId=:id")
    suspend fun getTestQuestions(id: String): List<TestQuestionResponse>

    @Query("SELECT * FROM  markForReview")
    fun getAllQuestionResponses(): List<TestQuestionResponse>

    @Query("SELECT * FROM  markForReview WHERE testId =:testId and isSynced =:questionId")
    suspend fun getTestQuestionResponses(testId: String, questionId: String): List<TestQuestionResponse>

    @Query("SELECT distinct testId FROM  markForReview")
    fun getTestIds(): List<String>
}
