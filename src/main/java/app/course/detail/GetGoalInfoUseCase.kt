/*
 * Fetches a goal's details by subject and goal type and maps them into a CoachingInfo holding the
 * title, pitch numbers, FAQs, icon and an optional curriculum PDF. Failures other than
 * cancellation return null instead of throwing.
 */
package app.course.detail

import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import kotlin.coroutines.cancellation.CancellationException
import mitaro.CoachingInfo

class GetGoalInfoUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {

    suspend fun fetchGoalInfo(subject: String, goalType: String): CoachingInfo? {

        try {
            // Any exception but cancellation while fetching or mapping the goal returns null.
            val goalDetails = alnoLiaPageRepo.getGoalDetails(subject, goalType)
            val goal = goalDetails.data.goal
            val pdf = goal.goalProperties?.currPdf
            // A PDF item is built only when a URL exists. Its name falls back to the goal title
            // when the PDF name is null or empty, so name "" with title "Physics" gives "Physics".
            val pdfUrl = if (pdf?.url != null) SuperCurriculumItem(
                url = pdf?.url ?: "",
                curriculumName = (if (!pdf?.name.isNullOrEmpty()) pdf?.name else goal.goalProperties?.title)
                    ?: "",
                pdfId = pdf?.id ?: ""
            ) else null
            val goalInfo = CoachingInfo(
                goalId = goal?.goalId,
                coachingName = goal.goalProperties?.title ?: "",
                coachingPageInfo = goal.goalProperties?.pitchNumbers,
                frequentlyAskedQuestions = goal.goalProperties?.faqs,
                icon = goal.goalProperties?.icon,
                selectedPDF = pdfUrl
            )
            return goalInfo
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }
}
