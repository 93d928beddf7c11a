package peltedor.ui

import android.graphics.Typeface
import android.widget.TextView

fun TextView.applyTypefaceStyle(isBold: Boolean, isItalic: Boolean) {
    // Bold and italic together must be checked first, or the single-style branches would match it.
    when {
        isBold && isItalic -> {
            setTypeface(typeface, Typeface.BOLD_ITALIC)
        }

        isBold -> {
            setTypeface(typeface, Typeface.BOLD)
        }

        isItalic -> {
            setTypeface(typeface, Typeface.ITALIC)
        }

        else -> {
            // Deriving a NORMAL typeface from the current one drops any bold or italic style.
            setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
    }
}
