/*
 * Value class over an Int code. The private constructor limits it to Touch and Keyboard; toString
 * names those two and prints Error for any other value.
 */
package app.ui.input

@JvmInline
value class InputMode private constructor(private val inputValue: Int) {
    override fun toString(): String {
        return if (this == Touch) "Touch" else if (this == Keyboard) "Keyboard" else "Error"
    }

    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }
}
