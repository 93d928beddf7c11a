/*
 * Shows a free pass badge card whose texts all come from RemoteConfigManager and posts a mobile
 * verification event when its button is tapped. All of this happens once in init, so the texts are
 * fixed when the holder is created and are not refreshed when it is recycled.
 */
package ui.badge

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.events.EventTriggerMobileVerification
import com.dornerio.tbapp.ui.R.id as Id
import de.greenrobot.event.EventBus

class BadgeViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {
    init {
        bindBadgeText(view)
        view.findViewById<TextView>(ViewIds.badge_button_tv).setOnClickListener { onBadgeButtonClick(this, it) }
    }

    private fun onBadgeButtonClick(badgeViewHolder: BadgeViewHolder, view: View) =
            badgeViewHolder.sendVerificationEvent()

    private fun bindBadgeText(view: View) {
        val badgeTitle = RemoteConfigManager.getInstance().getFreePassBadgeTitle()
        val title = RemoteConfigManager.getInstance().getFreePassCardTitle()
        val subtitle = RemoteConfigManager.getInstance().getFreePasCardSubtitle()
        val buttonText = RemoteConfigManager.getInstance().getFreePassCardButtonText()
        // badge_title_tv is looked up through the ui module's R ids; the other views use the app's
        // R ids.
        view.findViewById<TextView>(Id.badge_title_tv).text = badgeTitle
        view.findViewById<TextView>(ViewIds.title_tv).text = title
        view.findViewById<TextView>(ViewIds.subtitle_tv).text = subtitle
        view.findViewById<TextView>(ViewIds.badge_button_tv).text = buttonText
    }

    private fun sendVerificationEvent() {
        // The event carries this holder's simple class name as its source.
        EventBus.getDefault().post(EventTriggerMobileVerification(javaClass.simpleName))
    }
}
