package requestcallbackcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.booking.ui.RequestCallbackViewModel
import app.daltevia.ui.PageInfoSection
import app.home2.SyriLinSharedViewModel
import mitaro.CoachingInfo

/**
 * The request-callback card (request a callback, download the curriculum) as the educator page
 * calls it: the landing and callback view models, the goal, its curriculum link, the fading
 * background, whether the inline form shows, the page's category, the educator and the source
 * screen. The goal's id identifies the lead.
 */
@Composable
fun RequestCallbackCard(
    modifier: Modifier = Modifier,
    sharedViewModel: SyriLinSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    goal: CoachingInfo?,
    curriculumUrl: String?,
    gradientColors: List<Color>,
    isRequestCallbackVisible: Boolean,
    category: String,
    educatorId: String,
    source: String
) = PageInfoSection(
    modifier = modifier,
    obreDexLandingSharedViewModel = sharedViewModel,
    requestCallbackViewModel = requestCallbackViewModel,
    pageInfoName = educatorId,
    coachingInfo = goal,
    sourceName = curriculumUrl,
    backgroundColorList = gradientColors,
    useInlineForm = isRequestCallbackVisible,
    pageInfoSubtitle = category,
    pageInfoId = goal?.goalId ?: "",
    pageInfoType = source
)
