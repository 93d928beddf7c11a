/*
 * Builds the educators page for a goal from popular faculties, goal subjects and purchase state,
 * fetched one after another. invoke wraps the combined model in a RequestResult. toFacultyResult
 * and pitchSummary turn faculty data into cards that each carry a one-line pitch.
 */
package garlaNix

import app.educators.repo.AllEducatorRepositoryImpl
import app.goal.model.TagStatsModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData as AllEducatorPageData
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.network.RequestResult
import educator.usecase.GetPurchaseStateUseCase
import kotlin.coroutines.cancellation.CancellationException
import app.educators.models.GarlaNixPageModel as EducatorsPageResult
import app.educators.models.SimilarEducator
import app.educators.models.SimilarEducatorsResult

class GarlaNixPageUseCase (private val allEducatorRepositoryImpl: AllEducatorRepositoryImpl,
private val purchaseStateUseCase: GetPurchaseStateUseCase
){

    /**
     * Returns Success with whatever parts loaded, or Error if any fetch or mapping throws (a
     * cancellation is rethrown); a null repository result leaves that field null instead of failing.
     */
    suspend operator fun invoke(goalId : String ) : RequestResult<EducatorsPageResult> {
        return try {
            RequestResult.Loading(
                data = EducatorsPageResult()
            )
            // The three fetches run in sequence; an exception from any of them skips the rest and
            // yields Error.
            val allFacultyResponse = allEducatorRepositoryImpl.getPopularGoalFaculties(goalId)
            val allSubjects  = allEducatorRepositoryImpl.getGoalSubjects(goalId)
            val purchaseState = purchaseStateUseCase.fetchPurchaseState(goalId)
            val tempResult = EducatorsPageResult(
                popularEducators = allFacultyResponse?.let { toFacultyResult(allFacultyResponse) },
                tagStats = allSubjects?.subjects?.map {
                    // A null subject name or id throws here, so one bad subject turns the whole
                    // page into Error.
                    TagStatsModel(
                        it.name!!,
                        it.subjectId!!
                    )
                },
                purchaseState = purchaseState
            )

            RequestResult.Success(
                data = tempResult
            )
        }catch ( e : CancellationException) {
            // CancellationException extends Exception, so this clause must stay above the generic
            // one, or a cancellation would be reported as Error.
            throw e
        }catch ( e : Exception) {
            RequestResult.Error(e)
        }
    }

    /**
     * A null data or faculties list yields an empty educators list rather than null.
     */
    private fun toFacultyResult(data: AllEducatorPageData?): SimilarEducatorsResult{
        val list = mutableListOf<SimilarEducator>()
        data?.faculties?.forEach {

            val s = it.marketingProperties.pitch?.let { pitch ->
                    pitchSummary(pitch)
                }


            try {
                list.add(SimilarEducator(
                    id = it.facultyId,
                    name = it.properties.name,
                    photo = it.properties.photo,
                    pitchSummary = s,
                    designation = it.properties.designation ?: "",
                    coaching = it.properties.coaching ?: "",
                ))
            } catch (e: Exception){
                // A faculty that fails to map is logged and dropped, and the rest of the list is
                // still built.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }

        return SimilarEducatorsResult(
            educators = list
        )
    }

    /**
     * The first primary pitch wins; for example, [{false, 10, Courses}, {true, 5, Years}] gives "5
     * Years". With no primary pitch the first entry is used, and a null first entry or an empty
     * list gives an empty string.
     */
    private fun pitchSummary(list: List<GoalFacultyMarketingPitch?>): String{
        for (item in list) {
            if(item?.isPrimary == true) {
                return "${item.count} ${item.heading}"
            }
        }
        // no primary pitch: fall back to the first one
        return list.firstOrNull()?.let { "${it.count} ${it.heading}" } ?: ""
    }

}
