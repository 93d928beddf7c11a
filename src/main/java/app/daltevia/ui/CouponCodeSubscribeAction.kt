/*
 * Opens AlnoLiaActivity for the page's goal with the applied coupon code, tagged with screen
 * "super_course". Nothing happens when goal meta or its goalId is null at tap time.
 */
package app.daltevia.ui

import android.content.Context
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import coursepage.DalteViaPageUiModel

class CouponCodeSubscribeAction(
    private val uiModel: DalteViaPageUiModel,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(it: String) {
        uiModel.goalMeta?.let { meta ->
            meta.goalId?.let { id ->
                AlnoLiaActivity.start(
                    context,
                    id,
                    couponCode = it,
                    screen = "super_course",
                )
            }
        }
    }
}
