/*
 * Shows the post-enrollment referral screen: it reads course details from the fragment arguments,
 * fills in a description from remote config, asks the view model for the post-payment items and
 * the referral card, and shows the results in a recycler view. The list swaps with loading,
 * no-network and server-error panels. onViewCreated runs init, which reads the arguments first
 * because every later step depends on them. Results come back through LiveData tied to the view
 * lifecycle. Retry buttons fetch only the post-payment data again, and the referral card text
 * keeps its last value for sharing.
 */
package referral

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.testseries.enroll.ItemSpacingDecoration
import adapter.ReferralAdapter
import app.goalstate.AppPreferences
import app.payment.binding.PostEnrollmentBinding
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentReferralInfoActivity
import com.dornerio.tbapp.ui.R
import messages.MessageHelper
import app.viewmodel4.ReferEarnViewModel
import referral.ui.ShareHelper
import app.image.AnimationUtils2
import app.image.UiUtils

class ReferralFragment : BaseFragment() {
    /**
     * Source of the HTML referral description strings.
     */
    private val analytics = RemoteConfigManager.getInstance()
    /**
     * Text shared by the refer button. It stays empty until a referral card response supplies a
     * postPurchase value, so a tap before then shares an empty string.
     */
    var postPurchaseText: String = ""

    init {
        AppPreferences.getRefId()
    }

    /**
     * Defaults to 0 when the "state" argument is missing, since getInt returns 0. It is only
     * passed on to fetchPostPaymentData.
     */
    private var state = 0
    private var courseIcon = ""
    /**
     * Chooses the description text, the ShareHelper constructor and whether purchase tracking
     * fires.
     */
    private var isSelectPurchase = false
    private var isSkillCourse = false
    private var isCoachNotAvailable = false
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PostEnrollmentBinding
    private var courseId = ""
    private var courseTitle = ""
    private var courseStartingTime: String = ""
    private var passValidity: String = ""
    private lateinit var adapter: ReferralAdapter
    private lateinit var inviteShare: ShareHelper
    /**
     * Keeps ItemSpacingDecoration from being added again on each Success. initRV resets it so that
     * a newly inflated recycler view gets its own decoration.
     */
    private var itemDecorationAdded = false
    /**
     * Scoped to the fragment, so it outlives view recreation. The factory supplies the fragment's
     * resources.
     */
    private val viewModel: ReferEarnViewModel by viewModels {
        SimpleViewModelFactory(ReferEarnViewModel::class) { ReferEarnViewModel(resources) }
    }

    /**
     * Leaves the referral layout as it is and hides only the list and the error panels.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Also reveals the referral layout, which showLoading never touches.
     */
    private fun hideLoading() {
        binding.referralLayout.root.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The order matters: the arguments must be read before the description, the fetch parameters
     * and the share helper use them.
     */
    private fun init() {
        readArguments()
        applyDescriptionText()
        initRV()
        loadReferralData()
        observeViewModel()
        initClickListeners()
        initNetworkContainer()
    }

    /**
     * Each Success builds a new adapter and replaces the old one. A null or non-MutableList
     * payload makes the cast throw.
     */
    private fun initAdapter(data: Any?) {
        adapter = ReferralAdapter()
        binding.recyclerView.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(data as MutableList<Any>)

        if (itemDecorationAdded.not()) {
            itemDecorationAdded = true
            val decoration = ItemSpacingDecoration(requireContext())
            binding.recyclerView.addItemDecoration(decoration)
        }
    }

    private fun initClickListeners() {
        // Select purchases pass the course icon and false to ShareHelper, and other purchases use
        // its default constructor.
        inviteShare = if (isSelectPurchase) {
            ShareHelper(requireActivity(), courseIcon, false)
        } else {
            ShareHelper(requireActivity())
        }

        UiUtils.setDebouncedClickListener(binding.referralLayout.referYourFriendmb) {
            inviteShare.shareGeneric(postPurchaseText)
        }
        // Theme value 1 gives the know-more button a gray_1000 background.
        if (AppPreferences.getTheme() == 1) {
            context?.let {
                binding.referralLayout.knowMoreMb.setBackgroundColor(
                    ContextCompat.getColor(it, com.dornerio.tbapp.resource_module.R.color.gray_1000)
                )
            }
        }
        UiUtils.setDebouncedClickListener(binding.referralLayout.knowMoreMb) {
            PostEnrollmentReferralInfoActivity.start(
                requireContext(),
                courseTitle,
                courseIcon,
                isSelectPurchase,
                courseId
            )
        }
    }

    /**
     * Both empty-state panels hold a retry view with the same id, and each one is wired to retry.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                retry()
            }
    }

    /**
     * A vertical, non-reversed list. The reset lets initAdapter add the spacing decoration to this
     * view's recycler view.
     */
    private fun initRV() {
        itemDecorationAdded = false
        val rvLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = rvLayoutManager
    }

    /**
     * Shows the no-network panel with a fade-in, hides the other panels and shows the
     * network_not_found message.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Same as onNetworkError, but it shows the error panel and a message built from the exception
     * by NetworkUtils.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        MessageHelper.showError(
            requireContext(),
            NetworkUtils.buildErrorMessage(requireContext(), e)
        )
    }

    /**
     * Starts two separate fetches. The post-payment list drives handleRequestResult, and the
     * referral card drives handleReferralCard.
     */
    private fun loadReferralData() {
        viewModel.fetchPostPaymentData(
            courseId,
            courseTitle,
            isSelectPurchase,
            courseStartingTime,
            state,
            passValidity,
            isSkillCourse,
            isCoachNotAvailable
        )
        viewModel.fetchReferralCardData(isSelectPurchase, courseId, courseTitle)
    }

    /**
     * Repeats only the post-payment fetch. The referral card is not requested again, so
     * postPurchaseText keeps any earlier value.
     */
    private fun retry() {
        viewModel.fetchPostPaymentData(
            courseId,
            courseTitle,
            isSelectPurchase,
            courseStartingTime,
            state,
            passValidity,
            isSkillCourse,
            isCoachNotAvailable
        )
    }

    /**
     * Picks the Select or the generic remote-config description. On N and above the HTML is parsed
     * in compact mode, and older versions fall back to the deprecated single-argument fromHtml.
     */
    private fun applyDescriptionText() {
        if (!isSelectPurchase) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.referralLayout.referralDescriptionTv.text = Html.fromHtml(
                    analytics.getReferralDescription(), Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                @Suppress("DEPRECATION")
                binding.referralLayout.referralDescriptionTv.text =
                    Html.fromHtml(analytics.getReferralDescription())
            }
        } else {
            // Tracking fires only on the Select branch, once per call of init.
            ReferralTracking.trackSelectPurchase(courseId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.referralLayout.referralDescriptionTv.text = Html.fromHtml(
                    analytics.getSelectReferralDescription(), Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                @Suppress("DEPRECATION")
                binding.referralLayout.referralDescriptionTv.text =
                    Html.fromHtml(analytics.getSelectReferralDescription())
            }
        }
    }

    /**
     * viewLifecycleOwner drops these observers when the view is destroyed, so a recreated view
     * does not stack duplicate observers.
     */
    private fun observeViewModel() {
        viewModel.postPaymentResult.observe(viewLifecycleOwner) { result ->
            handleRequestResult(result)
        }
        viewModel.referralCardResult.observe(viewLifecycleOwner) { response ->
            handleReferralCard(response)
        }
    }

    /**
     * The text is overwritten only when the whole path is non-null. Otherwise the previous text is
     * kept.
     */
    private fun handleReferralCard(response: ReferralCardResponse) {
        response.data?.card?.referralInfo?.postPurchase?.let {
            postPurchaseText = it
        }
    }

    /**
     * On Error, connectivity decides the panel: with a network the failure counts as a server
     * error, and without one the no-network panel shows.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading ->
                showLoading()
            is RequestResult.Success<*> -> {
                initAdapter(result.data)
                hideLoading()
            }
            is RequestResult.Error -> {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(result.throwable)
                } else {
                    onNetworkError(result.throwable)
                }
            }
        }
    }

    /**
     * Missing string keys keep their "" defaults, and missing int or boolean keys read as 0 or
     * false. Null arguments leave every field at its default.
     */
    private fun readArguments() {
        arguments?.let {
            it.getString("course_id")?.let { value -> courseId = value }
            it.getString("course_title")?.let { value -> courseTitle = value }
            it.getString("course_starting_time")?.let { value -> courseStartingTime = value }
            state = it.getInt("state")
            it.getString("course_icon")?.let { value -> courseIcon = value }
            isSelectPurchase = it.getBoolean("is_select_purchase")
            it.getString("pass_validity")?.let { value -> passValidity = value }
            isSkillCourse = it.getBoolean("is_skill_course")
            isCoachNotAvailable = it.getBoolean("is_coach_not_available")
        }
    }

    companion object {
        /**
         * Storing the bundle as arguments lets it survive fragment recreation. readArguments later
         * reads it by these keys.
         */
        fun newInstance(bundle: Bundle): ReferralFragment {
            val fragment = ReferralFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The return value of the super call is ignored, and the binding's root becomes the view.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without the container, so the root is not given layout params from the parent.
        binding = PostEnrollmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * init runs here because it needs the view, the binding and viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
