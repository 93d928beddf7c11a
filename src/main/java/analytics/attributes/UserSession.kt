/*
 * Holds a session's user id and name, session id, device id, source, platform, start and end time,
 * and status as Strings that start empty. Every field has an explicit getter, and each field
 * except status also has an explicit setter. Times are stored as text, so no ordering between
 * start and end is checked.
 */
package analytics.attributes

class UserSession {

    @get:JvmName("getUserIdValue") @set:JvmName("setUserIdValue") var userId: String = ""

    @get:JvmName("getUserNameValue") @set:JvmName("setUserNameValue") var userName: String = ""

    @get:JvmName("getSessionIdValue") @set:JvmName("setSessionIdValue") var sessionId: String = ""

    @get:JvmName("getDeviceIdValue") @set:JvmName("setDeviceIdValue") var deviceId: String = ""

    @get:JvmName("getSourceValue") @set:JvmName("setSourceValue") var source: String = ""

    @get:JvmName("getPlatformValue") @set:JvmName("setPlatformValue") var platform: String = ""

    @get:JvmName("getStartTimeValue") @set:JvmName("setStartTimeValue") var startTime: String = ""

    @get:JvmName("getEndTimeValue") @set:JvmName("setEndTimeValue") var endTime: String = ""

    /**
     * Only the getter is renamed, to avoid clashing with getStatus below. The setter keeps its JVM
     * name setStatus, and Kotlin code writes status through the property.
     */
    @get:JvmName("getStatusValue") var status: String = ""

    fun getEndTime() = endTime

    fun getUserName() = userName

    fun getStartTime() = startTime

    fun getUserId() = userId

    fun getStatus() = status

    fun getSessionId() = sessionId

    fun getPlatform() = platform

    fun getSource() = source

    fun getDeviceId() = deviceId

    fun setEndTime(endTime: String) {
        this.endTime = endTime
    }

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun setStartTime(startTime: String) {
        this.startTime = startTime
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setPlatform(platform: String) {
        this.platform = platform
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }
}
