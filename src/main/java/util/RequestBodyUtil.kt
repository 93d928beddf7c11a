package util

import app.image.RequestBodyMaker
import com.google.gson.JsonObject
import okhttp3.RequestBody

/** The lesson reminder payload and its JSON request body (see app.image.RequestBodyMaker). */
object RequestBodyUtil {

    @JvmStatic
    fun buildRemindMeJson(lessonId: String, seriesId: String): JsonObject = RequestBodyMaker.createRemindMeBody(lessonId, seriesId)

    @JvmStatic
    fun toRequestBody(json: JsonObject): RequestBody = RequestBodyMaker.toRequestBody(json)
}
