/*
 * Wraps the reset-block endpoint so callers suspend while the request runs on the inherited
 * ioDispatcher.
 */
package accountblock

import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class AccountBlockRepo : BaseRepo() {

    private val api = getRetrofit().create(AccountBlockApi::class.java)
    suspend fun postUserUnblock(
        sid: String,
    ): PostUserBlockedResponse {
        // withContext moves the network call off the caller's dispatcher.
        return withContext(ioDispatcher) {
            api.resetBlock(sid)
        }
    }
}
