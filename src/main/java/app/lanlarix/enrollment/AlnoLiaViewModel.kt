/*
 * Backs a goal's plan page with Compose state for the goal, its top faculties, its subscription
 * plans and its coupons, plus LiveData for loading, results and the coupon-chosen plan.
 * fetchSubScreenComponents reads the page's component sequence and launches only the fetches those
 * components need. Each fetch writes its state whether or not it succeeded, falling back to null
 * or an empty list. Applying a coupon reprices the fetched plans into copies, reselects a plan and
 * moves that coupon to the front of the coupon list. The untouched fetched list is kept, so
 * resetSelection and clearCoupon can restore the original prices.
 */
package app.lanlarix.enrollment

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.network.RequestResult
import coupon3.CouponListener
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import messages.Event

/**
 * goalId must be non-empty or construction throws; subIds is passed unchanged to the subscription
 * request.
 */
class AlnoLiaViewModel(
    val goalId: String,
    val subIds: String
) : ViewModel(), CouponListener {

    /**
     * Setters write these mutableStateOf holders, so Compose readers recompose on each change.
     */
    private var goalState = mutableStateOf<Goal?>(null)
    private var facultiesState = mutableStateOf<List<GoalFaculty>>(ArrayList())
    private var subscriptionsState = mutableStateOf<List<AlnoLia>>(ArrayList())
    private var couponsState = mutableStateOf<List<Coupon>>(ArrayList())
    private var couponState = mutableStateOf<CouponState>(CouponState.CouponAppliedState)

    private var selectedSubscriptionId = mutableStateOf("-1")
    /**
     * Carries the plan id chosen after a coupon is applied; resetSelection returns it to "-1".
     */
    private val selectedGoalIdLiveData: MutableLiveData<String> = MutableLiveData("-1")
    private var showEntirePrice = false
    /**
     * An empty string means no coupon, and selectBestSubscription branches on exactly that.
     */
    private var appliedCouponCode = ""
    private val repository = AlnoLiaPageRepo()

    private val loadingEventLiveData = MutableLiveData<Event<Boolean>>()
    val eventLiveData by lazy {
        MutableLiveData<Event<ViewModelEvent>>()
    }
    val resultLiveData by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    /**
     * Failing here means no fetch can ever run with an empty goal id.
     */
    init {
        if (goalId.isEmpty()) throw IllegalArgumentException("Goal Id can't be empty")
    }

    fun getLoadingEventLiveData(): MutableLiveData<Event<Boolean>> {
        return loadingEventLiveData
    }

    fun getAppliedCouponCode() = appliedCouponCode

    fun getSelectedGoalIdLiveData(): MutableLiveData<String> {
        return selectedGoalIdLiveData
    }

    fun isShowEntirePrice() = showEntirePrice

    fun setGoal(goal: Goal?) {
        goalState.value = goal
    }

    fun getGoal(): Goal? = goalState.value

    fun setFaculties(faculties: List<GoalFaculty>) {
        facultiesState.value = faculties
    }

    fun getFaculties(): List<GoalFaculty> = facultiesState.value

    fun setSubscriptions(subscriptions: List<AlnoLia>) {
        subscriptionsState.value = subscriptions
    }

    fun getSubscriptions() = subscriptionsState.value

    fun setSelectedSubscriptionId(selectedSubscriptionId: String) {
        this.selectedSubscriptionId.value = selectedSubscriptionId
    }

    fun getSelectedSubscriptionId(): String = selectedSubscriptionId.value

    fun setCoupons(coupons: List<Coupon>) {
        couponsState.value = coupons
    }

    fun getCoupons(): List<Coupon> = couponsState.value

    fun getCouponState(): CouponState = couponState.value

    fun setShowEntirePrice(showEntirePrice: Boolean) {
        this.showEntirePrice = showEntirePrice
    }

    /**
     * An unsuccessful response or an exception leaves goal null, and that null is still written,
     * clearing any earlier goal.
     */
    private fun fetchGoalDetail() {
        viewModelScope.launch {

            var goal: Goal? = null

            try {
                val response: GoalResponse = repository.getGoalDetails(goalId)
                if (response.success) {
                    goal = response.data.goal
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG", response.message ?: "No ERROR msg")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setGoal(goal)
        }
    }

    private fun fetchTopFaculties() {
        viewModelScope.launch {

            var list: List<GoalFaculty> = emptyList()

            try {
                val response: GoalFacultyResponse = repository.getTopFaculty(goalId)
                if (response.success) {
                    list = response.data.faculties
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG", response.message ?: "No ERROR msg")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // On failure an empty list is written, so a stale faculty list is not kept.
            setFaculties(list)
        }
    }

    /**
     * Plans as fetched, with titles stamped; coupon handling builds copies and never reassigns
     * this, so it is the source for restoring prices.
     */
    private var subscriptions: List<AlnoLia> = emptyList()

    fun fetchSubscriptions() {
        viewModelScope.launch {

            var fetchedSubscriptions: List<AlnoLia> = emptyList()

            try {
                val response: GoalSubscriptionsResponse = repository.getGoalSubscriptions(goalId, subIds)
                if (response.success) {
                    // Stored before selection so later coupons are applied to fetched prices
                    // rather than already discounted ones.
                    subscriptions = response.data.subscriptions

                    // Every plan gets the goal title from the response's meta properties.
                    subscriptions.forEach {
                        it.goalTitle = response.data.goalMetaProperties.title
                    }

                    // Selection runs before the state list is set; with no coupon applied yet it
                    // picks a recommended plan.
                    selectBestSubscription(subscriptions)

                    setShowEntirePrice(response.data.goalMetaProperties.showEntirePrice)
                    // Stays empty on failure, so the state list is cleared, while the
                    // subscriptions field keeps its previous value.
                    fetchedSubscriptions = response.data.subscriptions
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG", response.message ?: "No ERROR msg")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setSubscriptions(fetchedSubscriptions)
        }
    }

    fun showLoading() {
        loadingEventLiveData.value = Event(true)
    }

    /**
     * Drops the coupon and restores fetched prices, but leaves selectedSubscriptionId as it was.
     */
    fun resetSelection() {
        appliedCouponCode = ""
        setSubscriptions(subscriptions)
        selectedGoalIdLiveData.value = "-1"
    }

    fun postSuperFaqClicked() {
        viewModelScope.launch {
            try {
                repository.postFAQClickedLeadAPI(goalId, AppPreferences.getMobile())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The parameter shadows the class's goalId, so the posted id is whatever the caller passes.
     */
    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps component ids to fetches: "super_pitches", "faq" and "super_pitch_numbers" all trigger
     * the goal detail fetch, and unknown ids are ignored. For example, [faq, goal_subscription]
     * fetches goal detail and subscriptions but not faculties.
     */
    fun fetchSubScreenComponents() {
        viewModelScope.launch {
            var eduInfo = false
            var superPitches = false
            var subscription = false
            try {
                val list = repository.getPlanPageComponentSequence()
                if (list.isNotEmpty()) {
                    list.forEach {
                        when (it.id) {
                            "educator_info" -> eduInfo = true
                            "super_pitches" -> superPitches = true
                            "goal_subscription" -> subscription = true
                            "faq" -> superPitches = true
                            "super_pitch_numbers" -> superPitches = true
                        }
                    }
                    if (superPitches) fetchGoalDetail()
                    if (eduInfo) fetchTopFaculties()
                    if (subscription) fetchSubscriptions()

                    // Posted once the fetches are launched, not when they finish, because each
                    // fetch starts its own coroutine.
                    resultLiveData.postValue(RequestResult.Success(list))
                } else resultLiveData.setValue(RequestResult.Error(Exception("Empty List")))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.setValue(RequestResult.Error(e))
            }
        }
    }

    fun isSubscriptionFree(subscriptionId: String): Boolean {
        // An unknown id gives a null cost, which is not equal to 0, so the result is false.
        return subscriptionsState.value.find { it.id == subscriptionId }?.cost == 0
    }

    fun getSubscriptionById(id: String): AlnoLia? {
        return subscriptionsState.value.find { it.id == id }
    }

    fun isSelectedSubscriptionFree(): Boolean {
        return isSubscriptionFree(selectedSubscriptionId.value)
    }

    /**
     * Builds "a,b," and then strips the last comma; an empty list gives "".
     */
    fun getSubscriptionIdsCsv(): String {
        var ids = ""
        subscriptionsState.value.forEach {
            ids += it.id +","
        }
        return ids.removeSuffix(",")
    }

    fun getSubscriptionTitles(): String {
        return subscriptionsState.value.map {
            it.title
        }.joinToString(", ")
    }

    /**
     * A single plan is always chosen. With no coupon, the last recommended plan in list order
     * wins, and selection is left alone if none is recommended. With a coupon, the plan with the
     * highest rounded percentage off oldCost wins, and ties keep the earlier plan. For example,
     * 1000→750 is 25 and 500→400 is 20, so the first plan wins. The current selection is kept only
     * if it is itself a couponed plan.
     */
    private fun selectBestSubscription(subscriptions: List<AlnoLia>) {
        if (subscriptions.size == 1) {
            setSelectedSubscriptionId(subscriptions[0].id)
            return
        }

        if (appliedCouponCode.isEmpty()) {
           subscriptions.forEach {
               if (it.isRecommended) setSelectedSubscriptionId(it.id)
           }
        } else {
            val subsWithCoupons = subscriptions.filter {
                !it.coupon.isNullOrEmpty()
            }

            var selectedId = ""
            // Starting below zero lets a plan with no discount (0%) still be picked.
            var maxDiscountPercentage = -1

            // Pick the couponed subscription with the highest discount percentage
            subsWithCoupons.forEach {

                val discount = (it.oldCost.toDouble() - it.cost)
                val discountPercentage = ((discount * 100) / it.oldCost).roundToInt()
                if (discountPercentage > maxDiscountPercentage) {
                    selectedId = it.id
                    maxDiscountPercentage = discountPercentage
                }
            }

            val currentSelectedSub = subsWithCoupons.find { it.id == selectedSubscriptionId.value }
            // If no plan carries a coupon, selectedId is still "" and that empty id becomes the
            // selection.
            if (currentSelectedSub == null) {
                setSelectedSubscriptionId(selectedId)
            }
        }

    }

    /**
     * Rebuilds from the fetched list rather than the state list, so a second coupon replaces the
     * first instead of compounding it. Plans with no matching coupon data keep their fetched
     * prices. When the response has no coupon data, only promoteCoupon runs.
     */
    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context,
        screen: String
    ) {
        val updatedSubscriptions = mutableListOf<AlnoLia>()
        var bestSubId = ""

        if (couponCodeResponse.couponCodeDetails.couponData.isNotEmpty()) {
            subscriptions.forEach {
                val couponDataItem = findCouponData(it.id, couponCodeResponse)
                if (couponDataItem == null) {
                    updatedSubscriptions.add(it)
                } else {
                    val oldCost = couponDataItem.oldCost
                    val newCost = couponDataItem.cost

                    val updatedSubscription = it.copy(
                        coupon = couponCode,
                        cost = newCost,
                        oldCost = oldCost,
                        couponApplied = true,
                        couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc,
                        discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                        discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue,
                    )
                    // Marks that some subscription matched; replaced below by the selected plan.
                    bestSubId = it.id
                    // Set only when at least one plan matched, which steers selectBestSubscription
                    // into its coupon branch.
                    appliedCouponCode = couponCode
                    updatedSubscriptions.add(updatedSubscription)
                }
            }

            // Selection uses the repriced copies before they are published as state.
            selectBestSubscription(updatedSubscriptions)
            setSubscriptions(updatedSubscriptions)
            // Empty only when no plan matched, and then "" is posted; otherwise the posted value
            // is the plan that was just selected.
            if (bestSubId.isNotEmpty()) bestSubId = getSelectedSubscriptionId()
            getSelectedGoalIdLiveData().value = bestSubId
        }

        promoteCoupon(couponCode)
    }

    override fun onError(throwable: Throwable?, couponCode: String?) {

    }

    /**
     * Moves the matching coupon to the front, for example [A,B,C] with B gives [B,A,C]. Nothing is
     * written if it is already first or absent.
     */
    fun promoteCoupon(couponCode: String) {
        val curCoupons = getCoupons().toMutableList()

        curCoupons.firstOrNull()?.let {
            if (it.code == couponCode) return
        }

        val index = curCoupons.indexOfFirst { it.code == couponCode }
        if (index != -1) {
            val item = curCoupons[index]
            curCoupons.remove(item)
            curCoupons.add(0, item)
            setCoupons(curCoupons)
        }
    }

    fun setCouponsFromResponse(data: DynamicCouponResponse) {
        val coupons: List<Coupon> = data.data.coupons
        setCoupons(coupons)
    }

    /**
     * Returns the first coupon data entry whose id equals the plan id, or null.
     */
    fun findCouponData(
        goalSubId: String,
        couponDataList: CouponCodeResponse
    ): CouponData? {
        couponDataList.couponCodeDetails.couponData.forEach {
            if (it.id == goalSubId) {
                return it
            }
        }
        return null
    }

    sealed class ViewModelEvent {
        class SubscriptionSelectedEvent(val alnoLia: AlnoLia) : ViewModelEvent()
        class CouponAppliedEvent protected constructor() : ViewModelEvent() {
            var couponCode: String? = null
        }
    }

    sealed class CouponState {
        object CouponAppliedState : CouponState()
        object CouponNotAppliedState : CouponState()
    }

    companion object {
        /** How many subscription plans a list shows before the rest are folded away. */
        const val MAX_VISIBLE_ITEMS = 3
    }


    /** Loads the goal's subscriptions (the plans the payment screen offers). */
    fun loadGoalSubscriptions() {
        // Same as fetchSubscriptions, so the coupon-dependent selection rules apply here too.
        fetchSubscriptions()
    }

    /** Takes the applied coupon off the plans: their fetched prices come back. */
    fun clearCoupon() {
        // Unlike resetSelection, this leaves selectedGoalIdLiveData untouched.
        appliedCouponCode = ""
        setSubscriptions(subscriptions)
    }
}
