/*
 * Holds a retry counter that starts at zero and a message that starts empty.
 */
package analytics.attributes

class RetryState {
    var retryCount = 0
    var message = ""
}
