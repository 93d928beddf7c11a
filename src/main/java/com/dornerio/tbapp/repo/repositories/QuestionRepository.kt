/*
 * Loads a day's questions for one language (English or Hindi) through a NetworkBoundResource. The
 * local table is read by date, and a network fetch is requested when stored rows lack text in the
 * chosen language. Fetched questions are stored with only that language's fields filled. When the
 * rows already exist, only that language's columns are updated, so text stored for the other
 * language is kept.
 */
package com.dornerio.tbapp.repo.repositories

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.course.CourseCatalog
import app.database.QuestionDao
import app.firebase3.QuestionAnswer
import app.network.api.CurrentAffairApi as QuizService
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.models.currentAffair.Question
import com.dornerio.tbapp.network.ApiResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.Resource

class QuestionRepository : BaseRepo() {

    private val executor: AppExecutors = AppExecutors()
    private val quizService: QuizService = retrofit.create(QuizService::class.java)
    /**
     * The question DAO is the database's reportIssueDao property, taken from the shared
     * AppDatabase instance.
     */
    private var questionDao: QuestionDao = AppDatabase.getInstance().reportIssueDao

    fun getQuestions(date: String, language: String): LiveData<Resource<List<QuestionData>>> {
        return object : NetworkBoundResource<List<QuestionData>, List<Question>>(executor) {

            /**
             * The try/catch below surrounds each question separately, so a question whose data
             * throws is recorded to Crashlytics and left out, and the rest are still saved.
             */
            override fun saveCallResult(item: List<Question>) {
                var questionArray: ArrayList<QuestionData> = ArrayList()
                for (question in item) {
                    try {
                        if (language == CourseCatalog.languageEn) {
                            // The solution is the first sol entry's value, or an empty string when
                            // sol is null. The Hindi answer is left blank.
                            questionArray.add(QuestionData(question._id,
                                QuestionAnswer(question.en.co, question.en.value, question.getOptionsString(
                                    CourseCatalog.languageEn), if (question.en.sol!=null) question.en.sol!![0].value else ""),
                                QuestionAnswer("", "", "", ""), question.servesOn))
                        } else if (language == CourseCatalog.languageHn) {
                            // This mirrors the English branch with the languages swapped. A
                            // language matching neither constant adds nothing for any question, so
                            // an empty list is inserted.
                            questionArray.add(QuestionData(question._id,QuestionAnswer("", "", "", ""),QuestionAnswer(question.hn.co,question.hn.value,question.getOptionsString(CourseCatalog.languageHn),if (question.hn.sol!=null) question.hn.sol!![0].value else ""),question.servesOn))
                        }

                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(e)
                    }
                }
                try {
                    // The whole list is inserted in one call. A constraint failure switches to
                    // updating every row one by one, and any other exception is not caught here.
                    questionDao.insertQuestions(questionArray)
                } catch (e: SQLiteConstraintException) {
                    // Rows already stored: update the current language's fields in place
                    for (question in questionArray) {
                        if (language == CourseCatalog.languageHn) {
                            questionDao.updateQuestion(
                                question._id,
                                question.hn.co,
                                question.hn.value,
                                question.hn.options,
                                question.hn.sol
                            );
                        } else if (language == CourseCatalog.languageEn) {
                            questionDao.updateQuestion(
                                question._id,
                                question.en.co,
                                question.en.value,
                                question.en.options,
                                question.en.sol
                            );
                        }
                    }
                }
            }

            override fun shouldFetch(data: List<QuestionData>?): Boolean {
                if (data.isNullOrEmpty()) {
                    return true
                }
                // The result is decided by the last stored question
                var isDataUpdated: Boolean = false
                // The flag is overwritten on every pass. With English selected, rows [filled,
                // empty] give true, while [empty, filled] give false.
                for (data1 in data) {
                    if ((language == CourseCatalog.languageEn && data1.en.value == "")
                        || (language ==  CourseCatalog.languageHn && data1.hn.value == "")
                    ) {
                        isDataUpdated = true
                    } else {
                        isDataUpdated = false
                    }
                }
                // For a non-empty list and a language that is neither English nor Hindi, this is
                // always false.
                return isDataUpdated
            }

            override fun loadFromDb(): LiveData<List<QuestionData>> {
                // This local copy shadows the date parameter, so only the database query sees
                // slashes replaced by hyphens. createCall still sends the original string.
                val date = date.replace("/", "-")
                return questionDao.getQuestions(date)
            }

            override fun createCall(): LiveData<ApiResponse<List<Question>>> {
                return quizService.getCurrentAffairQuestions(date, language)
            }
        }.asLiveData()
    }
}
