package app.core

import java.util.regex.Pattern

/**
 * Takes the video id out of a YouTube link (watch?v=, youtu.be/, embed/, shorts/, live/ or v/);
 * null when the link has none.
 */
class YouTubeIdExtractor {

    fun extractId(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val matcher = ID_PATTERN.matcher(url)
        return if (matcher.find()) matcher.group(1) else null
    }

    fun extractVideoId(url: String?): String? = extractId(url)

    private companion object {
        val ID_PATTERN: Pattern = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|live/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})"
        )
    }
}
