package mitaro

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch

/**
 * The pitch an enrolled student sees on an educator's page: the purchase state, the goal and the
 * educator's pitch figures (null when the profile has none).
 */
data class SuperEnrolledPitchUiData(
    val purchaseState: PurchaseState,
    val goalInfo: CoachingInfo?,
    val pitches: List<GoalFacultyMarketingPitch>?
)
