/*
 * Shows a goal's subscription purchase page as a Compose fragment, driven by a goal id, title,
 * subscription ids, an optional coupon code and attribution fields that onCreateView copies out of
 * the arguments. Content starts page loading once, draws a header and a list of page components
 * from AlnoLiaViewModel, and adds a payment bar that hands the selected subscription either to the
 * hosting AlnoLiaBottomSheet or to the view model's event stream. Coupon work goes through a
 * second view model that is created only when the list fires its first callback; it fetches
 * coupons and applies codes, and its successful results are fed back into AlnoLiaViewModel.
 * Coupon-sheet and selection events from the view model open ApplyCouponSheet or log analytics.
 * onCreateView must fill goalId and goalTitle before Content runs or either view model is first
 * requested.
 */
package goal.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import we0.isDarkTheme
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ApplyCouponClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.CouponUsedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaCouponEvent
import com.dornerio.tbapp.analytics.analytics_events.GarriRexScreenEvent
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import com.dornerio.tbapp.resource_module.R
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ComposeFragment
import app.coupons.ApplyCouponSheet
import coupon3.DynamicCouponViewModelV2 as DynamicCouponViewModel
import event.Event
import messages.EventObserver
import analytics.attributes.ApplyCouponEventAttributes
import analytics.attributes.DialogCopy
import analytics.attributes.ProductPricingState
import eventattributes.SuperPurchaseScreenAttributes
import livedata.observable
import nestedscroll.rememberViewNestedScrollConnection
import app.lanlarix.enrollment.AlnoLiaViewModel
import app.lanlarix.enrollment.AlnoLiaViewModel.ViewModelEvent
import app.viewmodel2.SimpleViewModelFactory

class AlnoLiaFragment : ComposeFragment() {

  /**
   * Filled only in onCreateView, which throws IllegalArgumentException if either argument key is
   * absent; if arguments is null they stay unset and the first read throws.
   */
  private lateinit var goalId: String
  private lateinit var goalTitle: String

  private var subIds = ""
  /**
   * Applied at most once, when the list fires its first callback, and then reset to "" so later
   * callbacks skip it.
   */
  private var couponCode = ""
  private var isDeeplink = false
  /**
   * When false, the coupon view model is still created and observed, but getCoupons is never
   * called.
   */
  private var shouldLoadDynamicCoupon: Boolean = true
  private var couponCategory: String = ""
  /**
   * Holds the most recently shown sheet so a later hide request can dismiss it.
   */
  private var couponSheet: ApplyCouponSheet? = null
  /**
   * These four values are only forwarded into the coupon sheet's arguments.
   */
  private var appliedFromId = ""
  private var appliedFromType = ""
  private var appliedFromFor = ""
  private var appliedFromComponent = ""

  // Shared with the hosting sheet when embedded in one, otherwise with the activity
  private val alnoLiaViewModel by viewModels<AlnoLiaViewModel>(
    ownerProducer = {
      if (parentFragment is AlnoLiaBottomSheet) this else requireActivity()
    }
  ) {
    // The factory reads goalId and subIds when the view model is first requested. Touching
    // alnoLiaViewModel before onCreateView has filled these lateinit fields throws
    // UninitializedPropertyAccessException.
    SimpleViewModelFactory(AlnoLiaViewModel::class) {
      AlnoLiaViewModel(
        goalId,
        subIds
      )
    }
  }
  /**
   * Assigned only by observeViewModel; the code paths that use it run either after that call or
   * behind an isInitialized check.
   */
  lateinit var dynamicCouponViewModelV2: DynamicCouponViewModel

  /**
   * itemId comes from goalId, so this can only run after onCreateView.
   */
  private fun buildCouponParams(): MutableMap<String, String> {
    return mutableMapOf(
      "_for" to "goal",
      "itemType" to "goalSubs",
      "itemId" to goalId
    )
  }

  /**
   * The three lookups always find a value because buildCouponParams always puts those keys. The
   * product ids are read from the view model on each call, so every bundle reflects the current
   * subscription list.
   */
  private fun buildCouponBundle(): DynamicCouponBundle {
    val couponParams = buildCouponParams()
    return DynamicCouponBundle(
      couponParams["_for"]!!,
      couponParams["itemType"]!!,
      couponParams["itemId"]!!
    ).apply {
      predefinedProductIds = alnoLiaViewModel.getSubscriptionIdsCsv()
    }
  }

  private fun onSubIdSelected(subId: String) {
    // The value "-1" is skipped; any other id is passed on to analytics.
    if (subId != "-1") {
      trackSubscriptionSelected(subId)
    }
  }

  /**
   * The isInitialized guard makes the body run once per fragment instance; later calls do nothing.
   * ViewModelProvider only invokes the factory when this fragment's store has no instance yet, so
   * the bundle built at first creation is the one a retained instance keeps.
   */
  private fun observeViewModel() {
    if (this::dynamicCouponViewModelV2.isInitialized.not()) {
      val factory = SimpleViewModelFactory(DynamicCouponViewModel::class) {
        DynamicCouponViewModel(
          DynamicCouponRepository(),
          buildCouponBundle()
        )
      }
      dynamicCouponViewModelV2 = ViewModelProvider(this, factory).get(DynamicCouponViewModel::class.java)
      if (shouldLoadDynamicCoupon) {
        dynamicCouponViewModelV2.getCoupons(alnoLiaViewModel.getSubscriptionIdsCsv())
      }
      // Both observers are bound to the view lifecycle, so they stop delivering when the view is
      // destroyed.
      dynamicCouponViewModelV2.couponsResult.observable().observe(
        viewLifecycleOwner,
        this::onDynamicCouponResultObserved
      )
      dynamicCouponViewModelV2.applyResult.observable().observe(viewLifecycleOwner) {
        onCouponResultObserved(it)
      }
    }
  }

  private fun onCouponResultObserved(it: RequestResult<*>?) {
    handleCouponCodeResult(it)
  }

  private fun onDynamicCouponResultObserved(it: RequestResult<*>) {
    handleDynamicCouponResult(it)
  }

  /**
   * Only Success acts; Loading and Error leave the page unchanged.
   */
  private fun handleDynamicCouponResult(it: RequestResult<*>) {
    when (it) {
      is RequestResult.Error -> {
      }
      is RequestResult.Loading -> {
      }
      is RequestResult.Success<*> -> handleDynamicCouponSuccess(it)
    }
  }

  private fun handleDynamicCouponSuccess(it: RequestResult.Success<*>) {
    val data = it.data
    // Success data of any other type is ignored.
    if (data is DynamicCouponResponse) {
      alnoLiaViewModel.setCouponsFromResponse(data)
    }
  }

  /**
   * With show true and the fragment attached, a new sheet is built from a fresh coupon bundle and
   * shown each call. With show false, the last sheet is dismissed only if it is still added. When
   * context is null neither branch does anything.
   */
  private fun showCouponSheet(show: Boolean, couponCode: String = "") {
    if (show && context != null) {
      val bundle = buildCouponBundle()
      val b = Bundle()
      b.putParcelable("bundle", bundle)
      b.putString("appliedFromType", appliedFromType)
      b.putString("appliedFromId", appliedFromId)
      b.putString("appliedFromFor", appliedFromFor)
      b.putString("appliedFromComponent", appliedFromComponent)
      b.putString("screen", arguments?.getString("screen"))
      // A blank code leaves out the direct_coupon key entirely.
      if (!couponCode.isBlank())
        b.putString("direct_coupon", couponCode)
      // The sheet receives alnoLiaViewModel as well as the arguments bundle.
      couponSheet = ApplyCouponSheet.newInstance(b, alnoLiaViewModel)
      if (couponSheet!!.isAdded.not())
        couponSheet!!.show(parentFragmentManager, "")
    } else {
      if (context != null) {
        if (couponSheet != null) {
          if (couponSheet!!.isAdded) {
            couponSheet!!.dismiss()
          }
        }
      }
    }
  }

  /**
   * Only Success is handled; Loading, Error and a null value produce no feedback here.
   */
  private fun handleCouponCodeResult(outcome: RequestResult<*>?) {
    when (outcome) {
      is RequestResult.Loading -> {
      }
      is RequestResult.Success<*> -> {
        handleCouponCodeSuccess(outcome)
      }
      is RequestResult.Error -> {
      }
      null -> {
      }
    }
  }

  /**
   * Data that is not a CouponCodeResponse is ignored, and a null couponCode is passed as "".
   * requireContext is reached only from an observer tied to the view lifecycle, so the fragment is
   * attached at that point.
   */
  private fun handleCouponCodeSuccess(result: RequestResult.Success<*>) {
    val couponCodeResponse = (result.data as? CouponCodeResponse)
    couponCodeResponse?.let {
      alnoLiaViewModel.onCouponApplied(
        couponCodeResponse,
        couponCodeResponse.couponCode.orEmpty() ,
        requireContext(),
        arguments?.getString("screen") ?: "goal_subscription_page"
      )
    }
  }

  /**
   * The selected subscription is looked up by id each time. If none matches, its id and title
   * attributes become "" and the cost comes from a null productCost.
   */
  private fun trackPageComponent(pageComponent: String) {
    var subscription =
      alnoLiaViewModel.getSubscriptions2()
        .find { it.id == alnoLiaViewModel.getSelectedSubscriptionId() }
    var productCost = subscription?.cost
    // Only the "onPageComponent" source also logs ZalteTiaCouponEvent.
    // ApplyCouponClickedEvent below is logged for every source.
    if (pageComponent == "onPageComponent") {
      val addToCartEvent = ZalteTiaCouponEvent(
        ApplyCouponEventAttributes(
          goalId,
          goalTitle,
          subscription?.id ?: "",
          subscription?.title ?: "",
          arguments?.getString("screen") ?: "goal_subscription_page",
          "ZalteTiaCourse",
          productCost.toString(),
        )
      )
      Analytics.logEvent(addToCartEvent, context)

    }
    // Unlike the subscription fields above, these product ids and names cover every subscription
    // in the view model, not just the selected one, and the caller's source is logged as
    // clickSource.
    val dialogCopy = DialogCopy()
    dialogCopy.setGoalId(goalId)
    dialogCopy.setGoalTitle(goalTitle)
    dialogCopy.setProductIds(alnoLiaViewModel.getSubscriptionIdsCsv())
    dialogCopy.setProductNames(alnoLiaViewModel.getSubscriptionTitles())
    dialogCopy.setScreen(arguments?.getString("screen") ?: "goal_subscription_page")
    dialogCopy.setCategory("ZalteTiaCourse")
    dialogCopy.setProductCost(productCost.toString())
    dialogCopy.setClickSource(pageComponent)
    Analytics.logEvent(
      ApplyCouponClickedEvent(
        dialogCopy
      ), context
    )


  }

  /**
   * Returns without logging when the id is not in the current subscription list. Quantity is fixed
   * at 1 and value always equals price.
   */
  private fun trackSubscriptionSelected(subID: String) {
    val subscription = alnoLiaViewModel.getSubscriptions2().find { it.id == subID } ?: return
    val productPricing = ProductPricingState()
    productPricing.setQuantity(1)
    productPricing.setCurrency("INR")
    productPricing.setPrice(subscription.cost)
    // For example, oldCost 5000 and cost 3500 log a discount of 1500 and an original price of
    // 5000.
    productPricing.setDiscount(subscription.oldCost - subscription.cost)
    productPricing.setCoupon(subscription.coupon ?: "")
    productPricing.setProductId(subscription.id)
    productPricing.setProductName(subscription.title)
    productPricing.setVariant("")
    productPricing.setScreen(arguments?.getString("screen") ?: "goal_subscription_page")
    productPricing.setCategory("ZalteTia")
    productPricing.setValue(subscription.cost)
    productPricing.setOriginalPrice(subscription.oldCost)
    productPricing.setPlatform("Android")
    productPricing.setGoalId(goalId)
    productPricing.setGoalTitle(goalTitle)
    Analytics.logEvent(CouponUsedEvent(productPricing), context)
  }

  @Composable
  private fun AlnoLiaContent(modifier: Modifier, isDeeplink: Boolean) {
    val configuration = LocalConfiguration.current
    // Converted to pixels because Offset and the gradient radius are in pixels; a 360dp-wide
    // screen at density 3 gives 1080px, so the dark gradient is centred at x 540, 20px above the
    // top, with a 550px radius.
    val screenWidthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.toPx() }
    Column(
      modifier = modifier.background(
        if (isDarkTheme()) {
          Brush.radialGradient(
            listOf(AppColors.headerGradientDark.copy(alpha = 0.3f), Color.Transparent),
            center = Offset(screenWidthPx / 2f, -20f),
            radius = 550f
          )
        } else {
          Brush.verticalGradient(listOf(AppColors.headerGradientLight, Color.Transparent))
        }
      )
    ) {
      // Starts from the title in the arguments and is replaced on every successful result by the
      // goal's own title when the view model has one.
      var title by remember { mutableStateOf(goalTitle) }
      // Back dismisses the hosting sheet when embedded in one, and otherwise forwards to the
      // activity's back handling.
      val header: @Composable () -> Unit = {
        AlnoLiaHeader(title) {
          val parentFragment = parentFragment
          if (parentFragment is AlnoLiaBottomSheet) {
            parentFragment.dismiss()
          } else {
            activity?.onBackPressed()
          }
        }
      }
      // observeAsState recomposes on every new result; Loading, Error and the initial null render
      // nothing but the background.
      when (val result = alnoLiaViewModel.getPageComponentsResult().observeAsState().value) {
        is RequestResult.Loading -> {
        }
        is RequestResult.Success<*> -> {
          val data = result.data
          title = alnoLiaViewModel.getGoal()?.goalProperties?.title ?: goalTitle
          if (data is List<*>) {
            // List elements that are not UIComponent are dropped.
            val components = data.filterIsInstance<UIComponent>()
            AlnoLiaList(
              header,
              components,
              alnoLiaViewModel,
              isDeeplink,
              {
                // Clearing the shared source and creating the coupon view model happen before the
                // argument coupon is applied, because applyCoupon needs dynamicCouponViewModelV2
                // to exist.
                clearSource()
                observeViewModel()
                // A coupon passed in the arguments is applied once, then cleared
                if (couponCode.isNotEmpty()) {
                  // couponCategory comes from the arguments; only when it equals "onPageComponent"
                  // does trackPageComponent log the extra event.
                  trackPageComponent(couponCategory)
                  dynamicCouponViewModelV2.applyCoupon(
                    couponCode, "", "goal", "superSubscriptionPage", "offer_component"
                  )
                  couponCode = ""
                }
              }
            ) { code ->
              if (this@AlnoLiaFragment::dynamicCouponViewModelV2.isInitialized) {
                // Until the other callback has created the coupon view model, a code from the list
                // is dropped without tracking.
                trackPageComponent("dynamicCoupon")
                dynamicCouponViewModelV2.applyCoupon(
                  code, "", "goal", "superSubscriptionPage", "offer_component"
                )
              }
            }
          }
        }
        is RequestResult.Error -> {
        }
        null -> {
        }
      }
    }
  }

  @Composable
  private fun AlnoLiaHeader(title: String, onBack: () -> Unit) {
    // The back icon has a 52dp touch target; its 12dp padding is applied after clickable, so the
    // whole 52dp area responds.
    Box(modifier = Modifier.fillMaxWidth()) {
      Image(
        painter = painterResource(R.drawable.ic_goal_subscription_bg_png),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth().height(98.dp),
        contentScale = ContentScale.FillBounds
      )
      Column {
        Icon(
          imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back_white),
          contentDescription = "Navigate Back icon",
          modifier = Modifier.size(52.dp).clickable { onBack() }.padding(12.dp),
          tint = MaterialTheme.colors.primaryVariant
        )
        Image(
          painter = painterResource(
            if (isDarkTheme()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching
          ),
          contentDescription = "ZalteTia",
          modifier = Modifier.fillMaxWidth(),
          alignment = Alignment.Center,
          contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.size(6.dp))
        // The title can only be empty here when the goal_title argument was empty; the goal's
        // title, or "", is used then.
        val headerTitle = if (title.isEmpty()) {
          alnoLiaViewModel.getGoal()?.goalProperties?.title ?: ""
        } else {
          title
        }
        Text(
          text = headerTitle,
          modifier = Modifier.fillMaxWidth(),
          color = if (isDarkTheme()) AppColors.headerTitleDark else AppColors.headerTitleLight,
          textAlign = TextAlign.Center,
          style = AppTypography.headerTitle
        )
      }
    }
    // This spacer is outside the Box, so whatever container calls the header lays it out.
    Spacer(modifier = Modifier.size(24.dp))
  }

  /**
   * Makes the same reset that onStop performs available to callers outside the fragment.
   */
  fun clearCache() {
    alnoLiaViewModel.resetSelection()
  }

  @Composable
  override fun Content() {
    // Runs on every composition of Content. The first read of alnoLiaViewModel can happen here,
    // which is why goalId and subIds must already be set.
    alnoLiaViewModel.setGoalId(goalId)
    val scaffoldState = rememberScaffoldState()
    // Keyed on Unit, so the page load and screen event run once while Content stays composed, not
    // on each recomposition.
    LaunchedEffect(Unit) {
      alnoLiaViewModel.loadAlnoLiaPage()
      val attributes = SuperPurchaseScreenAttributes("super_purchase_screen", goalId, goalTitle, goalId, goalTitle)
      Analytics.logEvent(GarriRexScreenEvent(attributes), requireActivity())
    }
    Scaffold(
      modifier = Modifier.nestedScroll(rememberViewNestedScrollConnection()),
      scaffoldState = scaffoldState,
      bottomBar = {
        PaymentButtonBar(alnoLiaViewModel) {
          // Nothing happens when no subscription matches the selected id. Otherwise a fresh coupon
          // bundle is attached to the subscription before it is handed on.
          val subscription = alnoLiaViewModel.getSubscriptions2()
            .find { it.id == alnoLiaViewModel.getSelectedSubscriptionId() }
          if (subscription != null) {
            Bundle()
            subscription.dynamicCouponBundle = buildCouponBundle()
            val parentFragment = parentFragment
            if (parentFragment is AlnoLiaBottomSheet) {
              parentFragment.proceedToPurchase(subscription)
            } else {
              // Assigning value directly needs the main thread, which is where click callbacks
              // run.
              alnoLiaViewModel.getEvents().value =
                Event(ViewModelEvent.SubscriptionSelectedEvent(subscription))
            }
          }
        }
      },
      snackbarHost = { scaffoldState.snackbarHostState }
    ) { innerPadding ->
      AlnoLiaContent(
        Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
        isDeeplink
      )
    }
    initViewModelObservers()
  }

  /**
   * The coupon-sheet observer only acts on true, so hiding a sheet never goes through this path.
   * Subscription selection ids go to onSubIdSelected, which filters out "-1".
   */
  fun initViewModelObservers() {
    alnoLiaViewModel.getCouponSheetEvent().observe(viewLifecycleOwner, EventObserver<Boolean> { show ->
      if (show) {
        trackPageComponent("applyCoupon")
        showCouponSheet(show)
      }
    })
    alnoLiaViewModel.getSubscriptionSelectionEvent().observable().observe(viewLifecycleOwner) { subId ->
      onSubIdSelected(subId)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Fields are filled before super builds the Compose view, so Content and the view model
    // factory see them. The two-argument getString calls return "" when a key is missing or holds
    // null.
    arguments?.let {
      goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal Id Missing")
      goalTitle = it.getString("goal_title") ?: throw IllegalArgumentException("Goal Title Missing")
      subIds = it.getString("goal_subs_ids", "")
      couponCode = it.getString("coupon_Code", "")
      isDeeplink = it.getBoolean("is_deeplink", false)
      // getBoolean without a default gives false when the key is absent, whereas newInstance's
      // parameter defaults to true.
      shouldLoadDynamicCoupon = it.getBoolean("should_load_dynamic_coupon")
      couponCategory = it.getString("coupon_category") ?: ""
      appliedFromId = it.getString("appliedFromId") ?: ""
      appliedFromComponent = it.getString("appliedFromComponent") ?: ""
      appliedFromFor = it.getString("appliedFromFor") ?: ""
      appliedFromType = it.getString("appliedFromType") ?: ""

    }
    return super.onCreateView(inflater, container, savedInstanceState)
  }


  /**
   * The selection is reset each time the fragment stops, including when the app goes to the
   * background.
   */
  override fun onStop() {
    super.onStop()
    alnoLiaViewModel.resetSelection()
  }

  companion object {
    /**
     * This is held in the companion object, so one value is shared by every instance in the
     * process. clearSource is called from the list's first callback.
     */
    private var source: String? = null

    /**
     * Arguments use the same keys that onCreateView reads, and empty strings stand in for values
     * that were not given.
     */
    fun newInstance(
      goalId: String,
      goalTitle: String,
      subIds: String,
      couponCode: String = "",
      isDeeplink: Boolean = false,
      screen: String = "",
      shouldLoadDynamicCoupon: Boolean = true,
      couponCategory: String = "",
      appliedFromId: String = "",
      appliedFromType: String = "",
      appliedFromFor: String = "",
      appliedFromComponent: String = ""
    ): AlnoLiaFragment {
      // Throws IllegalArgumentException for an empty goalId. An empty goalTitle is allowed, and
      // the header then falls back to the goal's title from the view model.
      require(goalId.isNotEmpty()) { "GoalId Can't be Empty" }
      return AlnoLiaFragment().apply {
        arguments = Bundle().apply {
          putString("goal_id", goalId)
          putString("goal_title", goalTitle)
          putString("goal_subs_ids", subIds)
          putString("coupon_Code", couponCode)
          putBoolean("is_deeplink", isDeeplink)
          putString("screen", screen)
          putBoolean("should_load_dynamic_coupon", shouldLoadDynamicCoupon)
          putString("coupon_category", couponCategory)
          putString("appliedFromComponent", appliedFromComponent)
          putString("appliedFromId", appliedFromId)
          putString("appliedFromFor", appliedFromFor)
          putString("appliedFromType", appliedFromType)
        }
      }
    }

    fun clearSource() {
      setSource(null)
    }

    fun setSource(source: String?) {
      Companion.source = source
    }

    fun getSource(): String? {
      return source
    }
  }
}
