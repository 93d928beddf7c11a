/*
 * Fills a pass purchase card on a course screen from ValneTroMetadata and wires up its clicks.
 * bind sets the offer timer, the title and the prices, using single-pass full prices when
 * passCount is 1 and per-month starting prices otherwise. A buy click first logs a Branch
 * add-to-cart event and an interested-in-course event built from the CourseResponse. It then
 * either starts payment for the one pass or asks the host activity to show the test passes pop-up.
 * The apply-coupon link opens PassBottomSheetFragment.
 */
package app.valnetro

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import analytics.attributes.LiveLearnCourse
import analytics.attributes.ResponseData
import app.course.helpers.CourseMappers
import app.pass.sheet.PassBottomSheetFragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.AddToCartEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.InterestedInLearnCourseEvent
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.image.setThrottledClickListener as setSingleClickListener
import com.dornerio.tbapp.libs.AppUtils

class ValneTroCardBinder {

    fun bind(context: Context, itemView: View, valneTroMetadata: ValneTroMetadata, courseId: String, courseResponse: CourseResponse) {

        //adding paint to the apply coupon tv
        itemView.findViewById<TextView>(R.id.apply_coupon_tv).paintFlags = itemView.findViewById<TextView>(R.id.apply_coupon_tv).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The timer layout is shown and bound only when offer metadata exists and reports an
        // available offer. A null offersMetadata falls into the else branch and hides it, so the
        // !! below is reached only with a non-null value.
        if (valneTroMetadata.valneTroOffersMetadata?.isOfferAvailable() == true) {
            itemView.findViewById<View>(R.id.include_offer_timer_layout).visibility = View.VISIBLE
            ValneTroOfferBinder().bindOffer(itemView.findViewById(R.id.include_offer_timer_layout), valneTroMetadata.valneTroOffersMetadata!!)
        } else {
            itemView.findViewById<View>(R.id.include_offer_timer_layout).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.unlock_courses_tests_tv).text = RemoteConfigManager.getInstance().getUnlockCoursesText()

        // With exactly one pass the card shows that pass's title and full prices. Any other count,
        // including zero, shows a "starts from" title with minimum monthly prices.
        if (valneTroMetadata.passCount == 1) {
            itemView.findViewById<TextView>(R.id.pass_title_tv).text = valneTroMetadata.passTitle
            // The rupee string resource holds an {amount} placeholder that is replaced as plain
            // text, so a price of 499 yields the resource text with 499 in its place.
            itemView.findViewById<TextView>(R.id.pass_new_price_tv).text = context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace("{amount}", "${valneTroMetadata.newFullPriceOfSinglePass}")
            itemView.findViewById<TextView>(R.id.pass_old_price_tv).text = context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace("{amount}", "${valneTroMetadata.oldFullPriceOfSinglePass}")
            // Setting the strike-through flag with OR is idempotent, so binding the same view
            // again leaves it unchanged.
            itemView.findViewById<TextView>(R.id.pass_old_price_tv).paintFlags = itemView.findViewById<TextView>(R.id.pass_old_price_tv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The struck-out old price appears only when it is strictly higher than the new one;
            // equal prices, for example 499 and 499, hide it.
            if (valneTroMetadata.newFullPriceOfSinglePass < valneTroMetadata.oldFullPriceOfSinglePass) {
                itemView.findViewById<TextView>(R.id.pass_old_price_tv).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.pass_old_price_tv).visibility = View.GONE
            }
        } else {
            itemView.findViewById<TextView>(R.id.pass_title_tv).text = context.getString(com.dornerio.tbapp.resource_module.R.string.course_price_starts_from)
            // The per-month suffix is appended after the placeholder is filled, so only the new
            // price carries it and the struck-out old price does not.
            itemView.findViewById<TextView>(R.id.pass_new_price_tv).text = context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace("{amount}", "${valneTroMetadata.newMinPricePerMonth}") + context.getString(com.dornerio.tbapp.resource_module.R.string.per_month)
            itemView.findViewById<TextView>(R.id.pass_old_price_tv).text = context.getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace("{amount}", "${valneTroMetadata.oldMinPricePerMonth}")
            itemView.findViewById<TextView>(R.id.pass_old_price_tv).paintFlags = itemView.findViewById<TextView>(R.id.pass_old_price_tv).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (valneTroMetadata.newMinPricePerMonth < valneTroMetadata.oldMinPricePerMonth) {
                itemView.findViewById<TextView>(R.id.pass_old_price_tv).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.pass_old_price_tv).visibility = View.GONE
            }
        }

        //open pass bottom sheet dialog on clicking the apply coupon tv
        itemView.findViewById<TextView>(R.id.apply_coupon_tv).setSingleClickListener {
            // The sheet opens with a bundle that carries the offer flag, plus openDialogKey set to
            // true. The cast below requires the view to sit in a CourseActivity; any other host
            // throws ClassCastException.
            val passBottomSheetBundle = TBPassBottomSheetBundle("testPassStartsFrom", "Buy Test Pass", valneTroMetadata.valneTroOffersMetadata?.isOfferAvailable() == true, "testPass", "", "", "", "")
            val bundle = Bundle().apply {
                putParcelable(PassBottomSheetFragment.bundleKey, passBottomSheetBundle)
                putBoolean(PassBottomSheetFragment.openDialogKey, true)
            }
            val passBottomSheetFragment = PassBottomSheetFragment.newInstance(bundle)
            passBottomSheetFragment.show((itemView.context as CourseActivity).supportFragmentManager, "TBPassBottomSheet");
        }

        //handling buy pass clicks

        itemView.findViewById<MaterialButton>(R.id.buy_pass_btn).setOnClickListener {
            onBuyPassClick(context, courseResponse, valneTroMetadata, itemView, courseId, it)
        }
        itemView.findViewById<TextView>(R.id.apply_coupon_tv).setSingleClickListener{
            val passBottomSheetBundle = TBPassBottomSheetBundle("testPassStartsFrom", "Buy Test Pass", valneTroMetadata.valneTroOffersMetadata?.isOfferAvailable() == true, "testPass", "", "")
            val bundle = Bundle().apply {
                putParcelable(PassBottomSheetFragment.bundleKey, passBottomSheetBundle)
                putBoolean(PassBottomSheetFragment.openDialogKey, true)
            }
            val passBottomSheetFragment = PassBottomSheetFragment.newInstance(bundle)
            passBottomSheetFragment.show((itemView.context as CourseActivity).supportFragmentManager, "TBPassBottomSheet");
        }
    }

    /**
     * Both analytics events are sent before any payment step, so they are logged even when the
     * multi-pass branch does nothing because the context isn't a BasePaymentActivity. The
     * single-pass branch casts without a check, so it needs that host type.
     */
    private fun onBuyPassClick(context: Context, courseResponse: CourseResponse, valneTroMetadata: ValneTroMetadata, itemView: View, courseId: String, view: View) {
        //branch
        trackBranchPurchase(context, courseResponse)

        trackPassPurchaseEvent(context, courseResponse)
        if (valneTroMetadata.passCount == 1) {
            // The payment object is mapped from the metadata, then tagged with the button's
            // current label and the fixed module "BookingLayout" before startPayment is called.
            val payment = CourseMappers.toValneTro(valneTroMetadata)
            payment.clickText = itemView.findViewById<MaterialButton>(R.id.buy_pass_btn).text.toString()
            payment.module = "BookingLayout"
            (context as BasePaymentActivity).startPayment(payment)
        } else {
            showTestPassesPopUp2(context, "BookingLayout", itemView.findViewById<MaterialButton>(R.id.buy_pass_btn).text.toString(),valneTroMetadata.valneTroOffersMetadata?.isOfferAvailable() == true, courseId = courseId, response = courseResponse)
        }
    }

    /**
     * Builds an AddToCartEvent for Branch from the product. Source holds the id and tags holds the
     * whole response. Region and url hold the super group id and title, category holds the target
     * title, title holds "INR" and rating holds the cost. Missing super groups or targets leave
     * those fields empty.
     */
    private fun trackBranchPurchase(context: Context, response: CourseResponse) {
        val data = response.data.product
        val responseData = ResponseData()
        responseData.source = data.id
        val tags = ArrayList<Any>()
        tags.add(response)
        responseData.tags = tags
        if (data.superGroups != null) {
            responseData.region = data.superGroupIDString
            responseData.url = data.superGroupTitleString
        } else {
            responseData.region = ""
            responseData.url = ""
        }
        if (data.targets != null) {
            responseData.category = data.targetTitleString
        } else {
            responseData.category = ""
        }
        responseData.validateLabel(data.titles)
        responseData.validateSummary("product")
        responseData.title = "INR"
        responseData.rating = data.cost.toDouble()
        val addToCartEvent = AddToCartEvent(responseData)
        addToCartEvent.servicesName = Analytics.ServicesName.BRANCH
        Analytics.trackEvent(addToCartEvent, context)
    }

    /**
     * Records a screen change named after the course title, then an InterestedInLearnCourseEvent.
     * Its LiveLearnCourse slots are filled with product data: title, id, cost and old cost, plus
     * target, target group and super group ids and titles, with empty strings when these are
     * absent.
     */
    private fun trackPassPurchaseEvent(context: Context, response: CourseResponse) {
        val data = response.data.product
        Analytics.trackScreenChange(EventParam("Specific Course - {courseName}".replace("{courseName}", data.titles)), context)
        val liveLearnCourse = LiveLearnCourse()
        liveLearnCourse.instructorName = data.titles
        liveLearnCourse.courseName = data.id
        liveLearnCourse.batchId = data.cost
        liveLearnCourse.batchName = "LearnCourse"
        liveLearnCourse.maxSeats = data.oldCost
        // live is true only for a product whose cost is 0.
        liveLearnCourse.live = data.cost == 0
        liveLearnCourse.liveLearnCourseStartDate = AppUtils.parseServerTime(data.classProperties.classType.classFrom)
        liveLearnCourse.liveLearnCourseEndDate = AppUtils.parseServerTime(data.classProperties.classType.classTill)
        // The current screen name from Analytics is used here, with any {courseName} placeholder
        // in it replaced by the title.
        liveLearnCourse.scheduleText = Analytics.getCurrentScreenName().replace("{courseName}", data.titles)
        var duration = 0
        // course duration is converted from nanoseconds to days
        if (response.data.product.classProperties.classType.courseDuration != null) {
            // Integer division truncates at each step. For example, 2,592,000,000,000,000 ns gives
            // 2,592,000 s and then 30 days, while anything under one day, such as
            // 43,200,000,000,000 ns, gives 0.
            duration = (response.data.product.classProperties.classType.courseDuration!! / 1000000000 / 86400).toInt()
        }
        // A null or sub-day duration leaves 0, so the day count then comes from
        // DateFormatting.getDaysDiffCeil on the parsed end and start dates.
        liveLearnCourse.durationMinutes = if (duration <= 0) DateFormatting.getDaysDiffCeil(liveLearnCourse.liveLearnCourseEndDate, liveLearnCourse.liveLearnCourseStartDate) else duration
        liveLearnCourse.joinUrl = "Buy Testbook Pass"
        liveLearnCourse.recordingUrl = "MainCTA"
        liveLearnCourse.enrolled = true
        if (data.targets != null) {
            liveLearnCourse.thumbnailUrl = data.targetIDString
            liveLearnCourse.description = data.targetTitleString
        } else {
            liveLearnCourse.thumbnailUrl = ""
            liveLearnCourse.description = ""
        }
        if (data.targetGroups != null) {
            liveLearnCourse.shareUrl = data.targetGroupIDString
            liveLearnCourse.bannerUrl = data.targetGroupTitleString
        } else {
            liveLearnCourse.shareUrl = ""
            liveLearnCourse.bannerUrl = ""
        }
        if (data.superGroups != null) {
            liveLearnCourse.ctaUrl = data.superGroupIDString
            liveLearnCourse.ctaLabel = data.superGroupTitleString
        } else {
            liveLearnCourse.ctaUrl = ""
            liveLearnCourse.ctaLabel = ""
        }
        Analytics.trackEvent(
            InterestedInLearnCourseEvent(liveLearnCourse),
            context
        )
    }

    /**
     * The pop-up is shown only when the context is a BasePaymentActivity, with the fixed product
     * id "testbookPass" and type "course"; for any other context the call does nothing.
     */
    private fun showTestPassesPopUp2(context: Context, source: String, buttonText: String, isOfferAvailable: Boolean, courseId: String, response: CourseResponse){
        if(context is BasePaymentActivity){
            context.showTestPassesPopUp(ShowTestPassesStartEvent(source, buttonText, isOfferAvailable, productId = "testbookPass", productType = "course", courseId = courseId))
        }
    }
}
