/*
 * Two avatar composables each stack an image and a small elevated icon button in a Box, with the
 * button pinned over the image's bottom-end corner. One shows a fixed background drawable with an
 * Add icon; the other loads its image through Coil from its label argument and shows an Edit icon.
 * Both pass button clicks to the caller's onClick.
 */
package app.userprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import buttons.ElevatedButton
import coil.compose.rememberImagePainter
import coil.transform.RoundedCornersTransformation
import com.dornerio.tbapp.userprofile.R
import app.theme.AppColors

@Composable
public fun ProfileImageButton(modifier: Modifier, onClick: () -> Unit = {}) {
    // Box draws children in order, so the button declared after the image is painted on top of it.
    Box(modifier = modifier) {
        Image(
            painterResource(R.drawable.ic_profile_background),
            contentDescription = "",
            modifier = Modifier.size(128.dp)
        )

        // align comes from BoxScope; the padding insets the button 20dp from the right and 14dp
        // from the bottom.
        ElevatedButton(
            lambda = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 20.dp, bottom = 14.dp),
            onClick = { onClick() },
            containerColor = AppColors.Color4,
            shape = RoundedCornerShape(8.dp)
        )
    }
}

@Composable
public fun LabeledProfileImage(
    label: String = "",
    modifier: Modifier,
    onClick: () -> Unit = {}
) {
    Box(modifier = modifier) {
        // label is handed to Coil as data, so it acts as the image source. The 36 corner radius
        // applies to the loaded bitmap, and FillBounds stretches it to 108 by 128dp without
        // keeping its aspect ratio.
        Image(
            painter = rememberImagePainter(
                data = label,
                builder = { transformations(RoundedCornersTransformation(36.0f)) }
            ),
            contentDescription = null,
            modifier = Modifier.width(108.dp).height(128.dp),
            contentScale = ContentScale.FillBounds
        )
        // Same corner placement as the Add button, but inset 10dp from the right.
        ElevatedButton(
            lambda = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) },
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 10.dp, bottom = 14.dp),
            onClick = { onClick() },
            containerColor = AppColors.Color4,
            shape = RoundedCornerShape(8.dp)
        )
    }
}
