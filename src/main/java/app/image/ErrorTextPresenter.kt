package app.image

import android.view.View
import android.widget.TextView
import com.facebook.shimmer.Shimmer
import com.google.gson.JsonObject
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.resource_module.R
import okhttp3.MediaType
import okhttp3.RequestBody

class ErrorTextPresenter {
    companion object RequestBodyMaker {

        /**
         * Returns the first entry whose goalId equals the selected id. Entries with a null goalId
         * never match, and no match gives null.
         */
        fun findGoalSubData(
            selectedGoalId: String,
            goalSubs: ArrayList<GoalSubData>
        ): GoalSubData? {
            for (m in goalSubs) {
                if (m.goalId?.equals(selectedGoalId) == true) {
                    return m
                }
            }
            return null
        }

        fun toRequestBody(jsonObject: JsonObject): RequestBody {
            // The body is the whole object's JSON text, sent as UTF-8.
            return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()
            )
        }


        /** The reminder payload for a lesson of a masterclass series. */
        fun getRemindMeParams(lessonId: String, seriesId: String): JsonObject =
            buildLessonDeepLinkPayload(lessonId, seriesId)

        /** The JSON body of a request. */
        fun getRequestBody(jsonObject: JsonObject): RequestBody = toRequestBody(jsonObject)

        fun buildLessonDeepLinkPayload(childId: String, masterclasseriesId: String): JsonObject {
            val payload = JsonObject()
            // The link path always ends with the series id.
            val deepLinkUrl = "exampleapp://app.example/dorberel/$masterclasseriesId"

            payload.addProperty("childId", "$childId")
            payload.addProperty("childType", "Lesson")
            payload.addProperty("parentId", "$masterclasseriesId")
            payload.addProperty("parentType", "MasterclassSeries")
            payload.addProperty("deepLink", deepLinkUrl)
            return payload
        }

        fun buildDeepLinkPayload(childId: String, childType: String, parentId: String, parentType: String): JsonObject {
            val payload = JsonObject()
            // The link always takes the dorberel path with parentId, whatever parentType says.
            val deepLinkUrl = "exampleapp://app.example/dorberel/$parentId"
            payload.addProperty("childId", "$childId")
            payload.addProperty("childType", childType)
            payload.addProperty("parentId", "$parentId")
            payload.addProperty("parentType", parentType)
            payload.addProperty("deepLink", deepLinkUrl)
            return payload
        }

        fun createShimmer(): Shimmer {
            val builder = Shimmer.AlphaHighlightBuilder()
            builder.setBaseAlpha(0.7F)
                .setDropoff(0.2F)
                .setIntensity(0.34F)
                .setDuration(3000)
                .setTilt(20F)
            return builder.build()
        }

        /**
         * False uses GONE, so the view also gives up its layout space.
         */
        infix fun View.setVisible(boolean: Boolean) :Unit{
            visibility = if (boolean) View.VISIBLE else View.GONE
        }

        /** The same as view.setVisible(visible), for callers that pass the view. */
        @JvmName("setViewVisible")
        fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

        /**
         * Shows the load error in the text view, offering a retry, where show is true; false (a
         * list's end, which its paging source ends with a NullPointerException) hides the text.
         */
        fun setError(textView: TextView, show: Boolean) {
            val context = textView.context
            textView.text = context.getString(R.string.something_went_wrong) + ". " + context.getString(R.string.retry)
            textView.setVisible(show)
        }

        /** The list shimmer, as the goal pages name it (the same as [createShimmer]). */
        fun getShimmer(): Shimmer = createShimmer()
    }
}
