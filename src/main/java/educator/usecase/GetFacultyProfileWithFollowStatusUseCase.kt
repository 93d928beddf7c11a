/*
 * Builds an educator profile in stages. It requests the faculty record with a projection and asks
 * separately for follow status. It then maps the properties into an Educator and adds marketing
 * and lesson data through copy. A missing properties block yields null, and any error other than
 * cancellation also yields null.
 */
package educator.usecase

import app.core.YouTubeIdExtractor
import app.educator.EducatorRepository
import app.toast.StringJoiner
import com.dornerio.tbapp.models.tb_super.faculty.Links
import kotlin.coroutines.cancellation.CancellationException
import mitaro.Educator
import mitaro.SylaLiaData

class GetFacultyProfileWithFollowStatusUseCase(
    private val educatorRepository: EducatorRepository
) {
    suspend fun getFacultyProfileWithFollowStatus(educatorId: String?): Educator? {
        try {
            // The projection is a JSON string that selects only the three faculty fields read
            // below.
            val projection = "{ \"faculty\": { \"properties\": 1, \"marketingProperties\": 1, \"promotionalLessonIds\": 1 } }"
            val response = educatorRepository.getIndividualEducator(educatorId.orEmpty(), projection)
            val followerInfo = educatorRepository.getFollowStatus(educatorId.orEmpty())
            // Any non-null follower record counts as following.
            val isFollowing = followerInfo != null
            var educator: Educator? = response?.properties?.let { properties ->
                Educator(
                    name = properties.name?:"",
                    overview = properties.shortBio?:"",
                    photo = properties.photo?:"",
                    isSuperEducator = properties.isSuperEducator?:false,
                    fullBiO = properties.fullBio?:"",
                    spokenLanguages = properties.lang?: listOf(""),
                    qualifications = properties.qualification?:"",
                    designation = properties.designation?:"",
                    examsCleared = properties.examsCleared?:"",
                    achievement = properties.achievement?:"",
                    subjects = properties.subjects?.mapTo(ArrayList()) { subject -> subject.title },
                    moreSubjects = (properties.subjects?.size ?: 0) - 1,
                    introVideo = properties.introVideo?.let { videoUrl ->
                        YouTubeIdExtractor().extractId(
                            videoUrl
                        )
                    },
                    isFollowing = isFollowing,
                    coachingInstitute = properties.coaching
                )
            }
            response?.marketingProperties?.let { marketingProperties ->
                educator = educator?.copy(
                    similarEducator = marketingProperties.similarEducator,
                    pitches = marketingProperties.pitch?.take(3)
                )
                // Missing links fall back to a default Links object.
                educator?.links = marketingProperties.links ?: Links()
            }
            return educator?.copy(
                sylaLia = response?.marketingProperties?.review?.let {
                    SylaLiaData(it)
                },
                promotionalLessonIds = response?.promotionalLessonIds?.let {
                    // The promotional lesson ids are joined into one string by StringJoiner.
                    StringJoiner.join(
                        it
                    )
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation does not turn into a null result.
            throw e
        } catch (e: Exception) {
            // Any failure while loading the profile yields no profile.
        }
        return null
    }

}
