package accountblock

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// The block notices under the parameter names the blocking screens pass: the submit text is the
// mark text above the button, the unblock text is the button's text, the failure kind is the
// notice type, and the view model takes the button's unblock request. The one inbox callback gets
// both the button's mail request and its dismiss request (each type asks for only one of them).
// The time and the become-free callback are not shown by these cards.

/** Full-size notice: [BlockedStatusCard], whose button posts the unblock through [viewModel]. */
@Composable
fun BlockedStatusCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    title: String,
    description: String,
    submitText: String,
    unblockText: String,
    time: Long,
    iconUrl: String,
    id: String?,
    viewModel: AccountBlockViewModel?,
    isUnblockFail: String,
    context: Context,
    onLaunchInboxClick: (Boolean) -> Unit,
    onBecomeFreeClick: () -> Unit
) = BlockedStatusCard(
    modifier, backgroundColor, title, description, markText = submitText, buttonText = unblockText,
    index = 0, icon = iconUrl, id = id, type = isUnblockFail, context = context,
    startMail = onLaunchInboxClick, toDismissDialogCard = onLaunchInboxClick, viewModel = viewModel
)

/** Card-sized notice: [MailSupportCard], whose button posts the unblock through [viewModel]. */
@Composable
fun MailSupportCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    title: String,
    description: String,
    submitText: String,
    unblockText: String,
    time: Long,
    iconUrl: String,
    id: String?,
    viewModel: AccountBlockViewModel?,
    isUnblockFail: String,
    context: Context,
    onLaunchInboxClick: (Boolean) -> Unit,
    onBecomeFreeClick: () -> Unit
) = MailSupportCard(
    modifier, backgroundColor, title, description, markText = submitText, buttonText = unblockText,
    index = 0, icon = iconUrl, id = id, type = isUnblockFail, context = context,
    startMail = onLaunchInboxClick, toDismissDialogCard = onLaunchInboxClick, viewModel = viewModel
)
