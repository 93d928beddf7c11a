package app.coaching.ui

import androidx.compose.material.s2_2
import app.theme.AppTypography
import g0.i_2
import kotlin.jvm.internal.Lambda
import s.e0_2
import s.m0_2
import mitaro.CoachingInfo
import mitaro.PurchaseState
import a2.h
import g0.G
import g0.h
import g0.i

/**
 * Text of the join button; shows the price when the subscription has one to show.
 */
internal class JoinButtonContent(
    private val purchaseState: PurchaseState,
    private val info: CoachingInfo?
) : Lambda<Unit>(3), (m0_2, i_2, Int) -> Unit {

    override fun invoke(rowScope: m0_2, composer: i_2, changed: Int) {
        // When the change mask says nothing relevant changed and the composer allows skipping,
        // recomposition is skipped.
        if ((changed and 81) == 16 && composer.i()) {
            composer.G()
        } else {
            val style = AppTypography.buttonStyle()
            // This cast throws unless the purchase state is Purchased, so the button must only be
            // composed after loading.
            val details = (purchaseState as PurchaseState.Purchased).purchaseInfo
            // The price is shown only when details, pricing and showPrice are all present and
            // showPrice is true.
            val showPrice = details?.pricing?.showPrice == true
            // A null info renders as the text "null" inside the label.
            val text = if (showPrice) {
                "Join ${info?.name} ZalteTia @ \u20b9${purchaseState.purchaseInfo!!.pricing!!.price}"
            } else {
                "Join ${info?.name} ZalteTia"
            }
            // The same 8 padding is applied above and below the label text.
            val padding = 8f
            s2_2.c(
                text, e0_2.m(s0.f_2.z, 0.0f, a2.g_2.h(padding), 0.0f, a2.g_2.h(padding), 5, null), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, null, style, composer, 48, 0, 32764
            )
        }
    }
}
