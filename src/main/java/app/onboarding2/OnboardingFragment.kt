/*
 * Hosts a two-tab ViewPager2 for exam preparation and opens a category list when the shared view
 * model reports a category click. The view model is activity-scoped, so the pages and this
 * fragment see the same instance. onViewCreated runs init, which reads arguments before anything
 * uses fromAddMoreExams. It then creates the view model before the observers and views that depend
 * on it. Tab changes after the first selection are reported to Analytics.
 */
package app.onboarding2

import analytics.attributes.VideoInfo2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.fragment.adapter.FragmentManagerStateAdapter
import app.goalstate.AppPreferences
import app.onboarding3.ExamPrepFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.onboarding.R
import databinding.OnboardingRvFragmentBinding
import moreCategories.ExamCategoriesFragment
import onboarding.exams.AllExamsFragment
import app.viewmodel2.SimpleViewModelFactory

class OnboardingFragment : BaseFragment() {
    lateinit var binding: OnboardingRvFragmentBinding
    /**
     * Starts true so the first onPageSelected call is swallowed; after that callback it stays
     * false.
     */
    var swipeEnabled = true
    /**
     * Hides the close button and is copied onto each category click event.
     */
    private var fromAddMoreExams = false
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    /**
     * Stays null until setupTabs runs, so addInitialFragments does nothing if it is called
     * earlier.
     */
    private var pagerAdapter: FragmentManagerStateAdapter? = null

    companion object {
        fun newInstance(args: Bundle?): OnboardingFragment {
            val instance = OnboardingFragment()
            instance.arguments = args
            return instance
        }
    }

    private fun initNetworkContainer() {
        val networkContainer = view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        networkContainer?.findViewById<TextView?>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener {
            retry()
        }
        val errorContainer = view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        errorContainer?.findViewById<TextView?>(com.dornerio.tbapp.ui.R.id.retry)?.setOnClickListener {
            retry()
        }
    }


    private fun initViewModel() {
        // Scoped to the activity, so the factory lambda runs only when the activity holds no
        // instance yet.
        onboardingSharedViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(
                OnboardingSharedViewModel::class,
                { OnboardingSharedViewModel(resources) })
        ).get(OnboardingSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // re-added on the next onViewCreated.
        onboardingSharedViewModel.categoryClickedEvent.observe(this.viewLifecycleOwner, {
            openCourseList(it)
        })
    }

    private fun initViews() {
        setupHeader()
        setupTabs()
    }

    /**
     * The insertion order sets the page positions, 0 then 1, which the tab labels in setupTabs
     * assume. The same arguments Bundle is passed to both pages.
     */
    private fun addInitialFragments() {
        pagerAdapter?.addFragment(ExamPrepFragment.newInstance(arguments))
        pagerAdapter?.addFragment(AllExamsFragment.newInstance(arguments,true))
    }

    private fun initFromArguments() {
        val args = arguments
        // Missing arguments or a missing key both yield false.
        fromAddMoreExams = args != null && args.getBoolean("from_add_more_exams", false)
    }

    private fun setupHeader() {
        val name = AppPreferences.getName()
        val welcomeText = resources.getString(R.string.hi_there)
        // The string resource carries a "{name}" placeholder that is replaced with the stored
        // name.
        binding.txtWelcome.text = welcomeText.replace("{name}", name)
        if (fromAddMoreExams) {
            binding.tvClose.visibility=View.GONE
        }
        // Requires initViewModel to have run first, because this uses the lateinit view model.
        onboardingSharedViewModel.fetchEnrolledTargets()
    }

    private fun retry() {

    }

    private fun setupTabs() {
        pagerAdapter = FragmentManagerStateAdapter(childFragmentManager, lifecycle)
        binding.vp.adapter = pagerAdapter
        binding.onboardingTabs.visibility = View.VISIBLE
        // A limit of 2 keeps both pages alive off screen, so switching tabs does not recreate
        // them.
        binding.vp.offscreenPageLimit = 2
        addInitialFragments()
        // Labels tabs by position, matching the order in addInitialFragments; any other position
        // keeps an empty label.
        TabLayoutMediator(binding.onboardingTabs, binding.vp) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.govt_exams_prep)
                1 -> tab.text = getString(R.string.private_jobs_prep)
            }
        }.attach()
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The first selection only clears the flag; later ones are tracked.
                if (!swipeEnabled) {
                    sendTabAnalytics(position)
                } else {
                    swipeEnabled = false
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Carries tab identifiers in VideoInfo2 fields. The title comes from the tab's text, or an
     * empty string if the tab is missing. Positions other than 0 or 1 send a VideoInfo2 with its
     * fields unset.
     */
    private fun sendTabAnalytics(position: Int) {
        val videoInfo: VideoInfo2 = VideoInfo2()
        when(position) {
            0 -> {
                videoInfo.videoId = "PrivateJobs"
                videoInfo.videoUrl = "PrivateJobs"
                val tab = binding.onboardingTabs.getTabAt(position)
                videoInfo.videoTitle = tab?.text?.toString() ?: ""
                videoInfo.duration = "AllExamPreparation-Target"
                videoInfo.thumbnailUrl = "AllExamPreparation~Target"
            }
            1 -> {
                videoInfo.videoId = "AllExamPreparation "
                videoInfo.videoUrl = "AllExamPreparation "
                val tab = binding.onboardingTabs.getTabAt(position)
                videoInfo.videoTitle = tab?.text?.toString() ?: ""
                videoInfo.duration = "PrivateJobs-Target"
                videoInfo.thumbnailUrl = "PrivateJobs~Target"
            }
        }
        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), context)
    }

    /**
     * Mutates the event before parceling it under "pageBundle". The page replaces R.id.container
     * in the activity's fragment manager and is added to the back stack, so Back returns here.
     */
    private fun openCourseList(examCategory: OnboardingCategoryClickedEvent) {
            examCategory.fromAddMoreExams = fromAddMoreExams
            val bundle = Bundle().apply { putParcelable("pageBundle", examCategory) }
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, ExamCategoriesFragment.newInstance(bundle))
                .addToBackStack(null)
                .commit()
    }

    /**
     * The order matters: arguments, then the view model, then the observers, views and retry
     * listeners.
     */
    fun init() {
        initFromArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        initNetworkContainer()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.onboarding_rv_fragment,
            container,
            false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


}
