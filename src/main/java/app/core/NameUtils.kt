/*
 * Provides name and text helpers for display, plus a hashing helper. Display names come from
 * extractFirstWord, which takes the text up to the first space and cuts an email down to its local
 * part. That word is then capitalized by normalizeWhitespace and, in truncateName, shortened.
 */
package app.core

import android.text.TextUtils
import android.util.Patterns
import java.math.BigInteger
import java.security.MessageDigest

class NameUtils {
    companion object {
        private fun isValidEmail(target: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }

        // Capitalizes each space-separated word.
        fun normalizeWhitespace(line: String): String {
            // Splitting on single spaces keeps runs of spaces: "ann  lee" gives "Ann  Lee". Only
            // the outer spaces are trimmed.
            var newLine = ""
            val splitWords = line.split(" ")
            for (word in splitWords) {
                newLine += word.capitalize() + " "
            }
            return newLine.trim()
        }

        // The full name with each word capitalized, for the leaderboard rows.
        fun formatName(name: String?): String? = name?.let { normalizeWhitespace(it) }

        /** The name with each word capitalized; an absent name gives "". */
        fun capitalize(name: String?): String = normalizeWhitespace(name ?: "")

        /** The first word of the name (the part before '@' for an email); "" when absent. */
        fun getFirstName(name: String?): String = extractFirstWord(name ?: "")

        fun getDisplayName(name: String?): String? {
            if (name == null) return null
            return normalizeWhitespace(extractFirstWord(name))
        }

        fun truncateName(name: String?): String? {

            name ?: return null

            // Not null here, because the name has already been checked.
            var dispName = getDisplayName(name)

            if (dispName != null) {
                // A name of 15 or more characters becomes its first 11 plus "...". A 15-character
                // name therefore ends up 14 long.
                if(dispName.length >= 15){
                    dispName = dispName.substring(0,11)+"..."
                }
                return dispName
            }

            return null
        }

        fun extractFirstWord(words: String): String {
            val name = StringBuilder()
            if (!TextUtils.isEmpty(words)) {
                var i = 0
                val length = words.length
                // A leading space gives an empty word.
                while (i < length && words[i] != ' ') {
                    name.append(words[i])
                    i++
                }
            }

            if (isValidEmail(name.toString())) {
                val fName = name.substring(0, name.indexOf('@'))
                return fName
            } else
                return name.toString()
        }

        fun md5Hash(input: String): String {
            return try {
                val md = MessageDigest.getInstance("MD5")
                val messageDigest = md.digest(input.toByteArray())
                val no = BigInteger(1, messageDigest)
                // BigInteger drops leading zeros, so the hex is padded back to 32 digits. Only the
                // first 24 are then kept, and any failure gives "".
                var hashText = no.toString(16)
                while (hashText.length < 32) {
                    hashText = "0$hashText"
                }
                return hashText.substring(0, 24)
            } catch (e: Exception) {
                ""
            }
        }

        fun getInitials(name: String?): String {
            // Empty pieces from repeated spaces are dropped, so "ann  lee" gives "al". Case is
            // kept as written. After the trim the first piece has a character, so the reduce
            // always has at least one item.
            return name
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                ?.split(' ')
                ?.mapNotNull { it.firstOrNull()?.toString() }
                ?.reduce { n1, n2 -> n1 + n2 }
                ?: ""
        }

    }
}
