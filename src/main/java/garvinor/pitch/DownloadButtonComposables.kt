/*
 * Holds reusable row content for a download action: a download icon, a 5dp gap and a label, both
 * tinted with the theme's primary color. Typed as a RowScope extension, it fits any RowScope slot,
 * such as a Material Button's content.
 */
package garvinor.pitch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.tb_super.R

object DownloadButtonComposables {
    /**
     * The null contentDescription marks the icon as decorative, so accessibility services read
     * only the label.
     */
    val downloadButton : @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_download_white_svg),
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = "Download Course Curriculum",
            color = MaterialTheme.colors.primary
        )
    }
}
