/*
 * Draws a full-size card for a blocked account, with HTML built from icon, title and description
 * at the top and a message plus an action button at the bottom. One message colour state is
 * created here and handed to both the message and the button, so both see the same value. The
 * colour depends on type. Type, id, context and the callbacks pass to the button unchanged.
 */
package accountblock

import android.content.Context
import com.dornerio.tbapp.repo.repositories.EmojiDaoImpl
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BlockedStatusCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    title: String,
    description: String,
    markText: String,
    buttonText: String,
    index: Int,
    icon: String,
    id: String?,
    emojiDao: EmojiDaoImpl? = null,
    type: String,
    context: Context,
    startMail: (Boolean) -> Unit,
    toDismissDialogCard: (Boolean) -> Unit,
    viewModel: AccountBlockViewModel? = null
) {
    // Blue for the blockedUser and selfUnblockWait types, dark gray otherwise; remember has no
    // key, so a later change of type does not recompute it.
    val messageBackgroundColor = remember {
        mutableStateOf(
            if (type == "blockedUser" || type == "selfUnblockWait") Color(0xFF2D6BFA)
            else Color.DarkGray
        )
    }

    Card(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Both columns fill the whole card: this one stacks from the top and the second from the
        // bottom, so the HTML and the button sit at opposite ends.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WebViewContent(
                element = icon + title + description,
                10,
                5,
                type = type
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MessageContent(markText, messageBackgroundColor, type = type)
            AccountBlockButton(
                messageBackgroundColor,
                text = buttonText,
                emojiDao = emojiDao,
                id,
                context,
                type,
                startMail,
                toDismissDialogCard,
                viewModel = viewModel,
            )
        }
    }
}
