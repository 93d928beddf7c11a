/*
 * Maps an incoming deep-link Uri to a screen bundle, pairs it with the context, pushes the pair
 * through DeeplinkModule's channel and then clears the stored deep-link URL. Test routes always
 * dispatch, doubt routes dispatch only when a doubt id is present, and other Uris are ignored.
 */
package deeplink

import android.content.Context
import android.net.Uri
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.TestQuestionActivityBundle
import app.goalstate.AppPreferences

class DeeplinkRouter {
    companion object{
        fun handleDeepLink(data: Uri, context: Context) {
            if(DeeplinkUtil.isTestRoute(data)){
                val testQuestionActivityBundle = TestQuestionActivityBundle(DeeplinkUtil.getTestIdFromTestRoute(data))
                val result = Pair(context,testQuestionActivityBundle)
                DeeplinkModule.initDeepLinkValtaRa(result)
                AppPreferences.setDeepLinkUrl("")
            }
            else if(DeeplinkUtil.isDoubtRoute(data) || DeeplinkUtil.isDoubtEntityRoute(data)){
                val doubtEntityId = DeeplinkUtil.getDoubtEntityId(data)
                val doubtId = DeeplinkUtil.getDoubtId(data)
                // An empty doubt id returns early, so nothing is sent and the stored URL is left
                // as it was.
                val drameVoActivityBundle = if (doubtId.isNotEmpty()) DoubtBundle(doubtEntityId, doubtId) else return
                val result = Pair(context,drameVoActivityBundle)
                DeeplinkModule.initDeepLinkValtaRa(result)
                AppPreferences.setDeepLinkUrl("")
            }

        }

    }
}
