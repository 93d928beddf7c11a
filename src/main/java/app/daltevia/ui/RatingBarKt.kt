/*
 * Shows a labelled five-star rating row whose highlighted prefix follows either the view model's
 * observed value or the user's last tap. VideoRating keeps the star list in remembered state and
 * overwrites it from zalteTiaFlow on each composition where that value is non-null. It then lays
 * out the heading and RatingStarRow with the constraint objects. Taps on a RatingStar go through
 * RatingSelectionHandler, which rewrites the same state via selectUpTo and passes a 1-based rating
 * upward.
 */
package app.daltevia.ui

import viewmodels.DalteViaVideoViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppColors
import app.theme.AppTypography
import com.dornerio.tbapp.resource_module.R

@Composable
fun RatingStar(
    selected: Boolean,
    ratingState: RatingState,
    onRateClick: (RatingState) -> Unit
) {
    Column {
        Icon(
            painter = painterResource(id = R.drawable.ic_star_shape_svg),
            contentDescription = null,
            modifier = Modifier
                .clickable { onRateClick(ratingState) }
                .size(20.dp)
                .align(Alignment.CenterHorizontally),
            // The tint follows the state's own selection flag, not the selected parameter.
            tint = if (ratingState.isSelected) AppColors.color30 else AppColors.color31
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            ratingState.rateLevel,
            color = AppColors.color33,
            style = AppTypography.style1
        )
    }
}

/**
 * Returns a copy in which positions up to and including index are selected and later ones cleared,
 * leaving the input list unchanged. For example, index 2 over five states selects the first three,
 * index -1 clears all, and an index past the end selects all.
 */
fun selectUpTo(index: Int, ratingList: List<RatingState>): List<RatingState> {
    val ratingBarList = ratingList.toMutableList()
    ratingList.forEachIndexed { indeData, _ ->
        when {
            indeData <= index -> {
                ratingBarList[indeData] = ratingBarList[indeData].copy(isSelected = true)
            }
            else -> {
                ratingBarList[indeData] = ratingBarList[indeData].copy(isSelected = false)
            }
        }
    }
    return ratingBarList
}

@Composable
fun VideoRating(
    modifier: Modifier = Modifier,
    videoModel: DalteViaVideoViewModel,
    onRateClick: (Int) -> Unit
) {
    val ratingList = remember {
        mutableStateOf(
            listOf(
                RatingState("Poor"),
                RatingState("Bad"),
                RatingState("Average"),
                RatingState("Good"),
                RatingState("Excellent")
            )
        )
    }
    val rating = videoModel.zalteTiaFlow.observeAsState().value
    // A null value leaves the list as it is; a rating of 3 becomes index 2 and highlights Poor
    // through Average, while 0 clears every star.
    rating?.let {
        ratingList.value = selectUpTo(it - 1, ratingList.value)
    }

    ConstraintLayout(modifier = modifier) {
        val (label, stars) = createRefs()

        // remember keyed on the reference reuses one constraint object across recompositions.
        Text(
            "Rate this Class",
            modifier = Modifier.constrainAs(label, remember(stars) { LabelConstraints(stars) }),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.headingStyle
        )

        // The handler is rebuilt only when the state holder or callback changes; taps update
        // ratingList here and pass the 1-based rating outward.
        RatingStarRow(
            ratingStars = ratingList.value,
            modifier = Modifier.constrainAs(stars, remember(label) { ButtonConstraints(label) }),
            onRateClick = remember(ratingList, onRateClick) { RatingSelectionHandler(ratingList, onRateClick) }
        )
    }
}

@Composable
fun RatingStarRow(
    ratingStars: List<RatingState>,
    modifier: Modifier = Modifier,
    onRateClick: (RatingState) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        ratingStars.forEach {
            RatingStar(
                selected = false,
                ratingState = it,
                onRateClick = onRateClick
            )
            // A 21dp gap follows every star, including the last.
            Spacer(modifier = Modifier.width(21.dp))
        }
    }
}
