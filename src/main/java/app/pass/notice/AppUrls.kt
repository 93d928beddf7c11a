package app.pass.notice

class AppUrls {

    companion object AppUrlsFactory {

        /**
         * A prefix match, so any longer host that begins with the same text also matches.
         */
        fun isSiteUrl(url: String): Boolean = url.startsWith("http://examportal.example") || url.startsWith("https://examportal.example")
    }
}
