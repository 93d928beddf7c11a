/*
 * Draws a goal's test series page as one lazily built column. The first row is the section image,
 * which is picked by whether the theme is light. Each test series from the page's list models then
 * gets its own SelbeBexScreen card. Every card gets the same view model, fragment manager and
 * locked-dialog goal data.
 */
package app.zaltetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.testseries.viewmodel.SelbeBexListViewModel
import app.toast.resolveImageUrl
import asm.section.ui.SelbeBexScreen
import coil.compose.rememberImagePainter
import testseries.goal.SelbeBexListModel
import testseries.goal.SelbeBexListPageModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel

/**
 * A goal's test series page: the section's pitch image for the current theme ([img] light,
 * [pitchImg] dark), then one card per test series.
 */
@Composable
fun RenderSelbeBexPage(
    viewModel: SelbeBexListViewModel,
    data: SelbeBexListPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    img: String,
    pitchImg: String
) {
    // Built once for each composition and shared by every card, so each card's locked dialog sees
    // the same goal id, title and purchase state.
    val goalData = TestSeriesLockedDialogFragmentUIModel(goalId, goalTitle, data.purchaseState)
    // Drops items that are not SelbeBexListModel and joins their series in order. For example, two
    // models holding 2 and 3 series give 5 cards.
    val testSeriesList = data.items.filterIsInstance<SelbeBexListModel>().flatMap { it.testSeriesList }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            // The theme is read during composition, so a theme change recomposes this row with the
            // other image.
            val imageUrl = resolveImageUrl(if (MaterialTheme.colors.isLight) img else pitchImg)
            Image(
                painter = rememberImagePainter(data = imageUrl),
                contentDescription = "",
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        // No key is given, so each card's remembered state follows its position in the list.
        items(testSeriesList) { testSeries ->
            SelbeBexScreen(viewModel, testSeries, parentFragmentManager, goalData)
        }
    }
}
