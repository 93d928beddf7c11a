package editcommands

import androidx.compose.ui.text.AnnotatedString

/**
 * Replaces composing text in the buffer with new text.
 *
 * @param annotatedString the new text to be replaced into composing range
 * @param newCursorPosition The cursor position after composing text is replaced.
 *
 * It's okay to pass wrong index on [newCursorPosition], in that case, the given index is
 * coerced into the valid index range.
 */
class SetComposingTextCommand(private val annotatedString: AnnotatedString, private val newCursorPosition: Int) : EditOperation {

    constructor(text: String, length: Int) : this(annotatedString = AnnotatedString(text), newCursorPosition = length)
    /**
     * The new composition is anchored where the old one (or the selection) began, read before
     * replace() alters the buffer.
     */
    override fun apply(buffer: EditingBuffer) {
        if (buffer.hasComposition()) {
            val compStart = buffer.compositionStart()
            buffer.replace(buffer.compositionStart(), buffer.compositionEnd(), text)
            // Empty text sets no new composition.
            if (text.isNotEmpty()) {
                buffer.setComposition(compStart, compStart + text.length)
            }
        } else {
            val selectionStart = buffer.selectionStart()
            buffer.replace(buffer.selectionStart(), buffer.selectionEnd(), text)
            if (text.isNotEmpty()) {
                buffer.setComposition(selectionStart, selectionStart + text.length)
            }
        }
        val cursor = buffer.cursor()
        // Positive values count from the cursor (1 leaves it in place). Zero or negative values
        // count from the start of the new text. With cursor 10 and text "abc": 2 gives 11, 0 gives
        // 7, -1 gives 6.
        val finallyMovingCursor = if (newCursorPosition > 0) {
            cursor + newCursorPosition - 1
        } else {
            cursor + newCursorPosition - text.length
        }
        // Keep the resulting cursor within the buffer bounds.
        buffer.setCursor(finallyMovingCursor.coerceIn(0, buffer.length))
    }

    /**
     * The plain text to be committed, without style annotations.
     */
    val text: String get() = annotatedString.text

    /**
     * Compares plain text only, so commands that differ only in styling are equal. hashCode
     * follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false
        if (text != other.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
