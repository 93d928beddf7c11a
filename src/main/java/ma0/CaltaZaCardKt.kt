/*
 * Draws one series as a clickable card whose photo fills its width. A click posts an explored
 * event when the series has a title, then branches on the hosting context: inside
 * AllPostCaltaZaActivity it opens the series details screen by id; anywhere else it shows
 * AlnoLiaDialogFragment through the given fragment manager and records a visit through
 * trackCaltaZaVisited.
 */
package ma0

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaLiveClassClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaLiveClassClickedEventAttributes
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.coaching.dialog.AlnoLiaDialogFragment
import goal.model.GoalCaltaZaUIModel
import app.gallavex.postZalteTiaExploredEvent
import images.toImageUrl
import goal.caltaza.viewmodel.GoalAllCaltaZaListViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CaltaZaCard(
    viewModel: GoalAllCaltaZaListViewModel,
    modifier: Modifier,
    seriesData: GoalCaltaZaUIModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogFragmentUIModel,
) {
    val context = LocalContext.current
    Card(
        onClick = {
                  seriesData.caltaZaTitle?.let {
                      postZalteTiaExploredEvent(
                          goalData.goalTitle,
                          context,
                          "LiveClassClicked",
                          it
                      )
                  }
            if (context is AllPostCaltaZaActivity) {
                // The type check applies to the composition's context object itself, so a context
                // that merely wraps this activity takes the dialog branch instead.
                SeriesDetailsTabActivity.start(
                    context,
                    seriesData.caltaZaId
                )
            } else {
                // Each click builds a fresh dialog instance and shows it under the tag
                // "TestDialogFragment".
                AlnoLiaDialogFragment(
                    viewModel,
                    seriesData,
                    goalData
                ).show(parentFragmentManager, "TestDialogFragment")
                // The visit event is sent only on the dialog branch, never when the details screen
                // opens.
                trackCaltaZaVisited(seriesData, goalData, context)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = MaterialTheme.colors.surface,
    ) {
        // OriginalSize loads the image at its native resolution, and FillWidth scales it to the
        // card width while keeping its aspect ratio, so the card's height follows the photo's
        // shape.
        Image(
            painter = rememberImagePainter(
                data = seriesData.photo?.toImageUrl(),
                builder = {
                    size(OriginalSize)
                }
            ),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.FillWidth,
        )
    }
}

/**
 * Fills a fresh attributes object from the series and goal, then sends it under the event name
 * "zaltetia_live_series_visited".
 */
fun trackCaltaZaVisited(
    seriesData: GoalCaltaZaUIModel,
    goalData: TestSeriesLockedDialogFragmentUIModel,
    context: Context
) {
    val attributes = ZaltetiaLiveClassClickedEventAttributes()
    attributes.caltaZaId = seriesData.caltaZaId
    // A title such as "Algebra" becomes "Algebra - Live Series".
    attributes.caltaZaName = seriesData.caltaZaTitle + " - Live Series"
    // The goal's id and title fill both the product fields and the goal fields.
    attributes.productId = goalData.goalId
    attributes.productName = goalData.goalTitle
    attributes.goalID = goalData.goalId
    attributes.goalName = goalData.goalTitle
    attributes.screen = "ZalteTia All Live Classes"
    // Always reported as unpaid, whatever the series data holds.
    attributes.isPaid = false
    Analytics.trackEvent(
        ZaltetiaLiveClassClickedEvent(
            attributes,
            "zaltetia_live_series_visited"
        ),
        context
    )
}
