package snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Shows the message once in the given host with the action label; onRetry runs when the action
 * is tapped. The snackbar stays until it is acted on or dismissed.
 */
@Composable
fun RetrySnackbar(
    message: String,
    actionLabel: String,
    snackbarHostState: SnackbarHostState,
    onRetry: () -> Unit = {}
) {
    LaunchedEffect(message) {
        val result = snackbarHostState.showSnackbar(message, actionLabel, SnackbarDuration.Indefinite)
        if (result == SnackbarResult.ActionPerformed) onRetry()
    }
}

/** Shows the message once in the given host; an empty action label shows no action. */
@Composable
fun MessageSnackbar(
    message: String,
    actionLabel: String,
    snackbarHostState: SnackbarHostState
) {
    LaunchedEffect(message) {
        snackbarHostState.showSnackbar(message, actionLabel.ifEmpty { null }, SnackbarDuration.Short)
    }
}
