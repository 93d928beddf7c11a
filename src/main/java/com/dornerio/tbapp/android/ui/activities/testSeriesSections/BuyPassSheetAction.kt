/*
 * Opens the pass bottom sheet for a test pass with the same bundle as the click action, but it
 * reports no tap and records no purchase source. The pass is read from the shared reference when
 * invoked.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.passes.TBPass
import kotlin.jvm.internal.Ref
import app.pass.sheet.PassBottomSheetFragment

internal class BuyPassSheetAction(
    private val buyPass: Ref.ObjectRef<TBPass?>,
    private val fragment: TestSeriesSectionsFragment,
) : Function0<Unit> {

    private fun showBuyPassSheet() {
        // The flag needs offer metadata that reports an offer. The element must be non-null, or
        // the !! throws.
        val isTestPassOfferAvailable = buyPass.element!!.testPassOffersMetadata != null && buyPass.element!!.testPassOffersMetadata.isOfferAvailable()
        val bundle = TBPassBottomSheetBundle(
            "testPassStartsFrom", "Buy Test Pass",
            isTestPassOfferAvailable, "testPass", "", ""
        )
        PassBottomSheetFragment.newInstance(Bundle().apply {
            putParcelable(PassBottomSheetFragment.BUNDLE_KEY, bundle)
            putBoolean(PassBottomSheetFragment.OPEN_DIALOG_KEY, true)
        }).show(fragment.childFragmentManager, "TBPassBottomSheet")

    }

    override fun invoke() {
        showBuyPassSheet()
    }
}
