/*
 * Holds icon lambdas as properties of one object, so each lambda is created once. The same
 * instance is then passed wherever a composable slot needs a camera or pass icon.
 */
package app.userprofile.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.dornerio.tbapp.resource_module.R

/**
 * Holder object to hold Compose singletons.
 */
internal object ComposableSingletons {

    /**
     * Outlined camera icon, padded 5dp, drawn at 21 by 18 dp and tinted AppColors.color44.
     */
    val cameraLabelLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Outlined.CameraAlt,
                contentDescription = "Camera",
                modifier = Modifier
                    .padding(5.dp)
                    .width(21.dp)
                    .height(18.dp),
                tint = AppColors.color44
            )
        }


    /**
     * Matches cameraLabelLambda in icon, size and tint, but is a separate instance.
     */
    val cameraLabelAltLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Outlined.CameraAlt,
                contentDescription = "Camera",
                modifier = Modifier
                    .padding(5.dp)
                    .width(21.dp)
                    .height(18.dp),
                tint = AppColors.color44
            )
        }


    /**
     * Uses a drawable resource rather than a vector icon. Color.Unspecified leaves the drawable's
     * own colors untinted. The icon is 18dp square with 3dp padding.
     */
    val passIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_select_selected),
                contentDescription = "Pass",
                modifier = Modifier
                    .padding(3.dp)
                    .size(18.dp),
                tint = Color.Unspecified,

                )
        }
}
