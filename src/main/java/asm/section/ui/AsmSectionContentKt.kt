/*
 * Builds a Compose section screen: it picks the light or dark header image from the current
 * Material theme, draws it full width with a colored shadow, then emits one SelbeBexScreen per
 * entry of the model's testSeriesList and ends with fixed bottom space. The view model, fragment
 * manager and goalData are only passed through to each SelbeBexScreen.
 */
package asm.section.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import util.getImageUrl
import testseries.goal.SelbeBexListModel
import testseries.goal.TestSeriesLockedDialogFragmentUIModel
import app.modifier.coloredShadow
import theme.shadowColor
import app.testseries.viewmodel.SelbeBexListViewModel

@Composable
fun renderSection(
    viewModel: SelbeBexListViewModel,
    items: SelbeBexListModel,
    modifier: Modifier,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    goalData: TestSeriesLockedDialogFragmentUIModel
) {
    // isLight is read during composition, so a theme switch recomposes this and swaps the image
    // string.
    val image = if (MaterialTheme.colors.isLight) lightImage else darkImage
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .fillMaxSize()
    ) {
        // OriginalSize makes Coil decode at the image's own size rather than the view's, and
        // FillWidth then scales it to the padded width while keeping its aspect ratio.
        Image(
            painter = rememberImagePainter(
                data = getImageUrl(image),
                builder = { size(OriginalSize) }
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp),
            contentScale = ContentScale.FillWidth
        )
        // An empty testSeriesList still shows the header image and the trailing spacer.
        items.testSeriesList.forEach { item ->
            SelbeBexScreen(viewModel, item, parentFragmentManager, goalData)
        }
        Spacer(modifier = Modifier.height(120.dp))
    }
}
