/*
 * Fetches the scholarship survey through CourseApi and flattens it into a list of display items,
 * and posts survey answers back to the same API. Both calls run on the IO dispatcher from
 * BaseRepo, so callers can invoke them from the main thread.
 */
package scholarship.survey

import android.content.res.Resources
import app.network.api.CourseApi
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ScholarshipSurveyRepository(resources: Resources) : BaseRepo() {

    private val selectService: CourseApi =
        getRetrofit().create(CourseApi::class.java)

    suspend fun getScholarshipSurvey(): List<Any> {
        return withContext(getIoDispatcher()) {
            val scholarshipSurveyResponse = async {
                selectService.getScholarshipSurveyData()
            }

            // Parse the response into list items
            return@withContext buildSurveyItems(scholarshipSurveyResponse.await())
        }
    }

    suspend fun postScholarshipSurveyResponse(answers: ArrayList<SurveyAnswersItem>?, scholarshipId: String?): com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipPostSurveyResponse {
        return withContext(getIoDispatcher()) {
            // Answers must be non-null; a null throws from the non-null assertion before any
            // request is sent.
            return@withContext selectService.postScholarshipSurvey(scholarshipId, answers!!)
        }
    }

    /**
     * The list always starts with the subtitle item, followed by one Question per form in response
     * order. For example, three forms give four items, and missing data or forms give only the
     * subtitle.
     */
    private fun buildSurveyItems(survey: ScholarshipSurvey): List<Any> {
        val list = ArrayList<Any>()
        list.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))
        survey.data?.forms?.let {
            it.forEach { form ->
                list.add(Question(form.id,form.title, form.options,form.globalForType))
            }
        }
        return list
    }
}
