/*
 * Mutable device and session state: the five flags start false, the strings start empty and
 * retryCount starts at -1.
 */
package analytics.attributes

class DeviceSessionInfo {
    var loggedIn: Boolean = false
    var trial: Boolean = false
    var premium: Boolean = false
    var verified: Boolean = false
    var sessionToken: String = ""
    /**
     * Starts at -1, not 0, so any test for an unset value must compare against -1.
     */
    var retryCount: Int = -1
    var deviceModel: String = ""
    var deviceId: String = ""
    var appVersion: String = ""
    var osVersion: String = ""
    var buildNumber: String = ""
    var referrer: String = ""
    var campaign: String = ""
    var locale: String = ""
    var region: String = ""
    var carrier: String = ""
    var timezone: String = ""
    var notified: Boolean = false
}
