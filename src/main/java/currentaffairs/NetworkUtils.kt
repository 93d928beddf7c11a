package currentaffairs

import android.content.Context
import com.dornerio.tbapp.ca_module.model.QuizDetail
import com.google.gson.Gson

/**
 * The student's daily current-affairs quiz results kept on the device, one per quiz date (the
 * date as the question card carries it). A date with nothing kept gives null.
 */
class NetworkUtils(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getByDate(date: String): QuizDetail? {
        val json = preferences.getString(date, null) ?: return null
        return try {
            Gson().fromJson(json, QuizDetail::class.java)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "ca_daily_quiz_results"
    }
}
