/*
 * Fills an offer row by writing the offer description into percent_of_tv. It then starts a
 * countdown in offer_time_tv that runs from the current time to the offer's end time. A new
 * OfferCountdown is created on each call.
 */
package app.valnetro

import android.view.View
import android.widget.TextView
import app.pass.notice.OfferCountdown
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.ValneTroOffersMetadata
import java.util.Date

class ValneTroOfferBinder {

    fun bindOffer(
        itemView: View,
        valneTroOffersMetadata: ValneTroOffersMetadata
    ) {
        itemView.findViewById<TextView>(R.id.percent_of_tv).text =
            valneTroOffersMetadata.offerDescription

        val offerCountdown = OfferCountdown()
        offerCountdown.startCountdown(
            itemView.findViewById<TextView>(R.id.offer_time_tv),
            valneTroOffersMetadata.offerEndTime,
            Date()
        )
    }
}
