/*
 * Handles a tap on the buy-pass button. It opens the pass bottom sheet with a fixed test-pass
 * bundle, then reports the tap with the button's current label and records the purchase source.
 * The pass is read through a shared reference at call time, so the pass stored there when invoked
 * sets the offer flag.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import kotlin.jvm.internal.Ref
import app.pass.sheet.PassBottomSheetFragment

internal class BuyPassClickAction(
    private val buyPass: Ref.ObjectRef<TBPass?>,
    private val fragment: TestSeriesSectionsFragment,
    private val responses: TestSeriesSectionsResponses?
) : Function0<Unit> {

    private fun onBuyPassClicked() {
        // The flag is true only if the pass has offer metadata that reports an offer. The element
        // must be set before invoke, or the !! throws.
        val isTestPassOfferAvailable = buyPass.element!!.testPassOffersMetadata != null && buyPass.element!!.testPassOffersMetadata.isOfferAvailable()
        val bundle = TBPassBottomSheetBundle(
            "testPassStartsFrom", "Buy Test Pass",
            isTestPassOfferAvailable, "testPass", "", ""
        )
        PassBottomSheetFragment.newInstance(Bundle().apply {
            putParcelable(PassBottomSheetFragment.BUNDLE_KEY, bundle)
            putBoolean(PassBottomSheetFragment.OPEN_DIALOG_KEY, true)
        }).show(fragment.childFragmentManager, "TBPassBottomSheet")

        // requireView throws if the fragment has no view, so this must run while the view exists.
        fragment.onBuyPassTapped(responses, fragment.requireView().findViewById<MaterialButton>(R.id.buy_pass_btn).text.toString())
        fragment.trackBranchPurchaseFrom(responses)
    }

    override fun invoke() {
        onBuyPassClicked()
    }
}
