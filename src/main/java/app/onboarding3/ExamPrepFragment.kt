/*
 * Runs the onboarding exam-prep screen: two tiles (all exams, state exams) sit above a container
 * that holds either AllExamsFragment or StateExamsFragment. A tap does not switch the screen
 * directly. It writes a category item into the activity-scoped OnboardingSharedViewModel, and this
 * fragment observes that LiveData to swap the child fragment, restyle the tiles and set which tile
 * is clickable. Separately, a count request fills each tile's count text from its RequestResult.
 */
package app.onboarding3

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import analytics.attributes.VideoInfo2

import app.image.ThemeUtils
import app.onboarding.ExamCategoryBaseBinding
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodel2.SimpleViewModelFactory

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.GalveVanClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.onboarding.models.AllExamCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R

import onboarding.exams.AllExamsFragment
import onboarding.exams.StateExamsFragment

class ExamPrepFragment : BaseFragment() {

    companion object {

        /**
         * The bundle becomes this fragment's arguments, which are forwarded unchanged to every
         * AllExamsFragment it creates; null simply means no arguments.
         */
        fun newInstance(bundle: Bundle?): ExamPrepFragment {
            val fragment = ExamPrepFragment()
            fragment.arguments = bundle
            return fragment
        }

    }


    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    private lateinit var viewModel: AllExamsViewModel

    /**
     * Set in the click handlers just before writing to the shared LiveData and cleared in
     * handleCategoryEvent, so a value replayed to a fresh observer is applied without sending an
     * analytics event.
     */
    private var categoryTapped = false

    lateinit var binding: ExamCategoryBaseBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, because after recreation the child fragment manager restores
        // whichever child was showing, and replacing it here would reset the screen to all exams.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.exam_container, AllExamsFragment.newInstance(arguments))
                    .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.onboarding_exam_prep_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because the observers need viewLifecycleOwner and the
        // listeners and styling need binding.
        init()
    }

    private fun bindClickListeners() {
        binding.categoriesRoot.setOnClickListener(::onAllExamsClicked)
        binding.stateCategoryLayout.setOnClickListener(::onStateExamsClicked)
    }

    private fun initViewModel() {
        // The shared view model is scoped to the activity, so a selection made here outlives this
        // fragment's view; AllExamsViewModel is scoped to this fragment only.
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(
                    resources
                )
            }).get(OnboardingSharedViewModel::class.java)

        viewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(AllExamsViewModel::class) { AllExamsViewModel(resources) }).get(
            AllExamsViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        // LiveData waits until the view lifecycle is started before delivering, and then delivers
        // any stored value, so a category chosen earlier is re-applied after the view is
        // recreated.
        onboardingSharedViewModel.allExamCategory.observe(viewLifecycleOwner, ::onAllExamCategorySelected)
        viewModel.categoriesCountData.observe(viewLifecycleOwner, ::onRequestResult)
    }

    private fun initViews() {
        // Default styling with the all-exams tile highlighted, matching the child added in
        // onCreate; it runs before any LiveData delivery, so a stored selection overrides it.
        setSuperGroupSelected(true)
        setStateGroupSelected(false)
    }

    /**
     * Selected means a blue background, a visible triangle and light text; unselected uses the
     * theme's secondary background and INVISIBLE, which keeps the triangle's space so the layout
     * does not shift.
     */
    private fun setSuperGroupSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.categoriesRoot.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_2d6bfa_rounded_8)
            binding.triangleView.visibility = View.VISIBLE
            applyTextStyle(binding.superGroupNameTv, requireContext(), R.style.BodyLargeWhite)
            applyTextStyle(binding.examsCountTv, requireContext(), R.style.Body2LightLeft)
        } else {
            binding.categoriesRoot.background = ContextCompat.getDrawable(
                requireContext(),
                ThemeUtils.resolveThemeAttrRes(context, R.attr.bg_secondary_rounded_6dp)
            )
            binding.triangleView.visibility = View.INVISIBLE
            applyTextStyle(binding.superGroupNameTv, requireContext(), R.style.BodyLarge)
            applyTextStyle(binding.examsCountTv, requireContext(), R.style.Body2SecondaryLeft)
        }
    }


    /**
     * Mirror of setSuperGroupSelected for the state tile; every caller sets both tiles in opposite
     * states, so one tile is highlighted at a time.
     */
    private fun setStateGroupSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.stateCategoryLayout.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_2d6bfa_rounded_8)
            binding.stateTriangleView.visibility = View.VISIBLE
            applyTextStyle(
                binding.stateSuperGroupNameTv,
                requireContext(),
                R.style.BodyLargeWhite
            )
            applyTextStyle(binding.stateExamsCountTv, requireContext(), R.style.Body2LightLeft)
        } else {
            binding.stateCategoryLayout.background = ContextCompat.getDrawable(
                requireContext(),
                ThemeUtils.resolveThemeAttrRes(context, R.attr.bg_secondary_rounded_6dp)
            )
            binding.stateTriangleView.visibility = View.INVISIBLE
            applyTextStyle(
                binding.stateSuperGroupNameTv,
                requireContext(),
                R.style.BodyLarge
            )
            applyTextStyle(binding.stateExamsCountTv, requireContext(), R.style.Body2SecondaryLeft)
        }
    }

    private fun loadCategories() {
        viewModel.getCategoriesCount()
    }

    /**
     * The type strings must match those written by the click handlers; an unrecognized type
     * changes no views but still passes through the tracking check below.
     */
    private fun handleCategoryEvent(type: String) {
        when (type) {
            "category_loading" -> {
                // The loading state highlights the state tile, empties the container and disables
                // both tiles until a later type re-enables one.
                setSuperGroupSelected(false)
                setStateGroupSelected(true)
                binding.container.removeAllViews()
                binding.stateCategoryLayout.isClickable = false
                binding.categoriesRoot.isClickable = false
            }

            "category_all_exams" -> {
                showAllExams()
                // Only the tile not currently shown stays clickable, so tapping the active tile
                // cannot post the same category again.
                binding.stateCategoryLayout.isClickable = true
                binding.categoriesRoot.isClickable = false
            }

            "category_state_exams" -> {
                showStateExams()
                binding.stateCategoryLayout.isClickable = false
                binding.categoriesRoot.isClickable = true
            }
        }
        // Runs only for a selection made by tapping a tile here, not for a value replayed from
        // the shared LiveData.
        if (categoryTapped) {
            // Cleared before tracking, so one tap produces exactly one event.
            categoryTapped = false
            trackCategorySelection(type)
        }
    }

    private fun renderCategoryCounts(result: RequestResult<*>) {
        // Only a Success updates the texts; loading or error results leave the previous counts on
        // screen.
        if (result is RequestResult.Success<*>) {
            (result.data as TargetCategoriesCount).let { data ->
                val data = data.data
                // The count is placed before the localized label, for example a superGroupCount of
                // 12 shows as 12 followed by the categories title.
                binding.examsCountTv.text =
                    "${data?.superGroupCount} ${getString(R.string.categories_title)}"
                binding.stateExamsCountTv.text = "${data?.stateCount} ${getString(R.string.states_and_ut)}"
            }
        }

    }

    /**
     * The order matters: view models must exist before observers attach, and the count request
     * must come after its observer is registered.
     */
    fun init() {
        initViewModel()
        initViewModelObservers()
        bindClickListeners()
        loadCategories()
        initViews()
    }

    /**
     * Switching goes through the shared LiveData, so taps and replayed values follow the same path
     * in handleCategoryEvent.
     */
    private fun onAllExamsClicked(view: View) {
        categoryTapped = true
        onboardingSharedViewModel.allExamCategory.value = AllExamCategoryItem("category_all_exams")
    }


    private fun onStateExamsClicked(view: View) {
        categoryTapped = true
        onboardingSharedViewModel.allExamCategory.value =
            AllExamCategoryItem("category_state_exams")
    }

    private fun onAllExamCategorySelected(item: AllExamCategoryItem) {
        handleCategoryEvent(item.type)
    }

    private fun onRequestResult(result: RequestResult<*>) {
        renderCategoryCounts(result)
    }

    private fun trackCategorySelection(type: String) {
        // Each tile fills VideoInfo2 with its own fixed labels and takes the title from the tile's
        // current text; any other type sends an empty VideoInfo2.
        val videoInfo = VideoInfo2()
        when(type) {
            "category_all_exams" -> {
                videoInfo.videoId = "AllExamPreparation "
                videoInfo.videoUrl ="AllExamPreparation "
                videoInfo.videoTitle = binding.superGroupNameTv.text.toString()
                videoInfo.duration = "AllExamPreparation-GovtExams"
                videoInfo.thumbnailUrl = "AllExamPreparation~GovtExams"
            }
            "category_state_exams" -> {
                videoInfo.videoId = "AllExamPreparation "
                videoInfo.videoUrl = "AllExamPreparation "
                videoInfo.videoTitle = binding.stateSuperGroupNameTv.text.toString()
                videoInfo.duration = "AllExamPreparation-StateExams"
                videoInfo.thumbnailUrl = "AllExamPreparation~StateExams"
            }
            else -> {}
        }
        Analytics.trackEvent(GalveVanClickEvent(videoInfo), context)
    }



    @Suppress("DEPRECATION")
    private fun applyTextStyle(tv: TextView, context: Context, style: Int) {
        // Before M only the deprecated (Context, Int) overload exists, which is why DEPRECATION is
        // suppressed; M and later use the Int-only overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tv.setTextAppearance(context, style)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(style)
        }
    }

    private fun showStateExams() {
        // Clears views added directly to container; the child fragment lives in exam_container.
        binding.container.removeAllViews()

        // Uses commit, unlike onCreate's commitAllowingStateLoss, so it expects to be called while
        // the fragment's state is not yet saved.
        childFragmentManager.beginTransaction()
                .replace(R.id.exam_container, StateExamsFragment.newInstance())
                .commit()
        setSuperGroupSelected(false)
        setStateGroupSelected(true)
    }


    fun showAllExams() {
        binding.container.removeAllViews()
        childFragmentManager.beginTransaction()
                .replace(
                        R.id.exam_container,
                        AllExamsFragment.newInstance(arguments)
                )
                .commit()
        // Highlighting is set right after the swap, so the tile styles always match the child now
        // shown.
        setSuperGroupSelected(true)
        setStateGroupSelected(false)
    }

}
