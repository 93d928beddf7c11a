/*
 * Builds what the pass screens show from server pass data: a heading or referral start on the
 * global pass with the lowest monthly price, an expiry notice chosen by days left, and offer
 * metadata chosen by deal priority. selectCheapestGlobalPass is the common step; it fills each
 * global pass's duration and monthly prices in place before comparing. One countdown timer, held
 * in the companion, writes an offer's remaining time into a TextView each second; startCountdown
 * replaces it and onSelvoLiaShown stops it.
 */
package app.pass.notice

import android.content.res.Resources
import android.os.CountDownTimer
import android.widget.TextView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata
import com.dornerio.tbapp.resource_module.R
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class PassNoticeHelper {

    companion object PassNoticeFactory {

        /**
         * Shared by every caller in the process, so at most one countdown runs through it, and it
         * holds the TextView it writes to until it is replaced or cleared.
         */
        private var timer: CountDownTimer? = null

        fun startCountdown(textView: TextView, endTime: Date, curTime: Date) {
            // Taken from the two given times, so a caller can count from a server clock; a zero or
            // negative span makes the CountDownTimer call onFinish at once, which shows
            // offer_ended.
            val timeLeft = endTime.time - curTime.time
            // Any timer held in the companion is dropped before the new one is made, so the null
            // check below always passes. A previous timer on the same view is cancelled first; one
            // on another view, which may still be shown, keeps running.
            (getTimer() as? OfferCountdownTimer)?.takeIf { it.textView === textView }?.cancel()
            setTimer(null)

            if (getTimer() == null) {
                setTimer(OfferCountdownTimer(timeLeft, textView))
                if (getTimer() != null) getTimer()!!.start()
            }
        }

        /**
         * Null when the list has no global pass; otherwise the cheapest one is wrapped with false
         * as its second argument, and the referrer is attached only when present.
         */
        private fun createReferralPassStart(passes: EventGsonTBPasses): Any? {
            val referrer = passes.data?.referrer
            return selectCheapestGlobalPass(passes.data.tbPasses)?.let { pass ->
                TestPassStartsFrom(pass, false).apply {
                    referrer?.let { referralStripItem = it }
                }
            }
        }

        /**
         * Missing or non-existent pass data always gives the referral start; otherwise getDaysLeft
         * decides: 14 gives the referral start, 15 gives null, and a null count gives null.
         */
        fun resolveReferralStart(eventGsonTBPasses: EventGsonTBPasses, data: UserPassDetailsData?): Any? {
            return if (data == null || !data.exists()) {
                createReferralPassStart(eventGsonTBPasses)
            } else  {
                data.getDaysLeft()?.let {
                    if (it.toInt() <= 14)
                        createReferralPassStart(eventGsonTBPasses)
                    else
                        null
                }
            }
        }

        fun buildPassHeading(
            eventGsonTBPasses: EventGsonTBPasses,
            curPass: StudentPass
        ): Any? {
            val activePass = selectCheapestGlobalPass(eventGsonTBPasses.data.tbPasses)

            // The selected pass is changed in place when hasActiveGlobalPass is non-null; when it
            // is null, PassesTestPassStart gets null as its first argument but a PassHeading is
            // still returned, so only a missing global pass gives null.
            return activePass?.let {
                curPass.hasActiveGlobalPass?.let { havePass -> activePass.havePass = havePass }
                PassesTestPassStart(
                    activePass.let { pass ->
                        curPass.hasActiveGlobalPass?.let { havePass ->
                            TestPassStartsFrom(pass, havePass)
                        }
                    },
                    null)
            }?.let { PassHeading(it) }
        }

        fun buildExpiryNotice(curPass: UserPassDetailsData, disableHighPriorityReferral: Boolean = false): TestPassNoticeItem? {
            val expiryDateString = curPass.data.passExpiry

            return if (expiryDateString == null || !DateFormatting.isValidServerDate(expiryDateString))
                null
            else {
                val curTime = curPass.curTime
                val curDate: Date = if (curTime != null) DateFormatting.parseServerTime(curTime) ?: Date() else Date()
                val expiryDate = DateFormatting.parseServerTime(expiryDateString)

                // A date that passes the validity check but fails to parse skips let and gives
                // null; the return inside let leaves the method itself.
                expiryDate?.let {
                    val dateComp = DateFormatting.compareDates(expiryDate, curDate)
                    // The current time is the server curTime when present and parseable, else the
                    // device clock. With the plus one, daysBetween 6 gives 7 and the short notice;
                    // 10 gives 11 and x_days_left; 20 gives 21 and null, unless
                    // disableHighPriorityReferral turns every count above 7 into the x_days_left
                    // notice.
                    val daysLeft = AppUtils.daysBetween(expiryDate, curDate)+1
                    return when {
                        // A compareDates result of -1 gives the renew notice with zero days; any
                        // other negative result gives null.
                        dateComp == -1 -> TestPassNoticeItem(
                            true, 0, true, "", "", true, 0,
                            R.string.renew_pass,
                            R.string.expiry_text
                        )
                        dateComp >= 0 -> when {
                            daysLeft <= 7 -> TestPassNoticeItem(
                                false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days,
                                when {
                                    // Because of the plus one, the today string is chosen only
                                    // when daysBetween gives -1, and a daysLeft below zero gets
                                    // resource id 0.
                                    daysLeft == 0 -> R.string.your_pass_will_expires_today
                                    daysLeft == 1 -> R.string.your_pass_will_expire_in_x_day
                                    daysLeft > 1 -> R.string.your_pass_will_expire_in_x_days
                                    else -> 0
                                }
                            )
                            (daysLeft <= 14 || disableHighPriorityReferral) -> TestPassNoticeItem(
                                false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days,
                                R.string.x_days_left
                            )
                            else -> null
                        }
                        else -> null
                    }
                }
            }

        }

        /*
        Builds the corresponding offer card based on the priorities: Special > Lucky > Lightning
         */
        fun buildOffersMetadata(resources: Resources?, tbPass: TBPass): TestPassOffersMetadata {

            val offersMetadata = TestPassOffersMetadata()

            // Set on every path, even when no deal is live.
            offersMetadata.setOfferIcon(tbPass.offers.bestOfferImage.bgImage)

            when {
                // A deal counts only when its end time is a valid server date and isOfferActive
                // holds at that moment; the first deal that passes fills the metadata and returns,
                // so later deals are not looked at.
                DateFormatting.isValidServerDate(tbPass.offers.normalDeal.endTime) -> {
                    if (tbPass.offers.normalDeal.isOfferActive(Date())) {

                        offersMetadata.setOfferName("Special Offer")
                        offersMetadata.setOfferType(offersMetadata.OFFER_TYPE_NORMALDEAL)
                        offersMetadata.setOfferEndTime(DateFormatting.parseServerTime(tbPass.offers.normalDeal.endTime))

                        // A discountType of exactly "cash" shows an amount, e.g. "Rs. 200 Off";
                        // any other type shows a percent, e.g. "20% Off".
                        val offerDescription = if (tbPass.offers.normalDeal.discountType.equals("cash"))
                            "Rs. ${tbPass.offers.normalDeal.discountValue} Off" else
                            "${tbPass.offers.normalDeal.discountValue}% Off"

                        // With null resources, as selectCheapestGlobalPass passes, the claimed
                        // text stays unset, while the show flag below is still set, to false only
                        // when numUsed is 0.
                        if (resources != null)
                            offersMetadata.setClaimedText(resources.getString(R.string.x_claimed)
                                .replace("{passesClaimed}", tbPass.offers.normalDeal.numUsed.toString()))

                        if (tbPass.offers.normalDeal.numUsed == 0)
                            offersMetadata.setShouldShowClaimedText(false)
                        else
                            offersMetadata.setShouldShowClaimedText(true)

                        offersMetadata.setOfferDescription(offerDescription)
                        offersMetadata.setOfferAvailable(true)

                        return offersMetadata
                    }
                }
            }

            when {
                tbPass.offers?.luckyDeal != null -> {
                    when {
                        DateFormatting.isValidServerDate(tbPass.offers.luckyDeal.endTime) -> {
                            if (tbPass.offers.luckyDeal.isOfferActive(Date())) {

                                offersMetadata.setOfferName("Lucky Deal")
                                offersMetadata.setOfferType(offersMetadata.OFFER_TYPE_LUCKYDEAL)
                                offersMetadata.setOfferEndTime(DateFormatting.parseServerTime(tbPass.offers.luckyDeal.endTime))

                                offersMetadata.setPrizeIcon(tbPass.offers.luckyDeal.imageInfo?.prizeImage)
                                offersMetadata.setPrizeName(tbPass.offers.luckyDeal.prize)

                                offersMetadata.setRules(tbPass.offers.luckyDeal.contestRules)

                                offersMetadata.setOfferAvailable(true)

                                return offersMetadata
                            }
                        }
                    }
                }
            }

            when {
                DateFormatting.isValidServerDate(tbPass.offers.lightningDeal.endTime) -> {
                    if (tbPass.offers.lightningDeal.isOfferActive(Date())) {

                        offersMetadata.setOfferName("Lightning Deal")
                        offersMetadata.setOfferType(offersMetadata.OFFER_TYPE_LIGHTNINGDEAL)
                        offersMetadata.setOfferEndTime(DateFormatting.parseServerTime(tbPass.offers.lightningDeal.endTime))

                        val offerDescription = if (tbPass.offers.lightningDeal.discountType.equals("cash"))
                            "Rs. ${tbPass.offers.lightningDeal.discountValue} Off" else
                            "${tbPass.offers.lightningDeal.discountValue}% Off"

                        // E.g. quantity 100 and numUsed 37 give "63" for the
                        // {passesRemainingCount} slot.
                        val remainingPasses = (tbPass.offers.lightningDeal.quantity -
                            tbPass.offers.lightningDeal.numUsed)
                            .toString()

                        if (resources != null)
                            offersMetadata.setClaimedText(resources.getString(R.string.x_passes_remaining)
                                .replace("{passesRemainingCount}", remainingPasses))

                        // Set to true even when resources were null and no text was set.
                        offersMetadata.setShouldShowClaimedText(true)

                        offersMetadata.setOfferDescription(offerDescription)

                        offersMetadata.setOfferAvailable(true)

                        return offersMetadata
                    }
                }
            }

            // With no live deal, a plain markdown is shown as a percent when it rounds above 5:
            // oldCost 999 and cost 799 give 200*100/999 = 20.02, shown as "20 % Off"; 5 or less
            // leaves the description unset. The zero check keeps the division off oldCost 0.
            if (tbPass.oldCost != 0 && tbPass.oldCost > tbPass.cost) {
                val offer = ((tbPass.oldCost.toDouble() - tbPass.cost) * 100 / tbPass.oldCost).roundToInt()
                if (offer > 5) {
                    offersMetadata.setOfferDescription("$offer % Off")
                    offersMetadata.setOfferAvailable(false)
                }
            }

            return offersMetadata
        }

        /**
         * Only passes whose type is exactly "globalPass" count. Ties keep the earlier pass, as the
         * comparison is strict; a null, empty or global-free list gives null.
         */
        fun selectCheapestGlobalPass(tbPasses: ArrayList<TBPass>?): TBPass? {
            var cheapestPerMonth: TBPass? = null
            var cheapestSpecialPerMonth: TBPass? = null
            var globalPassCount = 0

            tbPasses?.let {
                for (pass in it) {
                    if (pass.type == "globalPass") {
                        computeDurationAndPrices(pass)

                        if (cheapestPerMonth == null ||
                            cheapestPerMonth!!.newPricePerMonth > pass.newPricePerMonth)
                            cheapestPerMonth = pass

                        if (hasActiveOffer(pass)) {
                            if (cheapestSpecialPerMonth == null ||
                                pass.newPricePerMonth < cheapestSpecialPerMonth!!.newPricePerMonth) {
                                cheapestSpecialPerMonth = pass
                            }
                        }

                        globalPassCount++
                    }
                }
            }

            // The offers come from the cheapest pass with a live lightning or normal deal, which
            // may differ from the cheapest pass they are attached to.
            if (cheapestPerMonth != null && cheapestSpecialPerMonth != null)
                cheapestPerMonth?.testPassOffersMetadata = buildOffersMetadata(
                    null, cheapestSpecialPerMonth!!
                )

            // Set only when exactly one global pass was seen; nothing here sets it back to false.
            if (globalPassCount == 1 && cheapestPerMonth != null)
                cheapestPerMonth!!.isTheOnlyTestPass = true

            return cheapestPerMonth
        }

        /**
         * Only lightning and normal deals are tested, at the device time; a pass whose only deal
         * is a lucky deal gives false.
         */
        fun hasActiveOffer(tbPass: TBPass): Boolean {

            if (tbPass.offers.lightningDeal.isOfferActive(Date())) return true

            if (tbPass.offers.normalDeal.isOfferActive(Date())) return true

            return false
        }

        /**
         * Same scaling as computeDurationAndPrices but without its fallback, so a millisToDays
         * result of 0 makes the division throw.
         */
        fun monthlyCost(tbPass: TBPass): Int {
            val durationInDays = AppUtils.millisToDays(tbPass.validity)
            return scaleToMonth(tbPass.cost, durationInDays)
        }

        /**
         * Integer math on a 30-day month that truncates: cost 1499 over 365 days gives 44970/365 =
         * 123.
         */
        fun scaleToMonth(net: Int, absoluteDuration: Int) = net * 30 / absoluteDuration

        fun computeDurationAndPrices(tbPass: TBPass) {
            tbPass.durationInDays = AppUtils.millisToDays(tbPass.validity)
            // A zero day count makes the integer division throw ArithmeticException; the catch
            // then stores the whole cost and old cost, so such a pass is compared by its full
            // price.
            try {
                tbPass.newPricePerMonth = scaleToMonth(tbPass.cost, tbPass.durationInDays)
                tbPass.oldPricePerMonth = scaleToMonth(tbPass.oldCost, tbPass.durationInDays)
            } catch (e: Exception) {
                tbPass.newPricePerMonth = tbPass.cost
                tbPass.oldPricePerMonth = tbPass.oldCost
            }
        }

        fun getTimer(): CountDownTimer? {
            return timer
        }


        fun setTimer(timer: CountDownTimer?) {
            this.timer = timer
        }

        class OfferCountdownTimer(millisInFuture: Long, internal var textView: TextView)
            : CountDownTimer(millisInFuture, 1000) {

            internal var totalMillis: Long = millisInFuture

            override fun onTick(millisUntilFinished: Long) {

                // The format is chosen once, by the starting length: below 259200000 ms (72 hours)
                // it is hours, minutes and seconds, e.g. 3723000 ms left shows " 01:02:03 Left";
                // from there up it stays in whole days for the whole run, e.g. " 3 Days Left",
                // even once fewer than three days remain.
                if (totalMillis < 259200000) {
                    textView.text = " " + String.format("%02d:%02d:%02d Left", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                } else {
                    textView.text = "" + String.format("%2d Days Left", TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                }
            }

            override fun onFinish() {
                textView.text = textView.context.getString(R.string.offer_ended)
            }
        }

        fun reset() {
        }

        /**
         * Same day rules as buildExpiryNotice, but the current time is always the device clock,
         * and the validity check reads curPass.expiry while the compared date is
         * curPass.expiryDate, so a null expiryDate gives null.
         */
        fun buildExpiryNoticeFromMeta(
            curPass: Student.TBPassMeta,
            disableHighPriorityReferral: Boolean = false
        ): TestPassNoticeItem? {

            return if (!DateFormatting.isValidServerDate(curPass.expiry))
                null
            else {

                val curDate = Date()
                val expiryDate = curPass.expiryDate

                expiryDate?.let {
                    val dateComp = DateFormatting.compareDates(expiryDate, curDate)
                    val daysLeft = AppUtils.daysBetween(expiryDate, curDate)+1
                     return when {
                        dateComp == -1 -> TestPassNoticeItem(
                            true, 0, true, "", "", true, 0,
                            R.string.renew_pass,
                            R.string.expiry_text
                        )
                        dateComp >= 0 -> when {
                            daysLeft <= 7 -> TestPassNoticeItem(
                                false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days,
                                when {
                                    daysLeft == 0 -> R.string.your_pass_will_expires_today
                                    daysLeft == 1 -> R.string.your_pass_will_expire_in_x_day
                                    daysLeft > 1 -> R.string.your_pass_will_expire_in_x_days
                                    else -> 0
                                }
                            )
                            (daysLeft <= 14 || disableHighPriorityReferral) -> TestPassNoticeItem(
                                false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days,
                                R.string.x_days_left
                            )
                            else -> null
                        }
                        else -> null
                    }
                }
            }
        }

        /**
         * Uses the device clock, not the server time buildExpiryNotice prefers; daysBetween 13
         * gives 14 and true, and a count of exactly 14 is also given an x_days_left notice by
         * buildExpiryNotice.
         */
        fun hasLongValidity(curPass: UserPassDetailsData): Boolean {

            val expiryDateString = curPass.data.passExpiry

            return if (expiryDateString == null || !DateFormatting.isValidServerDate(expiryDateString))
                false
            else {
                val expiryDate = DateFormatting.parseServerTime(expiryDateString)
                val daysLeft = AppUtils.daysBetween(expiryDate, Date()) + 1
                return (daysLeft >= 14)
            }
        }

        /** Whether the pass has an expiry notice to show (as buildExpiryNotice gives one). */
        fun shouldShowNotice(curPass: UserPassDetailsData): Boolean = buildExpiryNotice(curPass) != null

        /**
         * The purchased course's page is now shown in place of the pass offer: the offer's shared
         * countdown stops and is dropped.
         */
        fun onSelvoLiaShown() {
            getTimer()?.cancel()
            setTimer(null)
        }
    }


}
