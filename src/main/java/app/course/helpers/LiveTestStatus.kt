/*
 * Chooses the action a live test card shows by comparing a server-supplied current time with the
 * test's start time. Before the start it is REGISTER, or REGISTERED when the test's id is in the
 * given list; at or after the start it is START. All three times are parsed with
 * AppUtils.parseServerTime and compared as epoch millis.
 */
package app.course.helpers

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/** Live test status (register / registered / start) relative to the given current time. */
class LiveTestStatus {

    /**
     * The companion is named LiveTestStatusResolver, and its resolver property returns the
     * companion itself.
     */
    companion object LiveTestStatusResolver {

        fun resolveStatus(liveTest: TestSeriesSectionTest, currTime: String, registeredTestsList: List<String>?): Int {
            val startTime = AppUtils.parseServerTime(liveTest.startTime)
            val serverTime = AppUtils.parseServerTime(currTime)
            val endTime = AppUtils.parseServerTime(liveTest.endTime)
            return when {
                serverTime.getTime() < startTime.getTime() -> {
                    // A null registration list counts as not registered, so it gives the same
                    // REGISTER as a list that lacks the id.
                    if (registeredTestsList != null) {
                        if (registeredTestsList.contains(liveTest.id)) LiveStatusConstants.REGISTERED else LiveStatusConstants.REGISTER
                    } else {
                        LiveStatusConstants.REGISTER
                    }
                }
                (serverTime.getTime() >= endTime.getTime() + 1) && (serverTime.getTime() < startTime.getTime()) -> {
                    LiveStatusConstants.START
                }
                else -> {
                    // Any time at or after the start lands here, including times after the end.
                    LiveStatusConstants.START
                }
            }
        }

        /** The resolver, as callers name this companion. */
        val resolver: LiveTestStatusResolver
            get() = this
    }
}
