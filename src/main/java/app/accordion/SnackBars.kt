/*
 * Shows and draws Material snackbars in Compose. Each show function starts a coroutine keyed on a
 * SnackbarHostState and suspends in showSnackbar until the snackbar is dismissed, times out or has
 * its action performed. The host composables draw whatever snackbar that same host state currently
 * holds: a rounded card with the message and an optional action button. A caller pairs a show
 * function with a host composable on one shared host state, and the extension at the end forwards
 * its receiver to showSnackBarHost.
 */
package app.accordion

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import com.dornerio.ui_kit.R
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun showSnackBarScaffold(text: String, actionLabel: String, scaffoldState: ScaffoldState) {
    // The effect is keyed only on the host state, so it runs once per host state: a recomposition
    // with new text or a new label does not show a second snackbar. Indefinite means the coroutine
    // stays suspended until the snackbar is dismissed or its action is performed. Leaving
    // composition cancels the effect and ends that call.
    LaunchedEffect(scaffoldState.snackbarHostState) {
        scaffoldState.snackbarHostState.showSnackbar(
            message = text,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Indefinite
        )
    }
}

/**
 * Works like showSnackBarScaffold but takes the host state directly. Calls made while another
 * snackbar is showing wait in turn, because showSnackbar queues requests on the host state.
 */
@Composable
fun showSnackBarIndefinite(text: String, actionLabel: String, snackbarHostState: SnackbarHostState) {
    LaunchedEffect(snackbarHostState) {
        snackbarHostState.showSnackbar(
            message = text,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Indefinite
        )
    }
}

/**
 * The Short duration lets the snackbar time out by itself, so the effect's coroutine ends without
 * any user action.
 */
@Composable
fun showSnackBarShort(text: String, actionLabel: String, snackbarHostState: SnackbarHostState) {
    LaunchedEffect(snackbarHostState) {
        snackbarHostState.showSnackbar(
            message = text,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Short
        )
    }
}

/**
 * Draws the current snackbar of the host state. Nothing appears until a show function puts data
 * into that host state.
 */
@Composable
fun showSnackBarHost(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    clickAction: () -> Unit
) {
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifier,
    ) { data ->
        Snackbar(
            modifier = Modifier.padding(all = 16.dp),
            action = {
                data.actionLabel?.let {
                    // clickAction runs first. performAction then hides the snackbar and resumes
                    // the waiting showSnackbar call with ActionPerformed.
                    TextButton(
                        onClick = {
                            clickAction()
                            data.performAction()
                        }
                    ) {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.primary,
                            style = AppTypography.style9
                        )
                    }
                }
            },
            actionOnNewLine = false,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = AppColors.color17
        ) {
            Text(
                text = data.message,
                color = AppColors.color7,
                style = AppTypography.style9
            )
        }
    }
}

/**
 * Unlike showSnackBarHost, pressing the button here runs only clickAction. The snackbar stays
 * until its duration ends or it is dismissed in some other way.
 */
@Composable
fun showSnackBarHostWithIcon(
    snackBarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.ic_grey_info,
    clickAction: () -> Unit
) {
    SnackbarHost(
        hostState = snackBarHostState,
        modifier = modifier
    ) { data ->
        Snackbar(
            modifier = Modifier.padding(all = 16.dp),
            action = {
                data.actionLabel?.let {
                    // A null label and an empty label both leave the action slot without a button.
                    if (it.isEmpty()) return@let
                    TextButton(onClick = clickAction) {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.secondary,
                            style = AppTypography.style9
                        )
                    }
                }
            },
            actionOnNewLine = false,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = AppColors.color17
        ) {
            // The Row aligns its children to the top, but the icon's own align modifier centres it
            // vertically next to a message that may wrap.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(21.dp)
                        .align(Alignment.CenterVertically)
                )
                // The end padding of 16 dp keeps the message clear of the action button. The 12 dp
                // top and bottom padding sets the card's height for a single line.
                Text(
                    text = data.message,
                    color = AppColors.color7,
                    style = AppTypography.style9,
                    modifier = Modifier.padding(start = 9.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
                )
            }
        }
    }
}

/** showSnackBarHost on this host state, as its users call it. */
@Composable
@JvmName("showSnackBarHostOn")
fun SnackbarHostState.showSnackBarHost(modifier: Modifier = Modifier, clickAction: () -> Unit) {
    // Lets a caller write hostState.showSnackBarHost { } with the same defaults. The JvmName keeps
    // this overload's JVM name apart from the top-level function.
    showSnackBarHost(this, modifier, clickAction)
}
