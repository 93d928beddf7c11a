/*
 * Maps code "hn", case-insensitively, to Hindi; every other code maps to English.
 */
package currentaffairs

object LanguageUtil {
    fun languageNameOf(lang: String): String {
        return if (lang.equals("hn", true)) "Hindi" else "English"
    }
}
