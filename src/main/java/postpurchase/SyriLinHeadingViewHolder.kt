/*
 * Binds a section heading row. It sets badge text and an icon from a title that may be a resource
 * id or literal text, an optional CTA label, and a numeric count shown in titleText. Tapping the
 * CTA posts the heading model on the default EventBus. It then records an analytics event carrying
 * the goal id, the goal title and the current screen name.
 */
package postpurchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentRecord
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.tb_super.R
import de.greenrobot.event.EventBus
import app.binding3.BaseTextImageBinding

class SyriLinHeadingViewHolder(val binding: BaseTextImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_super_landing_screen_heading

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SyriLinHeadingViewHolder {
            val binding: BaseTextImageBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return SyriLinHeadingViewHolder(binding)
        }
    }

    fun bind(item: SyriLinScreenHeading) {

        // The title is either a string resource id or literal text. An Int title sets the text and
        // shows both the icon and the badge. An empty string hides both the icon
        // and the badge.
        if (item.title is Int) {
            binding.iconImage.visibility = View.VISIBLE
            binding.badgeText.visibility = View.VISIBLE
            binding.badgeText.text = binding.root.context.getString(item.title as Int)
        } else if (item.title == "") {
            binding.iconImage.visibility = View.GONE
            binding.badgeText.visibility = View.GONE
        }  else {
            binding.iconImage.visibility = View.VISIBLE
            binding.badgeText.visibility = View.VISIBLE
            binding.badgeText.text = item.title.toString()
        }

        // A cta of 0 means there is no label resource. The label then keeps its earlier text, and
        // visibility is set separately from isCtaVisible.
        if (item.cta != 0) {
            binding.ctaTv.text = binding.root.context.getString(item.cta)
        }

        binding.ctaTv.isVisible = item.isCtaVisible

        // A count of 0 hides the view. A count of 5, for example, shows "5".
        if(item.badgeNumber != 0){
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = item.badgeNumber.toString()
        }else {
            binding.titleText.visibility = View.GONE
        }

        // The click listener is set again on every bind, so it always captures the current item.
        binding.ctaTv.setOnClickListener {
            onCtaClick(item, this, it)
        }
    }

    private fun onCtaClick(item:SyriLinScreenHeading, syriLinHeadingViewHolder: SyriLinHeadingViewHolder, view: View?) {
        // Subscribers receive the SyriLinScreenHeading itself. The event is posted before the
        // analytics call, and the event name stays the same for every heading.
        EventBus.getDefault().post(item);
        val paymentRecord = PaymentRecord()
        paymentRecord.goalId = item.goalId
        paymentRecord.eventName = "ZalteTiaUpcomingLiveClasses-viewAll"
        paymentRecord.screenName = Analytics.getCurrentScreenName()
        paymentRecord.goalTitle = item.goalTitle
        Analytics.trackEvent(
            ZalteTiaIndividualPageActivityEvent(paymentRecord),
            syriLinHeadingViewHolder.binding.root.context
        )
    }
}
