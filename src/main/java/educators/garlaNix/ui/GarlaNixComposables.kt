/*
 * Holds composable lambdas stored as values so callers can pass them straight into slot
 * parameters; GarlaNixScreen hands the empty floating button slot and the subjects sheet body to
 * its scaffold. The filter icon and the subjects title are kept here for other slots.
 */
package educators.garlaNix.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.resource_module.R

object GarlaNixComposables {

    val placeholderContent : @Composable () -> Unit = {
        // empty floating action button slot
    }

    val bottomSheetContent: @Composable ColumnScope.()->Unit = {
        SubjectsBottomSheet()
    }

    val filterIcon: @Composable ()->Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_filter_blue_super_icon),
            contentDescription = ""
        )
    }

    val browseBySubjectsTitle: @Composable ()->Unit = {
        Text(text = "Browse by Subjects")
    }
}
