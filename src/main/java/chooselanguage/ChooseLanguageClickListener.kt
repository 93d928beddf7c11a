/*
 * Callback through which a language row reports the tapped language's name.
 */
package chooselanguage

interface ChooseLanguageClickListener {
    fun onLanguageSelected(language: String)
}
