package mitaro

import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

/**
 * The goal (coaching) a page belongs to: its id and name, and, when read from the goal details,
 * its pitch numbers, FAQs, icon and curriculum PDF. goalName falls back to coachingName.
 */
data class CoachingInfo(
    val goalId: String? = null,
    val coachingName: String? = null,
    val goalName: String? = coachingName,
    val coachingPageInfo: List<ProductPitchesNumber>? = null,
    val frequentlyAskedQuestions: List<FaqItem>? = null,
    val icon: String? = null,
    val selectedPDF: SuperCurriculumItem? = null
) {
    /** The curriculum PDF (selectedPDF), by the name the goal tab screens read. */
    val curriculum: SuperCurriculumItem?
        get() = selectedPDF

    /** The goal name the course syllabus is asked for with ("" when the goal has none). */
    val syllabusFilter: String
        get() = goalName ?: ""

    /** The goal's title, by the name the course page reads (goalName). */
    val goalTitle: String?
        get() = goalName

    /** The goal's name, by the name the brochure panel reads (goalName). */
    val name: String?
        get() = goalName

    /** The goal's id, by the name the brochure panel posts it under (goalId). */
    val courseId: String?
        get() = goalId

    /** The goal's id, by the name the course page's visit event reads (goalId). */
    val coachingId: String?
        get() = goalId
}
