/*
 * Sorts a link string into one of three type labels by the host it parses to, and the two yes/no
 * checks build on that sort. Both checks return false for a null link and turn any parse failure
 * into false.
 */
package app.core

import java.net.URI

class DeepLinks {
    companion object{

        fun resolveDeepLinkType(deepLink : String): String {

            val regexRemove = Regex("[ &*%\$#]")

            val deepLinkUri = URI(regexRemove.replace(deepLink, ""))

            // A link without an authority, such as "abc", has a null host, and this assignment
            // then throws to the caller.
            val host: String = deepLinkUri.host

            return when {
                host.equals("link.samplecorp.example", true) ||
                        host.equals("samplecorp.app.example", true)-> "deferred_deeplink"

                // This prefix check reads the original string, not the stripped one.
                host.equals("sampleapp", true)
                        && deepLink.startsWith(prefix = "samplecorp://sampleapp/") -> "testbook_deeplink"

                else -> "web_link_type"
            }

        }

        fun isDeferredDeepLink(deepLink: String?) : Boolean {

            deepLink ?: return false

            return try {
                resolveDeepLinkType(deepLink).equals(other = "deferred_deeplink")
            }catch (ex : Exception){
                ex.printStackTrace()
                false
            }
        }

        /** Links the app opens itself (deferred and in-app scheme links); unparseable ones are not. */
        fun isAppDeeplink(deepLink: String?): Boolean {
            deepLink ?: return false
            return try {
                resolveDeepLinkType(deepLink) != "web_link_type"
            } catch (ex: Exception) {
                false
            }
        }
    }
}
