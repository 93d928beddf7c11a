/*
 * Compares old and new entries of a mixed-type list of pass-page rows so RecyclerView's DiffUtil
 * can work out which rows moved, stayed or need rebinding. areItemsTheSame decides identity: most
 * listed types count as the same item whenever both sides share the type, TBPass matches by _id,
 * and coupon types match by equality. DiffUtil only asks areContentsTheSame for pairs already
 * judged the same item, and that method compares a chosen set of fields per type. Both methods
 * build their answer in a local flag that later checks overwrite, so when a pair passes several
 * checks the last one decides.
 */
package passes

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.ZalnoTo
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.pageScreen.SelectionInfo
import com.dornerio.tbapp.models.pageScreen.UniqueFeature
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.ValneTroNotice
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.passes.models.PassesTitle
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.viewType.PassForSelectionInfoCard
import com.dornerio.tbapp.models.viewType.PassPageTitle

/**
 * Typed on Any so one callback can serve a list mixing headings, passes, coupons and info cards.
 */
class PassItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        // Starts false, so a pair of differing types, or of a type no check below names, is never
        // the same item; for example, a TBPass against a PassFAQs stays false.
        var bool = (oldItem is PassHeading && newItem is PassHeading)
        // For these single-kind rows, any old and new instance of the same type is one item, so
        // DiffUtil moves or rebinds them in place instead of removing and reinserting them.
        if (oldItem is PassTitleHeading && newItem is PassTitleHeading) bool = true
        if (oldItem is PassPageTitle && newItem is PassPageTitle) bool = true
        if (oldItem is TestPassNotice && newItem is TestPassNotice) bool = true
        if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) bool = true
        if (oldItem is ValneTroNotice && newItem is ValneTroNotice) bool = true
        if (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) bool = true
        if (oldItem is PassFAQs && newItem is PassFAQs) bool = true
        if (oldItem is PassesTitle && newItem is PassesTitle) bool = true
        // Coupons have no id check here, so any field difference makes them separate items, which
        // DiffUtil treats as a remove plus an insert.
        if (oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon) bool = oldItem==newItem
        // Two passes with _id "a" are the same item even if their prices differ;
        // areContentsTheSame then decides whether the row is rebound.
        if (oldItem is TBPass && newItem is TBPass) bool = oldItem._id == newItem._id
        if (oldItem is PassTitleCenterHeading && newItem is PassTitleCenterHeading) bool = true
        if (oldItem is ZalnoTo && newItem is ZalnoTo) bool = true
        if (oldItem is UniqueFeature && newItem is UniqueFeature) bool = true
        if (oldItem is SelectionInfo && newItem is SelectionInfo) bool = true
        if (oldItem is SuperGroup && newItem is SuperGroup) bool = true
        if (oldItem is OnlineCoursesX && newItem is OnlineCoursesX) bool = true
        if (oldItem is MockTest && newItem is MockTest) bool = true
        if (oldItem is PassForSelectionInfoCard && newItem is PassForSelectionInfoCard) bool = true
        if (oldItem is PassMustHaveClass && newItem is PassMustHaveClass) bool = true
        if (oldItem is AdvancePreparationClass && newItem is AdvancePreparationClass) bool = true
        if (oldItem is DynamicCouponList && newItem is DynamicCouponList && oldItem==newItem) bool = true

        return bool

    }

    /**
     * Silences lint's DiffUtilEquals check, which flags the == comparisons on these types below.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Starts true, so any type with no check below (for example SuperGroup or MockTest) is
        // never reported as changed once matched as the same item.
        var bool = true
        if (oldItem is PassHeading && newItem is PassHeading) {

            // Checked only when both sides have testPassStartsFrom; the !! reads below rest on
            // that null check.
            if (oldItem.passesTestPassStart.testPassStartsFrom != null && newItem.passesTestPassStart.testPassStartsFrom != null) {
                bool = oldItem.passesTestPassStart.testPassStartsFrom!!.haveTestPass &&
                        newItem.passesTestPassStart.testPassStartsFrom!!.haveTestPass &&
                        oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass._id == newItem.passesTestPassStart.testPassStartsFrom!!.tbPass._id &&
                        oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass.newPricePerMonth == newItem.passesTestPassStart.testPassStartsFrom!!.tbPass.newPricePerMonth &&
                        oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass.isCouponApplied &&
                        newItem.passesTestPassStart.testPassStartsFrom!!.tbPass.isCouponApplied
            }
            // This result replaces the one above when both sides also carry testPass, so testPass
            // decides whenever it is present on both.
            if (oldItem.passesTestPassStart.testPass!=null && (newItem).passesTestPassStart.testPass!=null){
                bool = oldItem.passesTestPassStart.testPass!!.couponApplied &&
                        newItem.passesTestPassStart.testPass!!.couponApplied &&
                        oldItem.passesTestPassStart.testPass!!._id == newItem.passesTestPassStart.testPass!!._id &&
                        oldItem.passesTestPassStart.testPass!!.newPricePerMonth == newItem.passesTestPassStart.testPass!!.newPricePerMonth
            }
            // These four checks run last and force a change whenever either nested field is
            // present on one side only; for example, if the old heading has testPass and the new
            // one does not, the result is false whatever was computed above.
            if (oldItem.passesTestPassStart.testPassStartsFrom != null && (newItem).passesTestPassStart.testPassStartsFrom == null) bool = false
            if (oldItem.passesTestPassStart.testPassStartsFrom == null && (newItem).passesTestPassStart.testPassStartsFrom != null) bool = false

            if (oldItem.passesTestPassStart.testPass == null && (newItem).passesTestPassStart.testPass != null) bool = false
            if (oldItem.passesTestPassStart.testPass != null && (newItem).passesTestPassStart.testPass == null) bool = false
        }
        if (oldItem is TBPass && newItem is TBPass) {
            // A pass row is unchanged only if its selection, price, cost, recommended flag, coupon
            // state and both offer texts all match.
            bool = oldItem._id == newItem._id &&
                    oldItem.isSelected == newItem.isSelected &&
                    oldItem.testPassOffersMetadata.offerDescription == newItem.testPassOffersMetadata.offerDescription &&
                    oldItem.newPricePerMonth == newItem.newPricePerMonth &&
                    oldItem.isRecommended == newItem.isRecommended &&
                    oldItem.cost == newItem.cost &&
                    oldItem.isCouponApplied == newItem.isCouponApplied &&
                    oldItem.couponAppliedText == newItem.couponAppliedText &&
                    oldItem.testPassOffersMetadata.claimedText == newItem.testPassOffersMetadata.claimedText
        }
        if (oldItem is PassForSelectionInfoCard && newItem is PassForSelectionInfoCard) {
            // The same field list as the TBPass check, read through the wrapped tbPass; changing
            // one list without the other would make the two row kinds refresh differently.
            bool = oldItem.tbPass._id == newItem.tbPass._id &&
                    oldItem.tbPass.isSelected == newItem.tbPass.isSelected &&
                    oldItem.tbPass.testPassOffersMetadata.offerDescription == newItem.tbPass.testPassOffersMetadata.offerDescription &&
                    oldItem.tbPass.newPricePerMonth == newItem.tbPass.newPricePerMonth &&
                    oldItem.tbPass.isRecommended == newItem.tbPass.isRecommended &&
                    oldItem.tbPass.cost == newItem.tbPass.cost &&
                    oldItem.tbPass.isCouponApplied == newItem.tbPass.isCouponApplied &&
                    oldItem.tbPass.couponAppliedText == newItem.tbPass.couponAppliedText &&
                    oldItem.tbPass.testPassOffersMetadata.claimedText == newItem.tbPass.testPassOffersMetadata.claimedText
        }
        if (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) {
            // Matches on pass id and monthly price, and also needs isCouponApplied to be true on
            // both sides.
            bool = oldItem.tbPass._id == newItem.tbPass._id &&
                    oldItem.tbPass.newPricePerMonth == newItem.tbPass.newPricePerMonth &&
                    oldItem.tbPass.isCouponApplied == true && newItem.tbPass.isCouponApplied == true
        }
        if (oldItem is PassTitleHeading && newItem is PassTitleHeading) bool = oldItem.serverString == newItem.serverString && oldItem.localString === newItem.localString
        if (oldItem is PassTitleCenterHeading && newItem is PassTitleCenterHeading) bool = oldItem.center_heading == newItem.center_heading
        // Only the two applied flags are compared, so other coupon fields changing alone do not
        // rebind the row.
        if (oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon) bool = oldItem.isApplied == newItem.isApplied && oldItem.isCouponAppliedOnSelectedPass == newItem.isCouponAppliedOnSelectedPass
        if (oldItem is PassFAQs && newItem is PassFAQs) bool = true
        if (oldItem is PassPageTitle && newItem is PassPageTitle) bool = true
        // A notice row rebinds when either its subtitle or its cta differs.
        if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) bool = oldItem.subTitle == newItem.subTitle && oldItem.cta == newItem.cta
        if (oldItem is PassMustHaveClass && newItem is PassMustHaveClass) bool = true
        if (oldItem is AdvancePreparationClass && newItem is AdvancePreparationClass) bool = true
        // Coupon lists are always treated as changed so they get rebound
        if (oldItem is DynamicCouponList && newItem is DynamicCouponList) bool = false

        // true means DiffUtil keeps the bound row as is; false makes the adapter rebind it.
        return bool
    }
}
