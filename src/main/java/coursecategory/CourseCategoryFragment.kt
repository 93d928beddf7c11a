/*
 * Shows the courses of one category as a list, asking the view model to fetch them each time the
 * fragment resumes. The view model publishes the items, a page state and click or purchase events
 * as LiveData. The fragment observes these on the view lifecycle, filters the items by class type
 * and feeds them to one reused adapter. It also switches between the list, a progress container
 * and two error containers. Course and class clicks open other screens, and pass purchases go to
 * the host activity's payment flow.
 */
package coursecategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.image.AnimationUtils
import app.valtara.AppContextProvider
import app.loadstate.LoadState
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R.id as Id
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.payment.BasePaymentActivity
import exam.screen.repo.CoursesTabRepo
import kotlinx.android.synthetic.main.course_category_fragment.*

class CourseCategoryFragment : BaseFragment() {

  private lateinit var viewModel: CourseCategoryViewModel

  private var adapter: ValneTroAdapter? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.course_category_fragment, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view model must exist before observers and click listeners are registered, and `init()`
    // keeps that order.
    init()
  }

  override fun onDestroy() {
    super<BaseFragment>.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, not just the first, so returning to the screen always refetches
    // the category.
    loadCourses()
  }

  private fun init() {
    initViewModel()
    initViewModelObservers()
    initViews()
  }

  private fun initViewModel() {
    // The guard builds the view model only once per fragment instance. Observers are still
    // re-registered on each call with the new view lifecycle owner.
    if (!this::viewModel.isInitialized) {
      val application = AppContextProvider.getInstance()
      val coursesTabRepo = CoursesTabRepo(requireContext().resources)
      val factory = CourseCategoryViewModelFactory(application, coursesTabRepo)
      viewModel = ViewModelProvider(this, factory).get(CourseCategoryViewModel::class.java)
    }
  }

  private fun initViewModelObservers() {
    viewModel.categoryList.observe(viewLifecycleOwner, Observer {
      initAdapter(it)
    })
    viewModel.pageState.observe(viewLifecycleOwner, Observer {
      // A null state returns from the observer without changing any views.
      when (it?.state ?: return@Observer) {
        "loaded" -> {
          showViews()
          hideLoading()
        }
        "request_failed_state" -> {
          // Loading and error layouts only take over while no items are shown. A failed refresh
          // over an existing list leaves that list visible.
          if (isAdapterInitialised()) {
            onServerError(it.message)
          }
        }
        "loading" -> {
          if (isAdapterInitialised()) {
            showLoading()
          }
        }
        "network_failed_state" -> {
          if (isAdapterInitialised()) {
            onNetworkError()
          }
        }
      }

    })

    viewModel.valneTroLiveData.observe(viewLifecycleOwner, Observer {
      trackEvent(
        "valneTroStartsFromCardBuyNow",
        it.clickText,
        it.valneTroOffersMetadata?.isOfferAvailable ?: false
      )
    })

    viewModel.valneTroSelected.observe(viewLifecycleOwner, Observer {
      it?.let {
        // The host activity must be a `BasePaymentActivity`; otherwise this unchecked cast throws.
        val paymentActivity = activity as BasePaymentActivity
        // The click text is overwritten here before payment starts, whatever value it held before.
        it.clickText = getString(com.dornerio.tbapp.resource_module.R.string.buy_course_pass)
        paymentActivity.startPayment(it)
      }
    })

    viewModel.globalPassNotice.observe(viewLifecycleOwner, Observer {
      trackEvent("valneTroNoticeAddMoreDays", it.cta, false)
    })

    viewModel.globalPassNoticeSelected.observe(viewLifecycleOwner, Observer {
      trackEvent("valneTroNoticeRenewPass", it.cta, false)
    })
  }

  private fun trackEvent(event: String, pageValue: String?, isOffer: Boolean) {
  }

  private fun setupViews() {

  }

  private fun initViews() {
    setupViews()
    initNetworkContainer()
    initClickListeners()
  }

  // true while there is no adapter yet or it holds no items
  private fun isAdapterInitialised() = adapter == null || adapter?.itemCount == 0

  // This returns "" when the fragment has no arguments or the key is missing. The two getters
  // below work the same way.
  private fun getCategoryId() = if (arguments != null) requireArguments().getString(categoryIdKey, "") else ""

  private fun getCategoryName() = if (arguments != null) requireArguments().getString(categoryNameKey, "") else ""

  private fun getClassType() = if (arguments != null) requireArguments().getString(classTypeKey, "") else ""

  private fun initClickListeners() {
    viewModel.selectedCourse.observe(viewLifecycleOwner, Observer {
      // The `!!` operators throw if the event or its titles are null, so the view model must post
      // only complete courses.
      CourseActivity.startWithPosition(requireContext(), it!!.titles!!, it._id, false, 0, "")
    })

    viewModel.enrolledClass.observe(viewLifecycleOwner, Observer {
      // The class and its id must be non-null here, for the same reason.
      SelvoLiaActivity.launch(
        requireActivity(),
        SelvoLiaBundle(
          it!!.classes!!._id!!, it.classes!!.titles
        )
      )
    })
  }

  private fun initNetworkContainer() {
    // Both error containers share the same retry wiring. The lookups are null-safe, so a layout
    // without these views simply gets no listener.
    view?.findViewById<View>(Id.empty_state_no_network_container)
      ?.findViewById<TextView>(R.id.retry)?.apply {
        this.setOnClickListener {
          retry()
        }
      }

    view?.findViewById<View>(Id.empty_state_error_container)
      ?.findViewById<TextView>(R.id.retry)?.apply {
        this.setOnClickListener {
          retry()
        }
      }
  }

  private fun onNetworkError() {
    // `loading_items` is made visible because it holds the error containers. Otherwise they could
    // not appear.
    loading_items.visibility = View.VISIBLE
    view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
    view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
    AnimationUtils.fadeInDefault(view?.findViewById<View>(Id.empty_state_no_network_container))
    Common.showMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    hideViews()
  }

  private fun onServerError(message: String?) {
    loading_items.visibility = View.VISIBLE
    view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
    view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
    AnimationUtils.fadeInDefault(view?.findViewById<View>(Id.empty_state_error_container))
    Common.showMessage(requireContext(), message)
    hideViews()
  }

  // Any class type other than exactly "Both", including the empty default, keeps only
  // `UnEnrolledClassData` items. For example, [header, unenrolled A, enrolled B] becomes [A],
  // while "Both" submits all three.
  private fun initAdapter(dataModels: ArrayList<Any>) {
    val list = if (getClassType() != "Both")
      filterUnEnrolled(dataModels)
    else dataModels as MutableList<Any>

    // The adapter is created once and then reused, so later emissions only resubmit a list.
    if (adapter == null) {
      adapter = ValneTroAdapter(
        requireContext(), viewModel,
        requireActivity().supportFragmentManager, "Course Category"
      )
    }
    course_category_rv.apply {
      // The pool, layout manager and adapter are attached only when the RecyclerView has none yet,
      // which avoids rebinding on every emission.
      if (this.adapter == null) {
        // The pool comes from the view model, so it outlives this view.
        setRecycledViewPool(viewModel.recyclerViewPool)
        layoutManager = LinearLayoutManager(this@CourseCategoryFragment.context, RecyclerView.VERTICAL, false)
        adapter = this@CourseCategoryFragment.adapter

        // prevent view blink when data is refreshed
        val itemAnimator: SimpleItemAnimator = this.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
      }
    }
    // Each emission replaces the whole list shown by the adapter.
    adapter?.submitList(list)
  }

  private fun filterUnEnrolled(dataModels: ArrayList<Any>) = dataModels.filter { it is UnEnrolledClassData }

  // The category id, name and class type come from the arguments, and the three flags are always
  // true.
  private fun buildCourseRequest(): CourseCategoryRequest {
    return CourseCategoryRequest(
      categoryId = getCategoryId(),
      categoryName = getCategoryName(),
      segregateUnpurchased = true,
      addClassProgress = true,
      addLiveVideo = true,
      classType = getClassType()
    )
  }

  private fun loadCourses() {
    viewModel.fetchCourseCategory(buildCourseRequest())
  }

  private fun retry() {
    // Posting "loading" first lets the observer show the progress container before the fetch. That
    // happens only while the list is empty.
    viewModel.pageState.value = LoadState("loading")
    loadCourses()
  }

  private fun showLoading() {
    loading_items.visibility = View.VISIBLE
    view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
    view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
    view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
  }

  private fun hideLoading() {
    // The parent container is hidden too, so all three child states disappear together.
    loading_items.visibility = View.GONE
    view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
    view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
    view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
  }

  private fun showViews() {
    course_category_rv.visibility = View.VISIBLE
  }

  private fun hideViews() {
    course_category_rv.visibility = View.GONE
  }

  override fun onDestroyView() {
    super<BaseFragment>.onDestroyView()
  }

  companion object {
    private const val categoryIdKey = "categoryId"
    private const val categoryNameKey = "categoryName"
    private const val classTypeKey = "classType"

    /**
     * The bundle should carry the "categoryId", "categoryName" and "classType" keys that the
     * getters above read.
     */
    fun newInstance(bundle: Bundle): CourseCategoryFragment {
      val fragment = CourseCategoryFragment()
      fragment.arguments = bundle
      return fragment
    }

  }
}
