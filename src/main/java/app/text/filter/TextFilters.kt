/*
 * Runs text through each filter in insertion order, each receiving the previous output; with none,
 * input returns unchanged.
 */
package app.text.filter

object TextFilters {

  private val filters: MutableSet<(CharSequence) -> CharSequence> = mutableSetOf()

  fun applyFilters(text: CharSequence): CharSequence {
    var filteredText = text
    filters.forEach { filter ->
      filteredText = filter(filteredText)
    }
    return filteredText
  }
}
