package app.pass.sheet

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import app.data.SpacerItem

class PassDiffCallback :  DiffUtil.ItemCallback<Any>() {


    /**
     * Every singleton row type (coupon, CTA, header, plans, spacer) matches any other row of the
     * same type, so only one of each should appear in the list. Passes match by _id, and rows of
     * different types never match.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        var ret = false

        if (old is TBPassBottomSheetCoupon && new is TBPassBottomSheetCoupon) {
            ret = true
        }

        if (old is TBPass && new is TBPass) {
            ret = old._id == new._id
        }

        if(old is TBPassBottomSheetCTA && new is TBPassBottomSheetCTA){
            ret = true
        }

        if(old is TBPassBottomSheetHeader && new is TBPassBottomSheetHeader){
            ret = true
        }
        if(old is PlanDetails && new is PlanDetails){
            ret = true
        }

        if(old is SpacerItem && new is SpacerItem){
            ret = true
        }


        return ret
    }

    /**
     * Starts as true, so a pair of types not checked here counts as unchanged and is not rebound.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {

        var ret = true

        // Fields are compared in turn, and the first difference returns false. For example, a
        // change only in cost rebinds that pass card.
        if (old is TBPass && new is TBPass) {
            ret = (old._id == new._id
                    && (old.isSelected == new.isSelected))

            if (!ret) {
                // content has changed even if items are there.
                return false
            }

            ret = old.testPassOffersMetadata.getOfferDescription() ==
                    new.testPassOffersMetadata.getOfferDescription()
            if (!ret) {
                // content has changed even if items are there.
                return false
            }
            ret = old.newPricePerMonth == new.newPricePerMonth

            if (!ret) {
                // content has changed even if items are there.
                return false
            }
            ret = old.isRecommended == new.isRecommended

            if (!ret) {
                // content has changed even if items are there.
                return false
            }

            ret = old.cost == new.cost
            if (!ret) {
                // content has changed even if items are there.
                return false
            }


            ret = old.isCouponApplied == new.isCouponApplied
            if (!ret) {
                // content has changed even if items are there.
                return false
            }

            ret = old.couponAppliedText == new.couponAppliedText

            if (!ret) {
                // content has changed even if items are there.
                return false
            }

            // This is the last check, so its result decides the outcome for two passes that are
            // equal on all earlier fields.
            ret = old.testPassOffersMetadata.getClaimedText() ==
                    new.testPassOffersMetadata.getClaimedText()
        }


        if (old is TBPassBottomSheetCoupon && new is TBPassBottomSheetCoupon) {
            ret = old.isApplied == new.isApplied

            if (!ret) {
                // content has changed even if items are there.
                return false
            }
        }

        if (old is PlanDetails && new is PlanDetails) {
            // For plan rows only the getPlans() results are compared; other changes in a
            // PlanDetails are not redrawn.
            ret = old.getPlans() == new.getPlans()

            if (!ret) {
                // content has changed even if items are there.
                return false
            }
        }

        if (old is SpacerItem && new is SpacerItem){
            ret = true
        }

        return ret
    }
}
