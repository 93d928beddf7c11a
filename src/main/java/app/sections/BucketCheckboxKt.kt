/*
 * Shows one section as a full-width clickable card holding a checkbox and the section name, with
 * the card colour picked by the app's dark-theme flag. A click on the card or a toggle of the
 * checkbox both call onCheckBoxClicked with a copy of sectionsData carrying the new selection, the
 * bucketId and that same new Boolean. The composable keeps no state of its own, so the tick only
 * changes once the caller passes in updated sectionsData.
 */
package app.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bucket.SectionsData
import app.theme.DarkCardBackground
import app.theme.LightSectionBackground
import app.theme.SectionNameTextStyle
import app.theme.bucketSectionHeading
import we0.isDarkTheme as isAppInDarkTheme

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BucketCheckbox(
    sectionsData: SectionsData,
    bucketId: String,
    onCheckBoxClicked: (SectionsData, String, Boolean) -> Unit
) {
    Column {
        // A card click inverts the current flag: with isSelected false, the caller receives a copy
        // with isSelected true, plus true as the third argument.
        Card(
            modifier = Modifier.fillMaxWidth()
                .padding(bottom = 8.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = if (isAppInDarkTheme()) DarkCardBackground else LightSectionBackground,
            elevation = 0.dp,
            onClick = {
                onCheckBoxClicked(sectionsData.copy(isSelected = !sectionsData.isSelected), bucketId, !sectionsData.isSelected)
            }
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp, 16.dp, 11.dp, 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Checked is read straight from the parameter, and isChecked is the requested new
                // value, so both click paths report in the same form.
                Checkbox(
                    checked = sectionsData.isSelected,
                    onCheckedChange = { isChecked ->
                        onCheckBoxClicked(
                            sectionsData.copy(isSelected = isChecked),
                            bucketId, isChecked
                        )
                    },
                )
                Text(
                    text = sectionsData.name,
                    color = MaterialTheme.colors.bucketSectionHeading(),
                    style = SectionNameTextStyle,
                )
            }
        }
    }
}
