package analytics.attributes

/**
 * Mutable session record. Start and end times are plain strings with no parsing, so their format
 * is whatever callers pass in.
 */
class UserSession {

    private var userId: String = ""

    private var userName: String = ""

    private var sessionId: String = ""

    private var deviceId: String = ""

    private var source: String = ""

    private var platform: String = ""

    private var startTime: String = ""

    private var endTime: String = ""

    /**
     * status has a getter but no setter, so getStatus always returns "".
     */
    private var status: String = ""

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
