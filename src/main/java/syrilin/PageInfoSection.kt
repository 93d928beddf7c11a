package syrilin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.booking.ui.RequestCallbackViewModel
import app.home2.SyriLinSharedViewModel
import mitaro.CoachingInfo

/**
 * The page-info section (request a callback, download the brochure) as the goal landing page's
 * pitch card calls it: the landing and callback view models, the goal, the fading background and
 * the page's name (pageIdentifier) and screen. The section shows the inline form while
 * defaultLoader holds; the goal's id identifies the lead. The curriculum link reaches the
 * download panel through the callback view model's state, not from here.
 */
@Composable
fun PageInfoSection(
    modifier: Modifier = Modifier,
    sharedVM: SyriLinSharedViewModel,
    animationVM: RequestCallbackViewModel,
    coachingInfo: CoachingInfo?,
    courseCurriculum: String?,
    gradientColors: List<Color>,
    defaultLoader: Boolean,
    pageIdentifier: String,
    title: String,
    screenName: String
) = app.daltevia.ui.PageInfoSection(
    modifier = modifier,
    obreDexLandingSharedViewModel = sharedVM,
    requestCallbackViewModel = animationVM,
    pageInfoName = title,
    coachingInfo = coachingInfo,
    sourceName = pageIdentifier,
    backgroundColorList = gradientColors,
    useInlineForm = defaultLoader,
    pageInfoId = coachingInfo?.goalId ?: "",
    pageInfoType = screenName
)
