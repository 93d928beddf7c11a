/*
 * Groups stateless helpers in one companion object: goal-subscription checks read from
 * AppPreferences, pass price and offer selection, offer text metadata, live countdown text, a JSON
 * byte round trip for dashboard items, HTML image-source rewriting, and small formatting
 * utilities. pickBestGlobalPass drives the pricing path: it calls computePrices on each global
 * pass, filters with hasActiveDeal and compares with computeMonthlyPrice, then attaches
 * buildTestPassOffers output to the winner. The only shared state is one timer slot and the view
 * it last served. The two countdown starters fill that slot and stop the previous countdown only
 * when the same TextView is reused. serializeToBytes and parseTypedItem form a pair, tied together
 * by each item's "type" field.
 */
package app.download4

import android.content.res.Resources
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView
import com.google.gson.Gson
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.ValneTroOffersMetadata
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tbpass.TestPassOffersMetadata
import com.dornerio.tbapp.resource_module.R
import com.google.android.exoplayer2.util.Util
import app.goalstate.AppPreferences
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt

class PassOfferTimers{

    /**
     * Every caller shares the members below through this single object, so the timer slot and its
     * view are global to the process.
     */
    companion object PassOfferHelper{
        /**
         * Holds only the most recently started countdown; starting a new one replaces the
         * reference.
         */
        private var timer: CountDownTimer? = null
        /**
         * The TextView the stored timer last wrote to; the countdown starters compare against it
         * by identity.
         */
        private var timerView: TextView? = null

        /**
         * Looks only at the first subscription whose id matches, so a later duplicate entry for
         * the same goal is never consulted. With no matching subscription, or no subscriptions at
         * all, the goal counts as not expired.
         */
        fun isGoalExpired(goalId: String): Boolean {
            val goalSubscriptions = AppPreferences.getGoalSubs()
            val currentGoalDetails = goalSubscriptions?.firstOrNull { it.goalId == goalId }

            return if (currentGoalDetails != null) {
                val goalExpiryDate = AppUtils.parseServerTime(currentGoalDetails.expiry)
                val curDate = Date()
                val isExpired = goalExpiryDate.before(curDate)
                isExpired
            } else {
                false
            }
        }
        /**
         * Unlike isGoalExpired, any matching entry with a future expiry counts, so one live
         * duplicate makes the goal active. The expiry is parsed for every entry tried, including
         * non-matching ones, until a match is found.
         */
        fun hasActiveGoal(goalId: String): Boolean {
            val goalSubscriptions = AppPreferences.getGoalSubs()
            val currentGoalDetails = goalSubscriptions?.firstOrNull {
                val goalExpiryDate = AppUtils.parseServerTime(it.expiry)
                val curDate = Date()
                ( it.goalId == goalId && goalExpiryDate.after(curDate) )
            }

            return currentGoalDetails != null
        }
        /**
         * Returns null when there are no subscriptions or none has this id.
         */
        fun getGoalExpiryModel(goalId : String): GoalSubExpiryDataModel?{
            val goalSubscriptions = AppPreferences.getGoalSubs()
            if(!goalSubscriptions.isNullOrEmpty()){
                val currentGoalDetails = goalSubscriptions.find { it.goalId == goalId }
                if(currentGoalDetails != null){

                    val goalExpiryDate = AppUtils.parseServerTime(currentGoalDetails.expiry)
                    val curDate = Date()
                    // Each unit is truncated from the one above it. For example, 30 h 40 min left
                    // gives diffInHours 30 and diffInDays 1.
                    val diffInMs: Long = goalExpiryDate.time - curDate.time
                    val diffInSec: Long = diffInMs / 1000
                    val diffInMin: Long = diffInSec / 60
                    val diffInHours: Long = diffInMin / 60
                    val diffInDays: Long = diffInHours / 24

                    val goalExpiryDataModel = GoalSubExpiryDataModel(currentGoalDetails, 0,
                            diffInMs, diffInSec, diffInMin, diffInHours, diffInDays)

                    // Branch order matters. A negative difference is tested first, because
                    // truncation toward zero can make the coarser units 0 for a slightly past
                    // expiry. Tracing examples: 5 hours left gives 1, 30 hours gives 2, and 8 days
                    // gives -1.
                    goalExpiryDataModel.expiryStatus = when {
                        diffInMs < 0 -> 0 // expired
                        diffInHours < 24 -> 1 // less than a day left
                        diffInDays < 7 -> 2 // less than a week left
                        else -> -1
                    }

                    return goalExpiryDataModel
                }

            }
            return null
        }
        /**
         * Uses the value of the first entry in the goal's title list. A missing goal or an empty
         * list gives an empty string.
         */
        fun getGoalTitle(goalId: String): String {
            val goalSubscriptions = AppPreferences.getGoalSubs()
            val goalTitle = goalSubscriptions?.firstOrNull {
               it.goalId == goalId
            }?.goalTitle

            return if( !goalTitle.isNullOrEmpty() ){
                goalTitle[0].value
            }
            else{
                ""
            }
        }
        fun getTimer(): CountDownTimer? {
            return timer
        }
        fun setTimer(timer: CountDownTimer?) {
            this.timer = timer
        }
        /**
         * Mutates the pass and uses integer division. For example, cost 600 over 90 days gives
         * 30*600/90 = 200 per month. If the arithmetic throws (such as a zero day count), both
         * monthly prices fall back to the raw costs.
         */
        fun computePrices(tbPass: TBPass) {
            tbPass.durationInDays = DateFormatting.validityInDays(tbPass.validity)
            try{
                tbPass.newPricePerMonth = 30 * tbPass.cost.toInt() / tbPass.durationInDays
                tbPass.oldPricePerMonth = 30 * tbPass.oldCost / tbPass.durationInDays
            }catch (e:Exception){
                tbPass.newPricePerMonth = tbPass.cost.toInt()
                tbPass.oldPricePerMonth = tbPass.oldCost
            }
        }
        /**
         * Lightning deal is checked before the normal deal, each against a fresh current time.
         * Either one being active is enough.
         */
        fun hasActiveDeal(tbPass: TBPass): Boolean {
            val ldActive = tbPass.offers.lightningDeal.isOfferActive(Date())
            if(ldActive) return true

            val normalDealActive = tbPass.offers.normalDeal.isOfferActive(Date())
            if(normalDealActive)return true

            return false
        }
        fun computeMonthlyPrice(tbPass: TBPass): Int {
            val monthlyPrice = 30*tbPass.cost / DateFormatting.validityInDays(tbPass.validity)
            return monthlyPrice
        }
        /**
         * Considers only passes whose type is exactly "globalPass", and calls computePrices on
         * each of them as a side effect. A null or empty list, or one with no global pass, returns
         * null.
         */
        fun pickBestGlobalPass(passList:ArrayList<TBPass>?):TBPass?{
            if(passList==null || passList.size<=0) return null

            var cheapestPassAvailableForPurchase:TBPass? = null
            var cheapestPassAvailableForOffer:TBPass? = null

            var globalpasscounter = 0
            loop@ for(tbPass in passList){
                if (tbPass.type != "globalPass")
                    continue@loop

                globalpasscounter+=1

                //step 1 : compute monthly price
                computePrices(tbPass)

                //offer 0 : select cheapest pass for purchase - type=globalPass
                if(cheapestPassAvailableForPurchase == null || cheapestPassAvailableForPurchase.newPricePerMonth > tbPass.newPricePerMonth)
                    cheapestPassAvailableForPurchase=tbPass

                //if !hasActiveDeal, goto next
                val hasActiveOffer = hasActiveDeal(tbPass)
                if(!hasActiveOffer)continue@loop

                //offer 1 - select cheapest pass for special offer - type=globalPass
                if(cheapestPassAvailableForOffer==null || computeMonthlyPrice(tbPass) < computeMonthlyPrice(cheapestPassAvailableForOffer))
                    cheapestPassAvailableForOffer=tbPass
            }

            //attach the offer of the cheapest pass on offer to the cheapest pass
            if(cheapestPassAvailableForPurchase!=null && cheapestPassAvailableForOffer!=null){
                // The winning deal's offer text is copied onto the cheapest purchasable pass. It
                // is built without resources, so its claimedText stays unset.
                cheapestPassAvailableForPurchase.testPassOffersMetadata = buildTestPassOffers(null, cheapestPassAvailableForOffer)
            }
            // Counts every global pass seen, not only the ones with deals.
            if(globalpasscounter==1 && cheapestPassAvailableForPurchase!=null){
                cheapestPassAvailableForPurchase.isTheOnlyTestPass = true
            }

            return cheapestPassAvailableForPurchase
        }

        /**
         * Returns a TestPassStartsFrom for the best global pass, or null when pickBestGlobalPass
         * finds none.
         */
        fun toTestPassStartsFrom(eventGsonTBPasses: EventGsonTBPasses):Any?{
            val bestPass = pickBestGlobalPass(eventGsonTBPasses.data.tbPasses)

            if(bestPass!=null) {
                val p = TestPassStartsFrom(bestPass, false)
                return p
            }
            return null
        }
        fun buildPassNotice(curPass:UserPassDetailsData, showRegularNotices:Boolean = false): TestPassNoticeItem? {
            // An invalid server expiry date means no notice at all. The code then requires
            // expiryDate to be non-null, and the !! throws if it is not.
            if(!AppUtils.isValidServerDate(curPass.data.passExpiry))
                return null

            val curTime = Date()
            val dateTestpassExpiry = curPass.expiryDate!!

            // The 1+ makes the expiry day itself count as a day left.
            val daysLeft = 1+DateFormatting.daysBetween(dateTestpassExpiry, curTime)
            val isPassExpired = AppUtils.compareDates(dateTestpassExpiry, curTime)

            // A compareDates result of -1 is treated as an expired pass and gives the renew
            // notice. Results of 0 or more fall through to the day-count rules.
            if(isPassExpired==-1){
                return TestPassNoticeItem(true, daysLeft, true, "", "", true, 0,
                        R.string.renew_pass, R.string.expiry_text)
            }
            if(isPassExpired>=0){
                // Checked in order: 7 or fewer days left gives an expiry warning. Otherwise
                // showRegularNotices gives x_days_left for any count. Otherwise 14 or fewer still
                // gives x_days_left. For example, 20 days without regular notices returns null.
                when {
                    daysLeft<=7 -> {
                        return TestPassNoticeItem(false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days,
                                when {
                                    // A daysLeft below 0 matches none of the listed cases and
                                    // passes 0 as the text resource.
                                    daysLeft==0 -> R.string.your_pass_will_expires_today
                                    daysLeft==1 -> R.string.your_pass_will_expire_in_x_day
                                    daysLeft > 1 -> R.string.your_pass_will_expire_in_x_days
                                    else -> 0
                                })
                    }

                    showRegularNotices -> {
                        return TestPassNoticeItem(false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days, R.string.x_days_left)
                    }

                    daysLeft<=14 -> {
                        return TestPassNoticeItem(false, daysLeft, true, "", "", false, 0,
                                R.string.pass_add_more_days, R.string.x_days_left)
                    }
                }
            }
            return null
        }
        /**
         * A normal deal takes priority, a lightning deal is used only when no normal deal is
         * active, and a plain old-versus-new price discount is the last resort. The offer icon is
         * set in every case. Without resources, claimedText stays unset.
         */
        fun buildTestPassOffers(resources: Resources?, tbPass: TBPass):TestPassOffersMetadata{
            val testPassOffersMetadata = TestPassOffersMetadata()

            //===== join offers =========
            testPassOffersMetadata.offerIcon = tbPass.offers.bestOfferImage.bgImage

            //offer 1
            val isNormalDealDateValid = AppUtils.isValidServerDate(tbPass.offers.normalDeal.endTime)
            if (isNormalDealDateValid && tbPass.offers.normalDeal.isOfferActive(Date())) {
                testPassOffersMetadata.offerName = "Special Offer"
                testPassOffersMetadata.offerType = testPassOffersMetadata.OFFER_TYPE_NORMALDEAL
                testPassOffersMetadata.offerEndTime = AppUtils.parseServerTime(tbPass.offers.normalDeal.endTime)
                val discountLabel = when {
                    // Only the exact discountType "cash" shows a rupee amount; any other value is
                    // shown as a percentage.
                    tbPass.offers.normalDeal.discountType.equals("cash") -> "Rs. ${tbPass.offers.normalDeal.discountValue} Off"
                    else -> "${tbPass.offers.normalDeal.discountValue}% Off"
                }

                if(resources!=null) {
                    testPassOffersMetadata.claimedText =
                            resources.getString(R.string.x_claimed)
                                    .replace("{passesClaimed}", "${tbPass.offers.normalDeal.numUsed}")
                }
                testPassOffersMetadata.shouldShowClaimedText =
                        when {
                            // A claim count of 0 hides the claimed text.
                            tbPass.offers.normalDeal.numUsed == 0 -> false
                            else -> true
                        }

                testPassOffersMetadata.offerDescription = discountLabel
                testPassOffersMetadata.offerAvailable=true
            } else {
                //offer 2
                val isDateValid = AppUtils.isValidServerDate(tbPass.offers.lightningDeal.endTime)
                if (isDateValid && tbPass.offers.lightningDeal.isOfferActive(Date())) {

                    // Remaining lightning-deal stock is the total quantity minus the number
                    // already used.
                    val numRemaining = tbPass.offers.lightningDeal.quantity - tbPass.offers.lightningDeal.numUsed
                    testPassOffersMetadata.offerName = "Lightning Deal"
                    testPassOffersMetadata.offerType = testPassOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL
                    testPassOffersMetadata.offerEndTime = AppUtils.parseServerTime(tbPass.offers.lightningDeal.endTime)
                    val discountLabel = when {
                        tbPass.offers.lightningDeal.discountType.equals("cash") -> "Rs. ${tbPass.offers.lightningDeal.discountValue} Off"
                        else -> "${tbPass.offers.lightningDeal.discountValue}% Off"
                    }
                    if(resources!=null) {
                        testPassOffersMetadata.claimedText =
                                resources.getString(R.string.x_passes_remaining)
                                        .replace("{passesRemainingCount}", "${numRemaining}")
                    }
                    testPassOffersMetadata.shouldShowClaimedText = true

                    testPassOffersMetadata.offerDescription = discountLabel
                    testPassOffersMetadata.offerAvailable=true
                } else {
                    //no active deal: show the plain discount on the old cost
                    val oldCost = tbPass.oldCost
                    val newcost = tbPass.cost
                    // The percentage is rounded and must exceed 5 to be shown. For example, old
                    // 1000 and new 900 gives "10 % Off". Old 1000 and new 960 gives 4, which sets
                    // nothing. offerAvailable stays false here because there is no live deal.
                    if(oldCost!=0 && oldCost>newcost){
                        val discountpercent = ((oldCost.toDouble() - newcost)*100/oldCost).roundToInt()
                        if(discountpercent>5) {
                            testPassOffersMetadata.offerDescription = "$discountpercent % Off"
                            testPassOffersMetadata.offerAvailable=false
                        }
                    }
                }
            }

            return testPassOffersMetadata
        }
        /**
         * The two run blocks are independent. If both deals are active, the lightning block runs
         * second and overwrites the name, type, end time, claimed text and description. numUsed is
         * still left from the normal deal, and remaining is set only when a lightning deal is
         * active.
         */
        fun buildValneTroOffers(resources: Resources?, tbPass: TBPass):ValneTroOffersMetadata{
            val valneTroOffersMetadata = ValneTroOffersMetadata()

            //===== join offers =========
            valneTroOffersMetadata.offerIcon = tbPass.offers.bestOfferImage.bgImage

            //offer 1
            run {
                val isDateValid = AppUtils.isValidServerDate(tbPass.offers.normalDeal.endTime)
                if (isDateValid && tbPass.offers.normalDeal.isOfferActive(Date())) {
                    valneTroOffersMetadata.offerName = "Special Offer"
                    valneTroOffersMetadata.offerType = valneTroOffersMetadata.OFFER_TYPE_NORMALDEAL
                    valneTroOffersMetadata.offerEndTime = AppUtils.parseServerTime(tbPass.offers.normalDeal.endTime)
                    val discountLabel = when {
                        tbPass.offers.normalDeal.discountType.equals("cash") -> "Rs. ${tbPass.offers.normalDeal.discountValue} Off"
                        else -> "${tbPass.offers.normalDeal.discountValue}% Off"
                    }

                    valneTroOffersMetadata.numUsed = "${tbPass.offers.normalDeal.numUsed}"
                    if(resources!=null) {
                        valneTroOffersMetadata.claimedText =
                                resources.getString(R.string.x_claimed)
                                        .replace("{passesClaimed}", valneTroOffersMetadata.numUsed)
                    }
                    valneTroOffersMetadata.shouldShowClaimedText =
                            when {
                                tbPass.offers.normalDeal.numUsed == 0 -> false
                                else -> true
                            }

                    valneTroOffersMetadata.offerDescription = discountLabel
                    valneTroOffersMetadata.offerAvailable=true
                }
            }

            //offer 2
            run {
                val isDateValid = AppUtils.isValidServerDate(tbPass.offers.lightningDeal.endTime)
                if (isDateValid && tbPass.offers.lightningDeal.isOfferActive(Date())) {

                    val numRemaining = tbPass.offers.lightningDeal.quantity - tbPass.offers.lightningDeal.numUsed
                    valneTroOffersMetadata.offerName = "Lightning Deal"
                    valneTroOffersMetadata.offerType = valneTroOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL
                    valneTroOffersMetadata.offerEndTime = AppUtils.parseServerTime(tbPass.offers.lightningDeal.endTime)
                    valneTroOffersMetadata.remaining = "$numRemaining"
                    val discountLabel = when {
                        tbPass.offers.lightningDeal.discountType.equals("cash") -> "Rs. ${tbPass.offers.lightningDeal.discountValue} Off"
                        else -> "${tbPass.offers.lightningDeal.discountValue}% Off"
                    }
                    if(resources!=null) {
                        valneTroOffersMetadata.claimedText =
                                resources.getString(R.string.x_passes_remaining)
                                        .replace("{passesRemainingCount}", valneTroOffersMetadata.remaining)
                    }
                    valneTroOffersMetadata.shouldShowClaimedText = true

                    valneTroOffersMetadata.offerDescription = discountLabel
                    valneTroOffersMetadata.offerAvailable=true
                }
            }

            return valneTroOffersMetadata
        }
        fun buildShareUrl(courseId: String?, slug: String?): String {
            val uriBuilder = Uri.Builder()
            uriBuilder
                    .scheme("https")
                    .authority("www.learnhub.example")
                    .appendPath("courses")
                    .appendPath(courseId)
                    .appendPath(slug)
                    .appendQueryParameter("utm_source", "share_app")
                    .appendQueryParameter("utm_medium", "coursepage")

            return uriBuilder.build().toString()
        }
        /**
         * Wraps the running time in the caller's texts, refreshing once a second, and shows
         * offer_ended when the time runs out.
         */
        fun startCountdownWithText(textView: TextView, duration: Long, textBeforeTimer: String, textAfterTimer: String){
            // The shared timer slot is cleared before a new countdown is stored, so getTimer
            // always returns the most recent countdown; an earlier one on the same view is
            // cancelled, one on another screen's view keeps running.
            if (timerView === textView) getTimer()?.cancel()
            timerView = textView
            setTimer(null)

            if(getTimer()==null) {
                setTimer(object : CountDownTimer(duration, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        val awesomeString = when {
                            // The format is chosen from the total duration, not the time
                            // remaining, so it stays fixed for the whole countdown. 259200000 ms
                            // is 72 hours.
                            duration < 259200000 -> {
                                var text = " %02d:%02d:%02d "
                                // Only the placeholders are formatted; the caller texts are
                                // joined around the result afterwards, so a % in those texts
                                // is kept as written.
                                text = String.format(text,
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                )
                                " $textBeforeTimer$text$textAfterTimer"
                            }
                            else -> {
                                ("" + String.format("%2d Days Left",
                                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)))
                            }
                        }
                        // Tracing an example: 90,061,000 ms remaining gives hours 25, minutes 1
                        // and seconds 1, shown as " 25:01:01 ". Hours are not wrapped at 24.
                        textView.text = awesomeString
                    }

                    override fun onFinish() {
                        textView.text = textView.context.getString(R.string.offer_ended)
                    }
                })

                getTimer()?.start()
            }
        }
        /**
         * The duration is the gap between the two supplied times, not between endTime and the
         * device clock.
         */
        fun startCountdown(textView: TextView, endTime: Date, curTime: Date){
            val duration = endTime.time - curTime.time
            if (timerView === textView) getTimer()?.cancel()
            timerView = textView
            setTimer(null)

            if(getTimer()==null) {
                setTimer(object : CountDownTimer(duration, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        val awesomeString = when {
                            duration < 259200000 -> {
                                // For example, 3,723,000 ms remaining gives "01:02:03 Left".
                                val text = String.format("%02d:%02d:%02d Left",
                                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                                " $text"
                            }
                            else -> {
                                ("" + String.format("%2d Days Left",
                                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)))
                            }
                        }
                        textView.text = awesomeString
                    }

                    override fun onFinish() {
                        textView.text = textView.context.getString(R.string.offer_ended)
                    }
                })

                getTimer()?.start()
            }
        }
        /**
         * Picks the largest unit that gives a non-zero whole count, in the order years (only when
         * includeYear is set), months, then days. Years and months get an "s" only for counts
         * above 1, while days always read "Days".
         */
        fun formatDuration(millisDuration:Long, includeYear:Boolean):String{
            val diffInSec: Long = millisDuration / 1000000
            val diffInYear = diffInSec/(1000L*60*60*24*30*12)
            return when {
                includeYear && diffInYear.toInt()>0 -> "${diffInYear.toInt()} Year"+if(diffInYear.toInt()<=1) "" else "s"
                else -> {
                    val durationAsMonth = diffInSec/(1000L*60*60*24*30) //30 days

                    when {
                        durationAsMonth.toInt()>0 -> {
                            "${durationAsMonth.toInt()} Month"+if(durationAsMonth.toInt()<=1) "" else "s"
                        }
                        else -> {
                            val durationAsDays = diffInSec/(1000*60*60*24).toLong()
                            "$durationAsDays Days"
                        }
                    }
                }
            }
        }
        /**
         * Serializes the item to JSON and passes it through Util.getUtf8Bytes; parseTypedItem reads the
         * result back through Util.fromUtf8Bytes. Null input gives null.
         */
        fun serializeToBytes(inputObj:Any?): ByteArray? {
            if(inputObj==null) return null
            val jsonItem = serialize(inputObj)

            if (jsonItem != null) {
                return Util.getUtf8Bytes(jsonItem)
            }
            return null
        }
        private fun serialize(obj:Any):String?{
            // The three dashboard item types are written with their declared class. Any other
            // object is written using Gson's handling of its runtime type.
            return when (obj) {
                is VideoLessonItemViewType -> Gson().toJson(obj,
                        VideoLessonItemViewType::class.java)
                is LiveClassItemViewType -> Gson().toJson(obj,
                        LiveClassItemViewType::class.java)
                is DoubtClassItemViewType -> Gson().toJson(obj,
                        DoubtClassItemViewType::class.java)
                else -> Gson().toJson(obj)
            }

        }
        /**
         * Chooses the class from the JSON "type" field. The labels "Doubt Class", "Live Class" and
         * "Video" map to their item types.
         */
        fun parseTypedItem(data:ByteArray?):Any?{

            if(data == null) return null

            val jsonString = Util.fromUtf8Bytes(data)
            var type = ""
            try {
                val jsonObject = JSONObject(jsonString)
                type = jsonObject.getString("type")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return when (type) {
                "Doubt Class" -> Gson().fromJson(jsonString, DoubtClassItemViewType::class.java)
                "Live Class" -> Gson().fromJson(jsonString, LiveClassItemViewType::class.java)
                "Video" -> Gson().fromJson(jsonString, VideoLessonItemViewType::class.java)
                else -> Gson().fromJson(jsonString, Any::class.java)
            }
        }
        /**
         * Rewrites the src of each img tag to a cached local file when one exists, or adds https:
         * to protocol-relative URLs. An empty input is returned unchanged.
         */
        fun resolveImageSources(data:String):String{
            if(TextUtils.isEmpty(data)) return data
            var html=data
            //initialise all variables
            val match_src_regex = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"
            val allImageURLsMap = HashMap<String, Int>()

            //extract only urls from html
            val imageUrlPattern = Pattern.compile(match_src_regex)
            // The matcher keeps scanning the original text, while each replacement builds a new
            // html string, so earlier rewrites do not disturb the matching.
            val imageUrlMatcher = imageUrlPattern.matcher(html)

            //iterate in a loop
            while (imageUrlMatcher.find()) {

                val url = imageUrlMatcher.group(1) //may be null
                if (url == null) {
                    continue
                } else if (allImageURLsMap.containsKey(url)) {
                    continue
                } else {
                    //mark image
                    allImageURLsMap[url] = 1
                }

                //check if img present in cache dir
                val file = File(Questions.getImgDir(), "" + url.hashCode())
                if (file.exists()) {
                    // Apply Regex
                    val imgUrlUri = Uri.fromFile(file).toString()
                    // Regex.escape makes the URL match literally, and the replacement applies to
                    // every occurrence of the URL text anywhere in the HTML, not only inside img
                    // tags.
                    html = Regex(Regex.escape(url)).replace(html, imgUrlUri)
                } else {
                    //add scheme to imageurl
                    if (url.startsWith("//")) {
                        // Apply Regex
                        val imgUrlwithHttp = "https:$url"
                        html = Regex(Regex.escape(url)).replace(html, imgUrlwithHttp)
                    }
                }
            }
            return html
        }
        /** Question or option HTML with its image sources resolved (see resolveImageSources). */
        fun formatText(text: String): String = resolveImageSources(text)
        /**
         * Uses the system display density and truncates. For example, 10 dp at density 2.75 gives
         * 27 px.
         */
        fun dpToPx(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }
        /**
         * Formats a date as an ISO 8601 string with a colon in the zone offset
         */
        fun formatIsoDate(time: Date?): String {
            // Locale.US keeps the digits ASCII. The Z pattern writes the offset as four digits,
            // for example +0530.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            val text = simpleDateFormat.format(time)
            // Inserts a colon between the last two digit pairs, turning +0530 into +05:30.
            val text2 = Regex("(\\d\\d)(\\d\\d)$").replace(text, "$1:$2")
            return text2
        }

        /** The helper itself, as the callers that write PassOfferTimers.helper reach it. */
        val helper: PassOfferHelper
            get() = this

        /** hasActiveGoal under the name the super pitch card calls it by. */
        fun isGoalSubscribed(goalId: String): Boolean = hasActiveGoal(goalId)
        /** A free user of a goal is one with no active subscription to it (no goal: free). */
        fun isFreeUser(goalId: String?): Boolean = goalId == null || !hasActiveGoal(goalId)
    }
}
