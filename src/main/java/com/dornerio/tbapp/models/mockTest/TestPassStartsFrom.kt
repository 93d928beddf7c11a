/*
 * Pairs a pass with a has-test-pass flag. The referral strip is set after construction, so
 * equality ignores it.
 */
package com.dornerio.tbapp.models.mockTest

import androidx.annotation.Keep

import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.ReferInformationItem

@Keep
data class TestPassStartsFrom(val tbPass: TBPass, val haveTestPass: Boolean) {
    var referralStripItem: ReferInformationItem? = null
}
