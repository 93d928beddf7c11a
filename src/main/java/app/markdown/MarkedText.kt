package app.markdown

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Text with light markdown marks: a part between double asterisks is shown bold, the marks
 * themselves are dropped; an unclosed mark is shown as written.
 */
@Composable
fun MarkedText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    val marked = remember(text) { parseMarks(text) }
    Text(text = marked, modifier = modifier, style = style)
}

private fun parseMarks(text: String): AnnotatedString = buildAnnotatedString {
    var start = 0
    while (start < text.length) {
        val open = text.indexOf("**", start)
        val close = if (open >= 0) text.indexOf("**", open + 2) else -1
        if (open < 0 || close < 0) {
            append(text.substring(start))
            break
        }
        append(text.substring(start, open))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(text.substring(open + 2, close)) }
        start = close + 2
    }
}
