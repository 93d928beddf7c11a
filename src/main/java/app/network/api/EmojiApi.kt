/*
 * Loads the chat emoji list, with the type filter fixed in the path string.
 */
package app.network.api

import com.dornerio.tbapp.models.emoji.EmojisListResponse
import retrofit2.http.GET

interface EmojiApi {

    @GET("api/v1/common/data?type=chatEmoji")
    suspend fun getEmojis(): EmojisListResponse
}
