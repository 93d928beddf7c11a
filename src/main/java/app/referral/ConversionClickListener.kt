/*
 * Callback for a clicked Conversion that is also a QuestionRetryView.
 */
package app.referral

import com.dornerio.tbapp.base_question.QuestionRetryView
import com.dornerio.tbapp.models.referral.Conversion

interface ConversionClickListener: QuestionRetryView {
    fun onConversionClicked(conversion: Conversion)
}
