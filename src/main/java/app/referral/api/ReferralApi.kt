package app.referral.api

import com.dornerio.tbapp.models.leaderboard.ReferralImages
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import ii0.f_2
import ii0.y_2
import sf0.n

interface ReferralApi {
    /**
     * The full address comes from the url argument, so one interface serves any host or path.
     */
    @f_2
    fun getReferralImages(@y_2 url: String): n<ReferralImages>

    @f_2
    fun getReferralTnc(@y_2 url: String): n<ReferralTnc>
}
