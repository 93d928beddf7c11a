/*
 * Shows an educator profile in a sheet: a round close button on top and, once the view model holds
 * a faculty bio, the profile section below it. A side effect asks the view model to load the
 * profile when both ids are present. The view model's state then decides what is drawn. Follow
 * clicks go back to the view model, while watch-intro and buy-now clicks pass straight to the
 * caller.
 */
package app.daltevia.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coaching.ui.CoachingType
import app.coaching.ui.LabelType
import app.coaching.ui.FacultyProfileSection
import educator.profile.viewmodel.EducatorProfileViewModel

@Composable
fun FacultyProfileBottomSheet(
    facultyId: String?,
    courseId : String?,
    viewModel: EducatorProfileViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onCloseClick: () -> Unit
) {
    // Keyed on facultyId alone, so the load reruns when the faculty changes but not when only
    // courseId changes.
    LaunchedEffect( facultyId) {
        Log.d("FACULTY_ID",facultyId.toString())
        // Nothing is loaded unless both ids are non-null, so a null id leaves the sheet showing
        // only the close button.
        if (facultyId!= null && courseId!= null)
        viewModel.loadEducatorProfile(facultyId,courseId?:"")
    }

    val context = LocalContext.current
    // Reading the collected value here makes each new state emitted by the view model recompose
    // the sheet.
    val uiState = viewModel.uiState.collectAsState().value

    Column {
        // A 26dp circle at 70% surface alpha, centred over the content, acting as the close
        // control.
        Box(modifier = Modifier
            .size(26.dp)
            .align(Alignment.CenterHorizontally)
            .clip(CircleShape)
            .background(
                MaterialTheme.colors.surface.copy(alpha = 0.7f)
            )
            .clickable {
                onCloseClick()
            }) {
            Icon(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp),
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
        }

        when (val cachedFacultyBio = uiState.facultyBio) {
            // With no bio yet, nothing is drawn below the close button, so no loading indicator
            // appears.
            null -> {}
            else ->{
                FacultyProfileSection(
                    facultyProfile = cachedFacultyBio,
                    uiState.purchaseState,
                    uiState.goalMeta,
                    modifier = Modifier
                        .padding(16.dp)
                        .clip(RoundedCornerShape(14.dp)),
                    onFollowEducatorClick = {
                        if (facultyId != null) {
                            // The section passes the new follow flag as it, and the click is
                            // dropped when facultyId is null.
                            viewModel.followEducator(isFollowing = it, educatorId = facultyId)
                        }
                    },
                    uiType = LabelType.REGULAR,
                    onClickWatchIntro = onClickWatchIntro,
                    onBuyNowClick = onBuyNowClick
                )
            }
        }
    }

}
