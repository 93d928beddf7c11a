package app.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornerio.tbapp.database.QuestionData

@Dao
interface QuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestions(questionData: List<QuestionData>)

    /**
     * The LiveData updates after insertQuestions or updateQuestion change rows for this test.
     */
    @Query("SELECT * FROM questions WHERE testId = :id")
    fun getQuestions(id: String): LiveData<List<QuestionData>>

    /**
     * All five image columns are overwritten together; pass the current value to keep one.
     */
    @Query("UPDATE questions SET questionImage = :questionImage, optionOneImage = :optionOneImage, optionTwoImage = :optionTwoImage, optionThreeImage = :optionThreeImage, optionFourImage = :optionFourImage WHERE questionId = :questionId")
    fun updateQuestion(
        questionId: String,
        questionImage: String,
        optionOneImage: String,
        optionTwoImage: String,
        optionThreeImage: String,
        optionFourImage: String
    )
}
