/*
 * Reports expiry only when the current date is strictly after the end date, so equal instants
 * still count as available.
 */
package app.pass.notice

import java.util.Date

class ExpiryChecker {
    companion object ExpiryCheckerHelper {
        fun isExpired(currDate: Date, availTillDate: Date): Boolean {
            return currDate.after(availTillDate)
        }
    }
}
