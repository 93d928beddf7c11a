package app.pass.notice

import android.net.Uri

class AppUrls {

    companion object AppUrlsFactory {

        /**
         * True when url is an http or https address whose host is the site's own host.
         */
        fun isSiteUrl(url: String): Boolean = Uri.parse(url).let {
            (it.scheme == "http" || it.scheme == "https") && it.host == "examportal.example"
        }
    }
}
