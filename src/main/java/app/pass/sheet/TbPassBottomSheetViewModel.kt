/*
 * Builds and rewrites the rows of a pass-selection bottom sheet (pass rows, headings, info cards,
 * a coupon row and dynamic coupon lists) as passes load, coupons are applied or reset and a pass
 * is picked. loadPassList fetches the rows through RxJava, collects their TBPass rows into
 * testPasses and posts the list to displayItems. applyCouponCode copies every loaded pass with
 * coupon prices, and updateItemsWithCoupon writes the rewritten copy of displayItems to
 * filteredItems; resetCoupon and refreshCouponForPass rebuild rows into couponItems instead. The
 * copy helpers also change shared state (selectedPass, couponAppliedPassId, bestDiscountPercent,
 * couponApplied) as a side effect, so the order of calls matters. Passes must be loaded before a
 * coupon is applied, and displayItems must hold a list when the coupon paths cast it.
 */
package app.pass.sheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupons.BestCouponUseCase
import app.goalstate.AppPreferences
import app.testpass.PassItemViewHolder
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.viewType.PassForSelectionInfoCard
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import de.greenrobot.event.EventBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.Date
import com.dornerio.tbapp.libs.AppUtils
import kotlin.math.roundToInt

/**
 * couponService may be null; fetchPlanDetails then builds its holder with no best coupon.
 */
class TbPassBottomSheetViewModel(
    private val repository: TBPassBottomSheetRepository,
    private val couponService: BestCouponUseCase?
) : ViewModel() {

    /**
     * Last CouponDetailsEvent posted to EventBus, kept so screens can read it back through
     * getCouponDetailsEvent.
     */
    private var couponDetailsEvent: CouponDetailsEvent? = null

    fun setCouponDetailsEvent(event: CouponDetailsEvent?) {
        couponDetailsEvent = event
    }

    /**
     * Inserts one DynamicCouponList row directly after the last TBPass row, e.g. rows [heading,
     * pass, pass, coupon] find the last pass at index 2 and insert at 3. The cast keeps the same
     * list object, so displayItems holds the new row too, and that list is posted to couponItems.
     */
    fun addDynamicCoupons(couponData: DynamicCouponResponse) {
        val dynamicCouponList = DynamicCouponList(couponData.data.coupons)
        val displayList = displayItems.value as MutableList<Any>?
        if (displayList != null) {
            var insertIndex = -1
            // Scans from the end so the first TBPass found is the last one in display order.
            for (i in displayList.size - 1 downTo 0) {
                if (displayList[i] is TBPass) {
                    insertIndex = i
                    break
                }
            }
            // With no TBPass row the index stays -1 and becomes 0, putting the coupon list at the
            // top.
            insertIndex++
            displayList.add(insertIndex, dynamicCouponList)
            couponItems.value = displayList
        }
    }

    fun getCouponDetailsEvent(): CouponDetailsEvent? {
        return couponDetailsEvent
    }

    fun getCouponService(): BestCouponUseCase? {
        return couponService
    }

    /**
     * Holds either the loaded row list or, after postError, a Throwable, hence the Any type; the
     * coupon paths cast it to a list.
     */
    private val displayItems = MutableLiveData<Any>()
    /**
     * Row list written by updateItemsWithCoupon after a coupon code is applied.
     */
    private val filteredItems = MutableLiveData<Any>()
    /**
     * Row list written by addDynamicCoupons and applyCouponToItems.
     */
    private val couponItems = MutableLiveData<Any>()
    /**
     * Set true by showLoading and false when updateItemsWithCoupon finishes.
     */
    private val isLoading = MutableLiveData<Boolean>()
    /**
     * Receives either invalidCouponCode from onCouponFailed or couponNotApplicableMessage from
     * updateItemsWithCoupon.
     */
    private val couponError = MutableLiveData<String>()
    /**
     * Posted by trackPassClick with the decorated selected pass.
     */
    private val clickedPass = MutableLiveData<TBPass>()

    /**
     * Pass id to restore after loading; applyCouponCode sets it to the selected pass before
     * copying, and copyPassWithCoupon compares against it.
     */
    private var selectedPassId = ""

    /**
     * Errors go into the same LiveData as the rows, so observers must check the value's type.
     */
    private fun postError(throwable: Throwable) {
        displayItems.value = throwable
    }

    /**
     * Grows on every updatePassList call; clearPasses empties it.
     */
    private val testPasses = ArrayList<TBPass>()
    /**
     * Set true by copyPassWithCoupon when a coupon fits a pass, and set false only by resetCoupon.
     */
    private var couponApplied = false
    /**
     * Set true by resetCoupon; nothing in this class sets it back to false.
     */
    private var isCouponReset = false
    /**
     * Starts as an empty TBPass and is replaced by loading, the copy helpers and setSelectedPass.
     */
    private var selectedPass: TBPass = TBPass() // Initialize as non-null
    private var couponCode = ""
    private val eventLiveData = MutableLiveData<Any>()
    private val passClickLiveData = MutableLiveData<Any>()
    private val invalidCouponCode = "InvalidCouponCode"
    private val couponNotApplicableMessage = "Coupon Code is not applicable"

    /**
     * Id of the pass with the highest percentage off that copyPassWithCoupon has recorded.
     */
    private var couponAppliedPassId = ""

    /**
     * Cleared at the start of each applyCouponCode and set by copyPassWithCoupon when any pass
     * takes the coupon.
     */
    private var anyCouponApplied = false
    /**
     * Highest percentage off recorded so far; a pass replaces couponAppliedPassId only when it
     * beats this value.
     */
    private var bestDiscountPercent = 0

    /**
     * A delegated property gets a JVM getter named getPageLiveData, which would clash with the
     * public getPageLiveData function below; the JvmName renames the getter.
     */
    @get:JvmName("pageLiveDataLazy")
    private val pageLiveData by lazy { MutableLiveData<String>("passPage") }

    /**
     * Posted with testPasses after each load.
     */
    private val passList = MutableLiveData<Any>()

    fun postPassClick(item: TBPass) {
        passClickLiveData.value = item
    }

    /**
     * Walks the current rows and replaces each by type, writing a copy to filteredItems so
     * displayItems keeps the loaded rows. For example, rows [heading, pass A, coupon, pass B] with
     * newTestPassList [A', B'] become [new heading, A', new coupon, B'].
     */
    fun updateItemsWithCoupon(
        newTestPassList: ArrayList<TBPass>,
        couponApplied: Boolean,
        couponHeading: PassHeading?,
        infoCard: PassForSelectionInfoCard?
    ) {
        // Requires displayItems to hold a list; a Throwable from postError fails this cast.
        val currentDisplay = displayItems.value as MutableList<Any>
        val newList = currentDisplay.toMutableList()
        // One coupon object is built and placed in every coupon row.
        val newCoupon = repository.createCoupon(couponApplied)
        var newPassIndex = 0

        // Pass rows are replaced in order from newTestPassList, one entry per TBPass row in display
        // order; a row without an entry (an empty coupon response gives none) is kept as it is.
        currentDisplay.forEachIndexed { index, item ->
            when (item) {
                is TBPass -> {
                    newList[index] = newTestPassList.getOrElse(newPassIndex) { item }
                    newPassIndex++
                }
                is TBPassBottomSheetCoupon -> {
                    // Each coupon row keeps its own background setting on the shared object.
                    newCoupon.whiteBackground = item.whiteBackground
                    // Reads the flag of the selected pass's copy in newTestPassList; an empty list
                    // gives false.
                    newCoupon.isCouponAppliedOnSelectedPass =
                        isCouponAppliedFor(selectedPass._id, newTestPassList)
                    newList[index] = newCoupon
                }
                is PassForSelectionInfoCard -> {
                    // A null info card or heading leaves the existing row in place.
                    if (infoCard != null) {
                        newList[index] = infoCard
                    }
                }
                is PassHeading -> {
                    if (couponHeading != null) {
                        newList[index] = couponHeading
                    }
                }
                is DynamicCouponList -> {
                    // Marks each coupon as applied when its code equals the current couponCode;
                    // the row object itself is changed in place.
                    item.couponList.forEach { coupon ->
                        coupon.isApplied = couponCode == coupon.code
                        newList[index] = item
                    }
                }
            }
        }

        filteredItems.value = newList
        isLoading.value = false
        // Reports the not-applicable message whenever no pass took the coupon.
        if (couponApplied == false) {
            couponError.value = couponNotApplicableMessage
        }
    }

    /**
     * Returns the coupon flag of the first TBPass whose id equals passId; null, empty or no match
     * gives false.
     */
    private fun isCouponAppliedFor(passId: String, items: List<*>?): Boolean {
        if (items != null && items.isNotEmpty()) {
            for (item in items) {
                if (item is TBPass && item._id.equals(passId)) {
                    return item.isCouponApplied
                }
            }
        }
        return false
    }

    fun setSelectedPass(pass: TBPass) {
        selectedPass = pass
    }

    fun getCouponCode(): String = couponCode

    /**
     * Delivers repository events on the main thread into eventLiveData; the empty error handler
     * drops errors, and a null observable subscribes nothing.
     */
    fun subscribeToEvents() {
        repository.observeTbPass()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ eventGsonTBPass: EventGsonTBPass ->
                eventLiveData.value = eventGsonTBPass
            }, { })
    }

    fun getEventLiveData(): MutableLiveData<Any> {
        return eventLiveData
    }

    fun getDisplayItems(): MutableLiveData<Any> {
        return displayItems
    }

    fun getPassClickLiveData(): MutableLiveData<Any> {
        return passClickLiveData
    }

    fun getInvalidCouponCode(): String {
        return invalidCouponCode
    }

    fun getCouponAppliedPassId(): String {
        return couponAppliedPassId
    }

    fun getFilteredItems(): MutableLiveData<Any> {
        return filteredItems
    }

    fun getCouponItems(): MutableLiveData<Any> {
        return couponItems
    }

    fun getSelectedPassId(): String = selectedPassId
    /**
     * Posts a CouponDetailsEvent with status 0 that names only the selected pass, stores it, then
     * signals the invalid-code message. The couponCode parameter shadows the field, so the field
     * keeps its value.
     */
    fun onCouponFailed(throwable: Throwable, couponCode: String) {
        val couponDetailsEvent = CouponDetailsEvent(
            couponCode,
            0,
            selectedPass,
            arrayListOf(selectedPass.title),
            arrayListOf(selectedPass._id),
            arrayListOf(selectedPass.durationInDays)
        )
        EventBus.getDefault().post(couponDetailsEvent)
        setCouponDetailsEvent(couponDetailsEvent)
        couponError.value = invalidCouponCode
    }


    /**
     * Fetches rows on the io scheduler and handles the result on the main thread; a null
     * observable from the repository does nothing.
     */
    fun loadPassList() {
        repository.getPassesScreenData()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { passes ->
                    onPassListLoaded(passes)
                },
                { throwable ->
                    postError(throwable)
                }
            )
    }

    /**
     * updatePassList runs first so selectedPass and passList are set before displayItems observers
     * see the rows.
     */
    fun onPassListLoaded(any: List<Any>) {
        updatePassList(any)
        displayItems.value = any
    }


    fun getPassList() = passList

    /**
     * Updates the pass list by filtering instances of [TBPass] from the given list.
     * Sets the currently selected pass if marked as selected. Also restores a pass
     * using the stored selected pass ID if available.
     *
     * @param passes List of mixed objects (typically includes [TBPass]) used to
     *               populate the available pass options.
     */

    private fun updatePassList(passes: List<Any>) {
        passes.forEach { item ->
            if (item is TBPass) {
                // Appends, so loading again without clearPasses adds the same passes twice.
                testPasses.add(item)
                // If several passes are marked selected, the last one in the list wins.
                if (item.isSelected) selectedPass = item
            }
        }

        if (selectedPassId.isNotEmpty()) {
            // When no loaded pass has the stored id, return exits before passList is posted and
            // selectedPass keeps what the loop set.
            selectedPass = testPasses.firstOrNull { it._id == selectedPassId } ?: return
        }

        passList.value = testPasses
    }

    fun getPlanDetailsLiveData() = planDetailsLiveData


    /**
     * Declared after its getter, which is fine because the getter only runs after construction.
     */
    private val planDetailsLiveData = MutableLiveData<PlanDetailsHolder>()

    fun getPlanDetails(): PlanDetailsHolder? = planDetailsLiveData.value


    /**
     * With both ids, loads plan details, eligibility and the best coupon in turn inside
     * viewModelScope and posts them together; any Exception is printed and nothing is posted. If
     * either id is null, it falls back to the plain pass list.
     */
    fun fetchPlanDetails(parentId: String?, planId: String?) {
        if (parentId != null && planId != null) {
            viewModelScope.launch {
                try {
                    val planDetails: SuperAndTbPassPlanDetailsData =
                        repository.getGoalAndTbPassDetails(parentId, planId)
                    val isEligible: Boolean = repository.hasTbPass()
                    val bestCoupon: Coupon? = couponService?.invoke(parentId)
                    // setValue is allowed here because viewModelScope runs on the main dispatcher.
                    planDetailsLiveData.setValue(
                        PlanDetailsHolder(planDetails, isEligible, bestCoupon)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        } else {
            loadPassList()
        }
    }


    fun getPageLiveData() = pageLiveData
    fun getRepository() = repository
    fun getSelectedPass() = selectedPass
    fun getLoadingState() = isLoading
    fun getCouponErrorLiveData() = couponError

    /**
     * Returns the cost of the first coupon entry whose id equals passId, otherwise originalCost;
     * e.g. an entry with cost 700 for the pass overrides 1000.
     */
    fun getCouponCostForPass(
        passId: String,
        couponDataList: CouponCodeResponse,
        originalCost: Int
    ): Int {
        for (coupon in couponDataList.couponCodeDetails.couponData) {
            if (coupon.id.equals(passId)) {
                return coupon.cost
            }
        }
        return originalCost
    }

    /**
     * True when any coupon entry's id equals passId; an empty coupon list gives false.
     */
    fun isCouponValidForPass(passId: String, couponDataList: CouponCodeResponse): Boolean {
        for (coupon in couponDataList.couponCodeDetails.couponData) {
            if (coupon.id.equals(passId)) {
                return true
            }
        }
        return false
    }

    /**
     * Rebuilds the first heading in displayItems with its testPass repriced by copyPassWithCoupon.
     * The new heading always has a null testPassStartsFrom, and a heading with no testPass yields
     * a heading holding null. The copy call can also move selectedPass and couponAppliedPassId.
     */
    private fun buildCouponHeading(
        couponData: CouponCodeResponse,
        couponCode: String,
        updatedTestPasses: ArrayList<TBPass>
    ): PassHeading? {
        val currentDisplay = displayItems.value as MutableList<Any>
        val originalHeadings = currentDisplay.filterIsInstance<PassHeading>()

        return if (originalHeadings.isNotEmpty()) {
            val originalHeading = originalHeadings.first()
            val originalTestPass =
                originalHeading.passesTestPassStart.testPass
                    ?.let { copyPassWithCoupon(it, couponData, couponCode, null) }
            val newTestPassData = PassesTestPassStart(null, originalTestPass)
            PassHeading(newTestPassData)
        } else {
            null
        }
    }

    /**
     * Rebuilds the first info card with its pass repriced; passing updatedTestPasses lets a pass
     * the coupon does not fit stay flagged as applied when any updated pass matches a coupon
     * entry.
     */
    private fun buildCouponInfoCard(
        couponData: CouponCodeResponse,
        couponCode: String,
        updatedTestPasses: ArrayList<TBPass>
    ): PassForSelectionInfoCard? {
        val currentDisplay = displayItems.value as MutableList<Any>
        val originalInfoCards = currentDisplay.filterIsInstance<PassForSelectionInfoCard>()

        return if (originalInfoCards.isNotEmpty()) {
            val originalInfoCard = originalInfoCards.first()

            val updatedPass = copyPassWithCoupon(
                originalInfoCard.tbPass,
                couponData,
                couponCode,
                updatedTestPasses,
            )
            PassForSelectionInfoCard(updatedPass, originalInfoCard.hasTestPass)
        } else {
            null
        }
    }

    /**
     * With a null mutableList, the rows are copied into couponItems unchanged. Otherwise every row
     * is rebuilt so that only the pass whose id equals mutableList is selected, and the result
     * goes to couponItems. Items that are not a list are ignored.
     */
    private fun applyCouponToItems(mutableList: String?, items: Any?) {
        if (mutableList == null) {
            items?.let { couponItems.value = (it as MutableList<Any>).toMutableList() }
            return
        }

        if (items is MutableList<*>) {
            val updatedPass = repository.createCoupon(couponApplied)
            // The flag is read from the incoming rows before they are rewritten.
            updatedPass.isCouponAppliedOnSelectedPass =
                isCouponAppliedFor(mutableList, items as List<Any?>)
            val currentList = (items as MutableList<Any>).toMutableList()
            (items as List<Any?>).forEachIndexed { index, item ->
                when (item) {
                    is TBPass -> {
                        // copyPassForSelection also calls setSelectedPass for the matching id, so
                        // selectedPass ends on the new copy.
                        currentList[index] = copyPassForSelection(item, mutableList)
                    }
                    is TBPassBottomSheetCoupon -> {
                        currentList[index] = updatedPass
                    }
                    is PassForSelectionInfoCard -> {
                        currentList[index] = applyCouponToInfoCard(item, mutableList)
                    }
                    is PassHeading -> {
                        currentList[index] = applyCouponToHeading(item, mutableList)
                    }
                    is DynamicCouponList -> {
                        item.couponList.forEach { coupon ->
                            coupon.isApplied = couponCode == coupon.code
                            currentList[index] = item
                        }
                    }
                }
            }
            couponItems.value = currentList
        }
    }

    private fun applyCouponToInfoCard(
        item: PassForSelectionInfoCard,
        mutableList: String
    ): PassForSelectionInfoCard {
        val updatedPass = copyPassForSelection(item.tbPass, mutableList)
        return PassForSelectionInfoCard(updatedPass, item.hasTestPass)
    }

    /**
     * A heading holds either testPassStartsFrom or testPass. The first kind is rebuilt with a
     * data-class copy carrying the new pass and a null testPass; the second is rebuilt with its
     * testPass copied.
     */
    private fun applyCouponToHeading(head: PassHeading, mutableList: String): PassHeading {
        return if (head.passesTestPassStart.testPassStartsFrom != null) {
            val testPassData = copyPassForSelection(
                head.passesTestPassStart
                    .testPassStartsFrom!!.tbPass, mutableList
            )
            PassHeading(
                PassesTestPassStart(
                    head.passesTestPassStart.testPassStartsFrom!!.copy(
                        testPassData,
                        head.passesTestPassStart.testPassStartsFrom!!.haveTestPass
                    ), null
                )
            )
        } else {
            val testPassData =
                head.passesTestPassStart.testPass
                    ?.let { copyPassForSelection(it, mutableList) }
            PassHeading(
                PassesTestPassStart(
                    null,
                    testPassData
                )
            )
        }
    }

    /**
     * Builds a fresh TBPass field by field, then prices it against the coupon response and updates
     * the shared selection and best-discount state. isSelected and selectedPass are decided by the
     * two checks at the end.
     */
    private fun copyPassWithCoupon(
        originalPass: TBPass,
        couponData: CouponCodeResponse,
        couponCode: String,
        updatedTestPasses: ArrayList<TBPass>?
    ): TBPass {
        val updatedPass = TBPass()
        updatedPass._id = originalPass._id
        updatedPass.title = originalPass.title
        updatedPass.type = originalPass.type
        updatedPass.oldPricePerMonth = originalPass.oldPricePerMonth
        updatedPass.oldCost = originalPass.oldCost
        updatedPass.stopEvents = originalPass.stopEvents
        updatedPass.isRecommended = originalPass.isRecommended
        updatedPass.durationInDays = originalPass.durationInDays
        updatedPass.durationDesc = originalPass.durationDesc
        updatedPass.isCouponApplied = originalPass.isCouponApplied
        updatedPass.couponAppliedText = originalPass.couponAppliedText
        updatedPass.testPassOffersMetadata.isOfferAvailable =
            originalPass.testPassOffersMetadata.isOfferAvailable
        updatedPass.testPassOffersMetadata.offerDescription =
            originalPass.testPassOffersMetadata.offerDescription
        updatedPass.testPassOffersMetadata.offerEndTime =
            originalPass.testPassOffersMetadata.offerEndTime
        updatedPass.currentTime = originalPass.currentTime
        updatedPass.testPassOffersMetadata.claimedText =
            originalPass.testPassOffersMetadata.claimedText
        updatedPass.testPassOffersMetadata.offerType = originalPass.testPassOffersMetadata.offerType
        updatedPass.testPassOffersMetadata.prizeIcon = originalPass.testPassOffersMetadata.prizeIcon
        updatedPass.testPassOffersMetadata.prizeName = originalPass.testPassOffersMetadata.prizeName
        updatedPass.testPassOffersMetadata.rules = originalPass.testPassOffersMetadata.rules
        updatedPass.offers = originalPass.offers
        updatedPass.offerType = originalPass.offerType
        updatedPass.testPassOffersMetadata.offerName = originalPass.testPassOffersMetadata.offerName
        updatedPass.isJuspayTrans = originalPass.isJuspayTrans
        updatedPass.costBeforeDiscount = originalPass.costBeforeDiscount
        updatedPass.discountType = originalPass.discountType
        updatedPass.discountValue = originalPass.discountValue

        // Worked example: oldCost 1000, coupon cost 700 and 90 days give newPricePerMonth
        // 700*30/90 = 233 (integer division) and percentageOff round(300*100/1000) = 30. A
        // durationInDays of 0 throws on the division, and oldCost 0 with cost 0 gives NaN, which
        // roundToInt rejects.
        if (isCouponValidForPass(originalPass._id, couponData)) {
            updatedPass.cost =
                getCouponCostForPass(originalPass._id, couponData, originalPass.cost)
            updatedPass.newPricePerMonth =
                updatedPass.cost * 30 / updatedPass.durationInDays
            updatedPass.couponAppliedText =
                couponData.couponCodeDetails.couponMetaInfo.couponDesc
            val percentageOff = ((originalPass.oldCost.toDouble() - updatedPass.cost) * 100 /
                    originalPass.oldCost).roundToInt()

            updatedPass.testPassOffersMetadata.offerDescription = "$percentageOff % Off"
            updatedPass.isCouponApplied = true
            updatedPass.couponCode = couponCode
            updatedPass.couponAppliedText =
                couponData.couponCodeDetails.couponMetaInfo.couponDesc
            updatedPass.discountType =
                couponData.couponCodeDetails.couponMetaInfo.discountType
            updatedPass.discountValue =
                couponData.couponCodeDetails.couponMetaInfo.discountValue
            anyCouponApplied = true
            couponApplied = true
            // Strictly greater, so on a tie the pass seen first keeps couponAppliedPassId.
            if (percentageOff > bestDiscountPercent) {
                couponAppliedPassId = originalPass._id
                bestDiscountPercent = percentageOff
            }
        } else {
            updatedPass.cost = originalPass.cost
            // applyCouponCode passes null here, so its passes always take the reset branch;
            // buildCouponInfoCard passes the updated list.
            if (hasMatchingCouponPass(couponData, updatedTestPasses)) {
                updatedPass.isCouponApplied = true
            } else {
                updatedPass.newPricePerMonth = originalPass.newPricePerMonth
                updatedPass.couponCode = ""
                updatedPass.isCouponApplied = false
                updatedPass.couponAppliedText = ""
            }
        }

        // Moves selectedPass to the copy, so the next check reads the copy's coupon flag.
        if (originalPass._id.equals(selectedPass._id)) {
            updatedPass.isSelected = true
            selectedPass = updatedPass
        } else {
            updatedPass.isSelected = false
        }

        // Only the best-discount pass stays selected, unless the selected pass already carries the coupon
        if (originalPass._id.equals(couponAppliedPassId) &&
            (!selectedPass.isCouponApplied || selectedPass._id != selectedPassId)
        ) {
            updatedPass.isSelected = true
            selectedPass = updatedPass
        } else {
            updatedPass.isSelected = false
        }
        return updatedPass
    }

    /**
     * True when any coupon entry's id equals any pass id in the list; a null list gives false. The
     * return inside the inlined forEach exits the whole function.
     */
    private fun hasMatchingCouponPass(
        couponData: CouponCodeResponse,
        updatedTestPasses: ArrayList<TBPass>?
    ): Boolean {
        couponData.couponCodeDetails.couponData.forEach { coupon ->
            updatedTestPasses?.forEach { pass ->
                if (coupon.id.equals(pass._id)) return true
            }
        }
        return false
    }

    fun getSelectedPassLiveData() = clickedPass
    /**
     * Joins pass ids with commas, e.g. passes a and b give "a,b"; a blank result is returned as an
     * empty string.
     */
    fun getPassIdsCsv(): String {
        val passIds = testPasses.joinToString(",") { it._id }
        return if (passIds.isBlank()) "" else passIds
    }


    fun isCouponApplied(): Boolean {
        return couponApplied
    }

    fun isCouponReset(): Boolean = isCouponReset

    /**
     * Decorates the selected pass object in place, stores its coupon code in preferences, then
     * posts it.
     */
    fun trackPassClick(clickText: String) {
        selectedPass.clickText = clickText
        selectedPass.module = "TestPassPopup - ${selectedPass.title}"
        AppPreferences.setCouponCode(selectedPass.couponCode)
        clickedPass.setValue(selectedPass)
    }

    /**
     * Reprices every loaded pass, picks which copies are selected and post coupon events, saves
     * them to preferences, rebuilds the heading and info card, then hands everything to
     * updateItemsWithCoupon.
     */
    fun applyCouponCode(couponCodeResponse: CouponCodeResponse, couponCode: String) {
        val updatedPasses = ArrayList<TBPass>()
        var infoCard: PassForSelectionInfoCard? = null
        var couponHeading: PassHeading? = null
        this.couponCode = couponCode
        anyCouponApplied = false
        // Snapshot of the current selection so copyPassWithCoupon can tell whether the selected
        // pass changed.
        selectedPassId = selectedPass._id
        var testPassCoupon = false

        // An empty coupon response leaves updatedPasses empty, and updateItemsWithCoupon then keeps
        // the pass rows shown.
        if (!couponCodeResponse.couponCodeDetails.couponData.isEmpty()) {
            for (pass in testPasses) {
                if (isCouponValidForPass(
                        pass._id,
                        couponCodeResponse
                    )
                ) testPassCoupon = true
                // All passes are copied before the selection loop, so couponAppliedPassId already
                // names the best pass across the whole list.
                val updatedPass = copyPassWithCoupon(pass, couponCodeResponse, couponCode, null)
                updatedPasses.add(updatedPass)
            }

            val appliedList = ArrayList<String>()
            val appliedIds = ArrayList<String>()
            val appliedDays = ArrayList<Int>()

            // The applied lists grow during the walk, so an event posted for a pass lists only
            // coupon-applied passes up to and including it.
            updatedPasses.forEachIndexed { index, pass ->
                if (pass.isCouponApplied) {
                    appliedList.add(pass.title)
                    appliedIds.add(pass._id)
                    appliedDays.add(pass.durationInDays)
                }

                // Both the best-discount pass and the current selection can match, each posting an
                // event; the later one in the list ends as selectedPass.
                val shouldAutoSelect =
                    (pass._id.equals(couponAppliedPassId) && (!selectedPass.isCouponApplied || selectedPass._id != selectedPassId)) ||
                            (pass._id == selectedPass._id)

                if (shouldAutoSelect) {
                    pass.shouldShowCouponAppliedAnimation = true
                    pass.isSelected = true
                    selectedPass = pass
                    // Status 1 marks success, against 0 from onCouponFailed.
                    val couponDetailsEvent = CouponDetailsEvent(
                        couponCode,
                        1,
                        selectedPass,
                        appliedList,
                        appliedIds,
                        appliedDays
                    )
                    EventBus.getDefault().post(couponDetailsEvent)
                    setCouponDetailsEvent(couponDetailsEvent)
                } else {
                    pass.isSelected = false
                }
            }

            // Preferences are written only when at least one loaded pass matches a coupon entry.
            if (testPassCoupon) {
                AppPreferences.setCouponCode(couponCode)
                AppPreferences.setTestPasses(updatedPasses)
            }

            // These builders call copyPassWithCoupon again, which can move selectedPass after the
            // loop above.
            couponHeading = buildCouponHeading(couponCodeResponse, couponCode, updatedPasses)
            infoCard = buildCouponInfoCard(couponCodeResponse, couponCode, updatedPasses)
        }
        // anyCouponApplied is cleared for each code, so a code that fits no pass is reported as not
        // applied even after an earlier one applied.
        updateItemsWithCoupon(updatedPasses, anyCouponApplied, couponHeading, infoCard)
    }

    fun showLoading() {
        this.isLoading.setValue(true)
    }

    /**
     * Clears the coupon state and preferences, then rebuilds the originally loaded rows from
     * displayItems into couponItems with the selected pass marked.
     */
    fun resetCoupon() {
        couponApplied = false
        couponCode = ""

        // A throwaway LiveData used only to hold the current rows.
        val tempItems = MutableLiveData<Any>()
        AppPreferences.clearTestPasses()
        AppPreferences.setCouponCode("")
        tempItems.value = displayItems.value
        isCouponReset = true
        applyCouponToItems(selectedPass._id, tempItems.value)
        PassItemViewHolder.setAnimationEnabled(true)
    }

    /**
     * Starts from the coupon-priced rows once a coupon was applied, otherwise from the loaded
     * rows, and marks passId as selected.
     */
    fun refreshCouponForPass(passId: String) {
        val items = MutableLiveData<Any>()
        if (couponApplied) items.value = filteredItems.value
        else items.value = displayItems.value
        applyCouponToItems(passId, items.value)
    }

    /**
     * Unlike copyPassWithCoupon, keeps the pass's existing prices and couponCode and only changes
     * selection. A null passId leaves isSelected at the TBPass default.
     */
    private fun copyPassForSelection(
        originalPass: TBPass,
        passId: String?
    ): TBPass {
        val updatedPass = TBPass()
        updatedPass._id = originalPass._id
        updatedPass.title = originalPass.title
        updatedPass.type = originalPass.type
        updatedPass.newPricePerMonth = originalPass.newPricePerMonth
        updatedPass.cost = originalPass.cost
        updatedPass.oldCost = originalPass.oldCost
        updatedPass.isRecommended = originalPass.isRecommended
        updatedPass.stopEvents = originalPass.stopEvents
        updatedPass.durationInDays = originalPass.durationInDays
        updatedPass.durationDesc = originalPass.durationDesc
        updatedPass.oldPricePerMonth = originalPass.oldPricePerMonth
        updatedPass.isCouponApplied = originalPass.isCouponApplied
        updatedPass.couponAppliedText = originalPass.couponAppliedText
        updatedPass.testPassOffersMetadata.isOfferAvailable =
            originalPass.testPassOffersMetadata.isOfferAvailable
        updatedPass.testPassOffersMetadata.offerDescription =
            originalPass.testPassOffersMetadata.offerDescription
        updatedPass.testPassOffersMetadata.offerName = originalPass.testPassOffersMetadata.offerName
        updatedPass.offers = originalPass.offers
        updatedPass.offerType = originalPass.offerType

        // A null end time leaves the default from the new TBPass.
        if (originalPass.testPassOffersMetadata.offerEndTime != null) {
            updatedPass.testPassOffersMetadata.offerEndTime =
                originalPass.testPassOffersMetadata.offerEndTime
        }
        // Stamps the current time as a UTC ISO string instead of copying it.
        updatedPass.currentTime = AppUtils.formatUtcIso(Date())
        updatedPass.testPassOffersMetadata.claimedText =
            originalPass.testPassOffersMetadata.claimedText
        updatedPass.testPassOffersMetadata.offerType = originalPass.testPassOffersMetadata.offerType
        updatedPass.testPassOffersMetadata.prizeIcon = originalPass.testPassOffersMetadata.prizeIcon
        updatedPass.testPassOffersMetadata.prizeName = originalPass.testPassOffersMetadata.prizeName
        updatedPass.testPassOffersMetadata.rules = originalPass.testPassOffersMetadata.rules
        updatedPass.couponCode = originalPass.couponCode
        updatedPass.isJuspayTrans = originalPass.isJuspayTrans
        updatedPass.costBeforeDiscount = originalPass.costBeforeDiscount
        updatedPass.discountType = originalPass.discountType
        updatedPass.discountValue = originalPass.discountValue

        if (passId != null) {
            if (originalPass._id == passId) {
                updatedPass.isSelected = true
                setSelectedPass(updatedPass)
            } else {
                updatedPass.isSelected = false
            }
        }
        return updatedPass
    }

    fun setSelectedPassId(selectedPassIds: String) {
        this.selectedPassId = selectedPassIds
    }

    /**
     * Tracks the selected pass with a fixed click text.
     */
    fun onKnowMoreClicked() {
        trackPassClick("Know More Buy Pass Cta")
    }

    /** Forgets the loaded passes, so a new load does not add them twice. */
    fun clearPasses() {
        testPasses.clear()
    }

    /** Loads the pass list with the given pass selected. */
    fun loadPasses(passId: String) {
        // The id is stored before loading so updatePassList can restore that selection.
        setSelectedPassId(passId)
        loadPassList()
    }

    /** Takes the applied coupon off the passes. */
    fun removeCoupon() {
        resetCoupon()
    }

    companion object {
        /** How many passes one page of the sheet's pass list holds. */
        const val PASS_PAGE_SIZE = 10
    }
}
