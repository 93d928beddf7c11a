package testjobs

import com.webengage.sdk.android.actions.render.PushNotificationData

/** A push as the SDK hands it to the renderer the app registers (the SDK builds it). */
fun webEngagePush(title: String, text: String, vararg customData: Pair<String, String>): PushNotificationData {
    val push = PushNotificationData::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for ((field, value) in listOf("title" to title, "contentText" to text)) {
        PushNotificationData::class.java.getDeclaredField(field).apply { isAccessible = true }.set(push, value)
    }
    customData.forEach { (key, value) -> push.customData.putString(key, value) }
    return push
}
