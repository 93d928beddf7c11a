/*
 * Shows the mobile-verification dialog either when called directly or when an
 * EventTriggerMobileVerification arrives on the event bus while the fragment is started. The
 * dialog's screen name joins this fragment's screen name and the event's screen name with an
 * underscore.
 */
package app.mobileverification

import app.goalstate.AppPreferences
import app.toast.EventConsumer
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventTriggerMobileVerification
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import de.greenrobot.event.EventBus

open class MobileVerificationFragment : BaseFragment() {

    fun showMobileVerification(screenName: String) {
        context?.let {
            // Only asks for verification while no mobile number is stored
            if (AppPreferences.getMobile().isBlank())
                MobileVerificationUtil.buildAndShowDialog(it, lifecycle, screenName)
        }
    }

    fun onEventMainThread(eventTriggerMobileVerification: EventTriggerMobileVerification) {
        showMobileVerification(EventConsumer.screenNameFor(this) + "_" + eventTriggerMobileVerification.screenName)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limit event delivery to the started
        // state.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
