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

    /**
     * Fills one language's copy of a stored question: the row was first stored in the other
     * language, whose fetch left this language's columns empty. The copy whose value is still
     * empty (and whose other copy differs from the given text) takes the values.
     */
    @Query("UPDATE QuestionData SET " +
            "en_correct_option = CASE WHEN en_value = '' AND hn_value <> :value THEN :co ELSE en_correct_option END, " +
            "en_value = CASE WHEN en_value = '' AND hn_value <> :value THEN :value ELSE en_value END, " +
            "en_options = CASE WHEN en_value = '' AND hn_value <> :value THEN :options ELSE en_options END, " +
            "en_solution = CASE WHEN en_value = '' AND hn_value <> :value THEN :sol ELSE en_solution END, " +
            "hn_correct_option = CASE WHEN hn_value = '' AND en_value <> :value THEN :co ELSE hn_correct_option END, " +
            "hn_value = CASE WHEN hn_value = '' AND en_value <> :value THEN :value ELSE hn_value END, " +
            "hn_options = CASE WHEN hn_value = '' AND en_value <> :value THEN :options ELSE hn_options END, " +
            "hn_solution = CASE WHEN hn_value = '' AND en_value <> :value THEN :sol ELSE hn_solution END " +
            "WHERE _id = :id")
    fun updateQuestion(id: String, co: String, value: String, options: String, sol: String)
}
