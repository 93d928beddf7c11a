package editcommands

/**
 * Sets the text selection range.
 *
 * @param start start (inclusive) of the selection. [start] can be larger than [buffer] length. In
 * that case [buffer] selection is coerced the valid range internally.
 * @param end end (exclusive) of the selection. If [end] is larger than [buffer] length [end]
 * will be coerced into the valid range internally
 */
class SetSelectionCommand(private val start: Int, private val end: Int) :
    EditOperation {

    override fun apply(buffer: EditingBuffer) {
        // Both ends are clamped to [0, length], then ordered so start <= end. With length 5, start
        // 8 and end 2 select 2..5. Equal values give a collapsed cursor.
        val correctedStart = start.coerceIn(0, buffer.length)
        val correctedEnd = end.coerceIn(0, buffer.length)
        if (correctedStart < correctedEnd) {
            buffer.setSelection(correctedStart, correctedEnd)
        } else {
            buffer.setSelection(correctedEnd, correctedStart)
        }
    }

    /**
     * Compares the raw arguments, not the clamped ones. Two commands can be unequal yet select the
     * same range.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetSelectionCommand) return false
        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String {
        return "SetSelectionCommand(start=$start, end=$end)"
    }
}
