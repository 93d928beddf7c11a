/*
 * Returns a new LiveEvent of RequestResult on every call, as a function object.
 */
package app.dashboard2

import app.course.helpers.LiveEvent
import com.dornerio.tbapp.network.RequestResult

object ProgressResultFactory : () -> LiveEvent<RequestResult<Any>> {
    override fun invoke(): LiveEvent<RequestResult<Any>> {
        return LiveEvent()
    }

}
