package app.image

import com.google.gson.JsonObject
import okhttp3.RequestBody

/**
 * Request bodies for the lesson reminder calls: the reminder payload for a lesson of a series and
 * its JSON body (see ErrorTextPresenter.RequestBodyMaker).
 */
object RequestBodyMaker {

    @JvmStatic
    fun createRemindMeBody(lessonId: String, seriesId: String): JsonObject =
        ErrorTextPresenter.buildLessonDeepLinkPayload(lessonId, seriesId)

    @JvmStatic
    fun createReminderRequest(lessonId: String, seriesId: String): JsonObject = createRemindMeBody(lessonId, seriesId)

    @JvmStatic
    fun buildReminderParams(lessonId: String, seriesId: String): JsonObject = createRemindMeBody(lessonId, seriesId)

    @JvmStatic
    fun toRequestBody(json: JsonObject): RequestBody = ErrorTextPresenter.toRequestBody(json)

    @JvmStatic
    fun convertToRequestBody(json: JsonObject): RequestBody = toRequestBody(json)

    @JvmStatic
    fun createRequestBody(json: JsonObject): RequestBody = toRequestBody(json)
}
