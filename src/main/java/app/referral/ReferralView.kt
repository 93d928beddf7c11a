/*
 * MVP view contract for the referral screen, typed with ConversionClickListener, for showing item
 * lists and single conversion updates or reminders.
 */
package app.referral

import com.dornerio.tbapp.base_question.QuestionMvpView
import com.dornerio.tbapp.models.referral.Conversion

interface ReferralView: QuestionMvpView<ConversionClickListener> {
    fun isActive(): Boolean
    fun showItems(items: ArrayList<Any>)
    fun showInviteItems(items: ArrayList<Any>)
    fun showConversionUpdate(conversion: Conversion)
    fun showConversionReminder(conversion: Conversion)
}
