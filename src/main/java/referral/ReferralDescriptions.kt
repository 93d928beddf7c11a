package referral

import com.dornerio.tbapp.analytics.RemoteConfigManager

/*
 * The post-payment referral screen's names for its remote-config texts: the referral line shown
 * after a pass purchase and after a select course purchase.
 */

/** The referral line after a pass purchase (remote config "post_payment_pass_referral"). */
fun RemoteConfigManager.getReferralDescription(): String = getPostPaymentPassReferral()

/** The referral line after a select course purchase (remote config "post_payment_select_referral"). */
fun RemoteConfigManager.getSelectReferralDescription(): String = getPostPaymentSelectReferral()
