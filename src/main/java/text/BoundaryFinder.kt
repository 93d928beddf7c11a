/*
 * Finds word-level extension points with one WordIterator built over the whole text at
 * construction and shared by both methods. Each method takes the neighbouring boundary and uses it
 * to choose between a punctuation span and a word edge.
 */
package text

import java.text.BreakIterator
import java.util.Locale

/**
 * Finds the word boundaries around an offset, falling back to the offset itself
 * when no boundary is found.
 */
class BoundaryFinder(locale: Locale, text: CharSequence){

    private val iterator: WordIterator = WordIterator(text, 0, text.length, locale)

    fun following(off: Int): Int {
        val curr = iterator.nextBoundary(off)

        // After punctuation, the result is the end of that punctuation run. Otherwise it is the
        // next word end.
        var result = if (iterator.isAfterPunctuation(curr)) {
            iterator.getPunctuationEnd(off)
        } else {
            iterator.getNextWordEndOnTwoWordBoundary(off)
        }

        if (result == BreakIterator.DONE) {
            result = off
        }
        return result
    }

    fun preceding(off: Int): Int {
        val curr = iterator.prevBoundary(off)
        // This mirrors following. Punctuation at the previous boundary gives the punctuation
        // start; otherwise the result is the previous word beginning.
        var result = if (iterator.isOnPunctuation(curr)) {
            iterator.getPunctuationBeginning(off)
        } else {
            iterator.getPrevWordBeginningOnTwoWordsBoundary(off)
        }
        if (result == BreakIterator.DONE) {
            result = off
        }
        return result
    }

}
