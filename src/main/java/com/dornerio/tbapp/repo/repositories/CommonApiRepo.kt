/*
 * Fetches the emoji list from the API on the I/O dispatcher, returning null when the API object,
 * response or nested data is missing, or when the call throws.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.EmojiApi
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class CommonApiRepo : BaseRepo() {
    private val emojiApi: EmojiApi? = retrofit.create(EmojiApi::class.java)

    suspend fun getEmojiList(): List<Emoji>? {
        return try {
            val response = withContext(ioDispatcher) {
                emojiApi?.getEmojis()
            }
            response?.data?.emoji
        } catch (e: Exception) {
            null
        }
    }
}
