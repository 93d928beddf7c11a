/*
 * Loads the educators for a set of ids and maps each into a SimilarEducator entry for the similar
 * educators section.
 */
package educator.usecase

import app.educator.EducatorRepository
import app.educator.SimilarEducator
import app.educator.SimilarEducatorsResult
import kotlin.coroutines.cancellation.CancellationException

class GetSimilarEducatorsUseCase(
    private val educatorRepository: EducatorRepository
) {
    suspend fun fetchSimilarEducators(

        educatorIds: String
    ): SimilarEducatorsResult? {
        // Any exception other than cancellation from the lookup or the mapping yields null, and the page shows that
        // section as empty.
        return try {
            val educators = educatorRepository.getEducatorsByIds(educatorIds)
            // If the repository returns null, the method yields a result wrapping null, not a null
            // result.
            val similarEducators = educators?.map {
                // A null `isPrimary` counts as not primary. With pitches A (not primary) and B
                // (primary), B's heading is used. With none primary, A's heading is used. With an
                // empty or null list, the pitch is null.
                val primaryPitch = it.marketingProperties.pitch?.find { pitch -> pitch.isPrimary == true }
                val pitch = primaryPitch?.heading ?: it.marketingProperties.pitch?.firstOrNull()?.heading
                SimilarEducator(
                    educatorId =  it.id,
                    educatorName = it.properties.name,
                    designation = it.properties.designation ?: "",
                    pitch = pitch,
                    photo = it.properties.photo,
                    howCanStudentsBenifitFromMe = it.properties.coaching ?: ""
                )
            }
            SimilarEducatorsResult(similarEducators)
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still cancels instead of getting
            // a null section.
            throw ex
        } catch (ex: Exception) {
            null
        }
    }
}
