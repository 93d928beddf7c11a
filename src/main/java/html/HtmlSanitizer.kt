package html

import java.util.regex.Pattern

/**
 * Cleans the HTML of questions and instructions before it is shown: [sanitize] drops script and
 * style elements (their text is not content), [unescapeHtml] turns escaped HTML
 * ("&lt;p&gt;Hi&lt;/p&gt;") back into markup.
 */
object HtmlSanitizer {

    private val SCRIPT_OR_STYLE: Pattern =
        Pattern.compile("<(script|style)\\b[^>]*>.*?</\\1\\s*>", Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
    private val NUMERIC_ENTITY: Pattern = Pattern.compile("&#(x?)([0-9a-fA-F]+);")

    @JvmStatic
    fun sanitize(input: String?): String {
        if (input == null) return ""
        return SCRIPT_OR_STYLE.matcher(input).replaceAll("")
    }

    @JvmStatic
    fun unescapeHtml(input: String?): String {
        if (input == null) return ""
        val matcher = NUMERIC_ENTITY.matcher(input)
        val numeric = StringBuffer()
        while (matcher.find()) {
            val radix = if (matcher.group(1)!!.isEmpty()) 10 else 16
            val code = matcher.group(2)!!.toIntOrNull(radix)
            val replacement = if (code != null && Character.isValidCodePoint(code)) String(Character.toChars(code)) else matcher.group()
            matcher.appendReplacement(numeric, java.util.regex.Matcher.quoteReplacement(replacement))
        }
        matcher.appendTail(numeric)
        return numeric.toString()
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&apos;", "'")
            .replace("&nbsp;", "\u00A0")
            .replace("&amp;", "&")
    }
}
