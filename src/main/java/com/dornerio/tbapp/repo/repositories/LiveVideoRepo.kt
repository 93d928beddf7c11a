/*
 * Fetches a live video's current position on the IO dispatcher and returns it as elapsed-time
 * text.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.format.DateUtils
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.LiveVideoService
import kotlinx.coroutines.withContext

class LiveVideoRepo: BaseRepo() {
    private val liveVideoService =  retrofit.create(LiveVideoService::class.java)

    suspend fun getLiveVideoCurrentTime(id: String) : String? {
        var time: String? = null
        val liveVideoRequest = withContext(ioDispatcher) {
                liveVideoService.getLiveVideoCurrentTime(id)
        }
        if(liveVideoRequest.success == true)
            // Treats the value as seconds, so 125 becomes "02:05"; a missing value or an
            // unsuccessful response leaves null.
            time = liveVideoRequest.data?.currentTime?.let { DateUtils.formatElapsedTime(it.toLong()).toString() }
        return time
    }
}
