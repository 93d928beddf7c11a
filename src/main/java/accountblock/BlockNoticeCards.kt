package accountblock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The block notices under the parameter names the blocking screens pass: the submit text is the
// mark text above the button, the unblock text is the button's text, the failure kind is the
// notice type, and the view model takes the button's unblock request. The one inbox callback gets
// both the button's mail request and its dismiss request (each type asks for only one of them).
// The time and the become-free callback are not shown by these cards.

/** Full-size notice, as [BlockedStatusCard], whose button posts the unblock through [viewModel]. */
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
) {
    val messageBackgroundColor = remember {
        mutableStateOf(
            if (isUnblockFail == "blockedUser" || isUnblockFail == "selfUnblockWait") Color(0xFF2D6BFA)
            else Color.DarkGray
        )
    }
    Card(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WebViewContent(element = iconUrl + title + description, 10, 5, type = isUnblockFail)
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MessageContent(submitText, messageBackgroundColor, type = isUnblockFail)
            AccountBlockButton(
                messageBackgroundColor, unblockText, viewModel, id, context, isUnblockFail,
                onLaunchInboxClick, onLaunchInboxClick
            )
        }
    }
}

/** Card-sized notice, as [MailSupportCard], whose button posts the unblock through [viewModel]. */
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
) {
    val messageBackgroundColor = remember { mutableStateOf(Color.DarkGray) }
    Column(verticalArrangement = Arrangement.Bottom) {
        Card(
            modifier = modifier.wrapContentHeight().fillMaxWidth().background(backgroundColor).padding(10.dp),
            shape = RoundedCornerShape(20.dp),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                WebViewContent(element = iconUrl + title + description, 20, 5, type = isUnblockFail)
                Column(
                    modifier = Modifier.wrapContentHeight().fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 5.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    MessageContent(submitText, messageBackgroundColor, type = isUnblockFail)
                    AccountBlockButton(
                        messageBackgroundColor, unblockText, viewModel, id, context, isUnblockFail,
                        onLaunchInboxClick, onLaunchInboxClick
                    )
                }
            }
        }
    }
}
