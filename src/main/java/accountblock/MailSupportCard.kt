/*
 * Draws a rounded, elevated card sized to its content. It takes the same parameters as
 * BlockedStatusCard and shows the same three parts: HTML from icon, title and description, then a
 * message and an action button stacked at the bottom. Unlike that card, everything sits in one
 * column, and the card wraps its height instead of filling the screen. The message colour state is
 * created here and shared by the message and the button.
 */
package accountblock

import android.content.Context
import com.dornerio.tbapp.repo.repositories.EmojiDaoImpl
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MailSupportCard(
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
    // Always starts dark gray whatever the type, unlike BlockedStatusCard, which picks blue for
    // the blocked types.
    val messageBackgroundColor = remember { mutableStateOf(Color.DarkGray) }
    var messageVisible by remember { mutableStateOf(true) }

    Column(verticalArrangement = Arrangement.Bottom) {
        // background comes before padding, so backgroundColor fills the 10dp margin around the
        // rounded card as well as the area behind it.
        Card(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(10.dp),
            shape = RoundedCornerShape(20.dp),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The two positional numbers follow element in WebViewContent's parameter order;
                // this card passes 20 where BlockedStatusCard passes 10.
                WebViewContent(
                    element = icon + title + description,
                    20,
                    5,
                    type = type
                )
                // This nested bottom-arranged column keeps the message and button together under
                // the HTML, with a 5dp gap at the bottom.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 5.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    MessageContent(markText, messageBackgroundColor, type = type)
                    // Named arguments here pass the same values that BlockedStatusCard passes
                    // positionally.
                    AccountBlockButton(
                        messageBackgroundColor,
                        text = buttonText,
                        emojiDao = emojiDao,
                        id = id,
                        context = context,
                        type = type,
                        startMail = startMail,
                        toDismissDialogCard = toDismissDialogCard,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}
