package app.coaching.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.s2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import kotlin.jvm.internal.Lambda
import mitaro.CoachingInfo
import mitaro.PurchaseState

/**
 * Text of the join button; shows the price when the subscription has one to show.
 */
internal class JoinButtonContent(
    private val purchaseState: PurchaseState,
    private val info: CoachingInfo?
) : Lambda<Unit>(3), (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // When the change mask says nothing relevant changed and the composer allows skipping,
        // recomposition is skipped.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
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
                text, Modifier.padding(top = padding.dp, bottom = padding.dp), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, null, style, composer, 48, 0, 32764
            )
        }
    }
}
