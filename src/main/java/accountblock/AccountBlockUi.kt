/*
 * Compose pieces for the account-block dialog cards: a message area, an action button and an HTML
 * view. MessageContent and AccountBlockButton share one MutableState<Color>. The checkbox in
 * MessageContent writes that color, and the button reads it both as its background and as a gate:
 * a click acts only when the color equals the checked value. For "blockedUser" and
 * "selfUnblockWait", MessageContent shows no checkbox and never writes the color, so the button
 * only acts if the caller set the color itself. WebViewContent cleans the HTML string, wraps it
 * with HtmlRenderer and reloads it on each update.
 */
package accountblock

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.repo.repositories.EmojiDaoImpl
import app.markdown.MarkedText
import app.theme.AppTypography
import java.util.regex.Pattern

/**
 * The click does nothing unless buttonColor holds exactly the value the checkbox sets when ticked;
 * then type picks the action, and a null viewModel turns the view-model actions into no-ops
 * through the safe calls.
 */
@Composable
fun AccountBlockButton(buttonColor : MutableState<Color>, buttonText : String, viewModel: AccountBlockViewModel?,userId  : String?, context : Context ,type: String,startMail:(Boolean)->Unit,toDismissDialogCard : ((Boolean)->Unit)){

    Button(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(10.dp),
        onClick = {

            if(buttonColor.value == Color(0xFF2D6BFA)) {
                // Any type not named here falls to the last branch. For example, "selfUnblockWait"
                // and an unknown "foo" both end in appClose(true).
                if (type == "showWarning") {
                    // The acknowledge flag is stored before the card is asked to dismiss.
                    AppPreferences.setNeedToAcknowledge(true)
                    toDismissDialogCard(true)
                } else if (type == "blockedUser"){
                    startMail(true)
                }else if (type == "firstTimeBlocked") {
                    // A null userId reaches the view model, which sends it as an empty string.
                    viewModel?.postPostUserBlocked(userId)
                } else if (type == "selfUnblockWait") {
                    viewModel?.appClose(true)
                }else {
                   viewModel?.appClose(true)
                }
            }
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor.value
        )
    ) {
        Text(text = buttonText,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = AppTypography.style6.fontFamily
            ),
            )
    }
}

@Composable
fun MessageContent(markedText: String,buttonColor : MutableState<Color>, type : String) {

    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
    ) {

        // Only the final branch writes buttonColor, so the other two types leave the button's gate
        // as the caller set it.
        if(type == "blockedUser"){
            MarkedText(
                markedText,
                Modifier.fillMaxWidth(),
                TextStyle(
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            )

        }
        else if(type == "selfUnblockWait"){
            MarkedText(
                markedText,
                Modifier.fillMaxWidth().offset(x = 5.dp, y = 15.dp),
                TextStyle(
                    fontSize = 16.sp,
                )
            )

        }
        else {

            // remember keeps the tick across recompositions; it starts false, so the button starts
            // gated.
            var checked by remember { mutableStateOf(false) }
            Checkbox(
                checked = checked,
                onCheckedChange = { checked = it },
                modifier = Modifier
                    .padding(start = 0.dp, end = 0.dp)
                    .offset(x = 0.dp, y = 0.dp),
                enabled = true,
                colors = CheckboxDefaults.colors(checkedColor = Color(0xFF2D6BFA))
            )

            // This runs on every composition of this branch, so the shared color always mirrors
            // the tick. Ticking sets the gate value and enables the button's action; unticking
            // sets Unspecified and disables it again.
            buttonColor.value = if (checked) Color(0xFF2D6BFA) else Color.Unspecified
            MarkedText(
                markedText,
                Modifier.wrapContentHeight()
                    .padding(start = 0.dp, top = 13.dp, end = 5.dp, bottom = 0.dp),
                TextStyle(
                    fontSize = 15.sp,
                )
            )
        }

    }
}

fun normalizeHtml(element  : String) : String{

    return replaceListItemTags(element)
}

// Strips any attributes from <li> tags.
private fun replaceListItemTags(element : String): String {
    // [^>]+ needs at least one character after "li", so a bare <li> is left alone, while <li
    // class="a"> becomes <li>.
    val pattern = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
    return pattern.matcher(element).replaceAll("<li>")
}

@Composable
fun WebViewContent(element: String,paddingHorizontal: Int,paddingVertical   : Int, type : String) {
    // factory builds the WebView once, and update reloads the HTML on each recomposition. The HTML
    // passes through normalizeHtml and then HtmlRenderer.buildHtml, with a body tag whose onload
    // calls stopLoading() and the card type.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                try {

                    // The normal path wraps both dimensions; the catch path uses full parent width
                    // instead.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    settings.javaScriptEnabled = true


                }
                catch (e: Exception) {

                    layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    settings.javaScriptEnabled = true
                }

                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        },
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = paddingHorizontal.dp, vertical = paddingVertical.dp),
        update = { webView ->
            webView.loadDataWithBaseURL(
                "",
                HtmlRenderer.buildHtml(webView.context,
                    normalizeHtml(element),
                    "<body onload=\"stopLoading()\" style=\"margin: 0; padding: 0\">",type),
                "text/html",
                "utf-8",
                null
            )
        })
}

/**
 * The button as the block cards call it, with the user's id and the emoji store but no view
 * model: the types that need the view model (the first block's reset, closing the app) then do
 * nothing, as with a null view model above.
 */
@Composable
fun AccountBlockButton(buttonColor: MutableState<Color>, text: String, emojiDao: EmojiDaoImpl?, id: String?, context: Context, type: String, startMail: (Boolean) -> Unit, toDismissDialogCard: ((Boolean) -> Unit), viewModel: AccountBlockViewModel? = null) {
    // Because userId is a named argument, this call resolves to the view-model overload above
    // rather than to itself; emojiDao is not passed on.
    AccountBlockButton(buttonColor, text, viewModel = viewModel, userId = id, context = context, type = type, startMail = startMail, toDismissDialogCard = toDismissDialogCard)
}
