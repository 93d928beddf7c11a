package app.input

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

/**
 * Shapes a date typed into [editText] as dd/MM/yyyy: only digits are kept, the slashes are put in
 * after the day and the month, and the text stops at ten characters. It attaches itself to the
 * field when created.
 */
class TextInputFormatter(private val editText: EditText) : TextWatcher {

    private var formatting = false

    init {
        editText.filters = arrayOf(InputFilter.LengthFilter(DATE_LENGTH))
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.take(8)
        val formatted = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index == 2 || index == 4) formatted.append('/')
            formatted.append(c)
        }
        if (formatted.toString() == s.toString()) return
        formatting = true
        s.replace(0, s.length, formatted)
        formatting = false
    }

    private companion object {
        const val DATE_LENGTH = 10
    }
}
