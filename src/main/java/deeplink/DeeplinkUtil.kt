package deeplink

import android.net.Uri

/**
 * Reads the two link shapes DeeplinkRouter routes: a test ("test/<testId>") and a doubt, either
 * "doubt?entityId=..&doubtId=.." or "entity/<entityId>/doubt/<doubtId>" (the shapes
 * app.valtara.DeepLinkUris recognises). Missing ids read as "".
 */
object DeeplinkUtil {

    fun isTestRoute(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        return pathSegments.size == 2 && pathSegments[0] == "test" && pathSegments[1].isNotEmpty()
    }

    fun getTestIdFromTestRoute(uri: Uri): String = uri.pathSegments[1]

    fun isDoubtRoute(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        return pathSegments.size == 1 && pathSegments[0] == "doubt"
    }

    fun isDoubtEntityRoute(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        return pathSegments.size == 4 && pathSegments[0] == "entity" && pathSegments[2] == "doubt"
    }

    fun getDoubtEntityId(uri: Uri): String =
        if (isDoubtEntityRoute(uri)) uri.pathSegments[1] else uri.getQueryParameter("entityId") ?: ""

    fun getDoubtId(uri: Uri): String =
        if (isDoubtEntityRoute(uri)) uri.pathSegments[3] else uri.getQueryParameter("doubtId") ?: ""
}
