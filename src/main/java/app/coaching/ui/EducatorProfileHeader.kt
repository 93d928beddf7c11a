package app.coaching.ui

import androidx.compose.runtime.Composable
import mitaro.CoachingInfo
import mitaro.Educator
import mitaro.PurchaseState

/**
 * The educator's profile card at the top of the educator page ([FacultyProfileSection]): the
 * profile, the goal's purchase state and the goal; imageSize is the photo's top offset in dp.
 */
@Composable
fun EducatorProfileHeader(
    educator: Educator,
    purchaseState: PurchaseState?,
    goalMeta: CoachingInfo?,
    imageSize: Int = 0,
    onFollowClick: (Boolean) -> Unit,
    onClickWatchIntro: (introUrl: String) -> Unit,
    onBuyNowClick: (videoUrl: String, goalName: String) -> Unit,
) = FacultyProfileSection(
    facultyProfile = educator,
    facultyDetails = purchaseState,
    coaching = goalMeta,
    maxLines = imageSize,
    onFollowEducatorClick = onFollowClick,
    onClickWatchIntro = onClickWatchIntro,
    onBuyNowClick = onBuyNowClick
)
