/*
 * Hosts three pages (analysis, solutions and leaderboard) in a pager with titled tabs, and passes
 * each child fragment the launch arguments it needs. When the view exists, init reads the
 * arguments, gets the activity-scoped shared view model, builds the titles and fragments, wires
 * the toolbar buttons and starts observing. The language button asks the view model to load
 * languages. The list it posts back decides whether to show an error, switch between two languages
 * or open a chooser sheet. selectedLanguage holds the current choice and is changed by the switch
 * and by two view model streams.
 */
package app.testanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding4.AbstractTestAnalysisBinding
import app.fragment.adapter.ActivityFragmentStateAdapter
import app.image.ToastUtils
import app.solutions.TestSolutionFragment
import app.solutions.TestSolutionSharedViewModel
import chooselanguage.ChooseLanguageSheet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import leaderboard.LeaderBoardFragment

class TestAnalysisSolutionsFragment : BaseFragment() {

    companion object FACTORY {
        /**
         * The arguments are set before the fragment is attached, so readArguments finds them once
         * the view is created.
         */
        fun newInstance(bundle: Bundle): TestAnalysisSolutionsFragment {
            val fragment = TestAnalysisSolutionsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isDemoModule = false
    private var isFromNonCourseLesson: Boolean = false
    lateinit var binding: AbstractTestAnalysisBinding
    private var isMenuOpen: Boolean = false
    private lateinit var viewPagerAdapter: ActivityFragmentStateAdapter


    lateinit var testSolutionsSharedViewModel: TestSolutionSharedViewModel
    private var shouldShowFeedback: Boolean = false
    private var isFromDeeplink: Boolean = false
    private var startedFromIxbeVex = false
    /**
     * Starts from the locale manager when the fragment is constructed, then is replaced by the
     * two-language switch or the view model's language streams.
     */
    private var selectedLanguage: String =
        com.dornerio.tbapp.base.BaseUiChannels.localeManager.getSelectedLanguage()

    /**
     * tabTitles and fragments are filled in the same order, so the title at index i names the page
     * at index i. Both are cleared before refilling, so running init again does not duplicate
     * tabs.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * An empty string means the argument was absent, because readArguments only overwrites a field
     * when its key is present.
     */
    private var testId: String = ""
    private var sectionId: String = ""
    private var sectionName: String = ""
    private var courseId: String = ""
    private var courseName: String = ""
    private var instanceFrom: String = ""
    private var parentId: String = ""
    private var parentType: String = ""
    private var lessonId: String = ""
    private var pdfId: String = ""

    /**
     * Chooses by list size. Null, empty or one entry shows the no-other-language error, exactly
     * two switches directly, and three or more open the chooser sheet.
     */
    private fun handleLanguageOptions(list: ArrayList<String>?) {
        if (list.isNullOrEmpty()) {
            ToastUtils.showError(
                requireContext(),
                requireContext().getString(R.string.test_error_no_other_lang_avail)
            )
        } else if (list.size == 1) {
            ToastUtils.showError(
                requireContext(),
                requireContext().getString(R.string.test_error_no_other_lang_avail)
            )
        } else if (list.size == 2) {
            // With exactly two languages, switch straight to the other one
            if (list[0] == selectedLanguage) {
                // Example: with list ["A", "B"] and selectedLanguage "A", the field becomes "B"
                // and "B" is posted on the EventBus.
                selectedLanguage = list[1]
                EventBus.getDefault().post(selectedLanguage)
            } else if (list[1] == selectedLanguage) {
                selectedLanguage = list[0]
                EventBus.getDefault().post(selectedLanguage)
            }
            // This runs even when selectedLanguage matches neither entry; then nothing is posted
            // and the toast reports the unchanged language.
            testSolutionsSharedViewModel.markRefresh()
            ToastUtils.showInfo(requireContext(), "Language changed to " + selectedLanguage)
        } else {
            // The sheet receives the full list, a screen name and, when known, the current
            // language under fixed keys.
            val bundle = Bundle()
            bundle.putStringArrayList("LanguageInfo", list)
            bundle.putString(
                "ScreenName",
                "AnalysisActivity"
            )
            // Left out when empty, so the sheet gets no preselected language.
            if (selectedLanguage.isNotEmpty()) {
                bundle.putString("SelectedLanguage", selectedLanguage)
            }
            ChooseLanguageSheet.newInstance(bundle).show(
                requireActivity().supportFragmentManager,
                "ChooseLanguage"
            )
        }

    }

    /**
     * Order matters. Arguments must be read before setupFragments copies them, the view model must
     * exist before clicks or observers use it, and titles must exist before the tab mediator asks
     * for them.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupPlaceholder()
        populateTabTitles()
        setupFragments()
        initClickListeners()
        observeViewModel()
    }

    private fun initAdapter() {
        // Runs from setupFragments after the list is filled. attach() makes the mediator create
        // one tab per page and label it through setupTab.
        viewPagerAdapter = ActivityFragmentStateAdapter(requireActivity(), fragments)
        binding.viewPager.adapter = viewPagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setupTab(tab, position)
        }.attach()
        // Keeps two pages alive on each side, so with three pages none is destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 2
    }


    private fun initClickListeners() {
        binding.toolbar.menuButton.setOnClickListener(::onDrawerToggleClicked)
        // This only starts a language load; the result arrives through getLanguageList and
        // handleLanguageOptions.
        binding.toolbar.languageButton.setOnClickListener {
            onRetryClicked(it)
        }
        binding.toolbar.closeButton.setOnClickListener(::onCloseClicked)
    }


    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        // position indexes tabTitles directly, so the titles list must have as many entries as
        // there are pages (three).
        tab.text = tabTitles[position]
    }

    private fun readArguments() {
        // Each key is read only if present, so missing keys keep their defaults. A present string
        // key must hold a non-null value, or the !! assertion throws.
        arguments?.let {
            if (it.containsKey("key_test_id")) {
                testId = it.getString("key_test_id")!!
            }
            if (it.containsKey("should_show_feedback")) {
                shouldShowFeedback = it.getBoolean("should_show_feedback", false)
            }

            if (it.containsKey("section_id")) {
                sectionId = it.getString("section_id")!!
            }

            if (it.containsKey("section_name")) {
                sectionName = it.getString("section_name")!!
            }

            if (it.containsKey("course_id")) {
                courseId = it.getString("course_id")!!
            }
            if (it.containsKey("course_name")) {
                courseName = it.getString("course_name")!!
            }
            if (it.containsKey("instance_from")) {
                instanceFrom = it.getString("instance_from")!!
            }
            if (it.containsKey("is_from_deeplink")) {
                isFromDeeplink = it.getBoolean("is_from_deeplink", false)
            }
            if (it.containsKey("started_from_live_course")) {
                startedFromIxbeVex =
                    it.getBoolean("started_from_live_course", false)
            }
            if (it.containsKey("is_demo_module")) {
                isDemoModule = it.getBoolean("is_demo_module", false)
            }
            if (it.containsKey("is_from_non_course_lesson")) {
                isFromNonCourseLesson =
                    it.getBoolean("is_from_non_course_lesson")
            }
            if (it.containsKey("parent_type")) {
                parentType = it.getString("parent_type")!!
            }
            if (it.containsKey("parent_id")) {
                parentId = it.getString("parent_id")!!
            }
            if (it.containsKey("lesson_id")) {
                lessonId = it.getString("lesson_id")!!
            }
            // The key uses the mixed-case spelling "pdf_Id", the same one written into the
            // solutions page's bundle.
            if (it.containsKey("pdf_Id")) {
                pdfId = it.getString("pdf_Id")!!
            }
        }
    }

    private fun onDrawerToggleClicked(view: View) {
        // Open or closed is tracked in isMenuOpen rather than read from the layout. The drawer
        // opens from the end edge.
        if (isMenuOpen) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            isMenuOpen = false
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.END)
            isMenuOpen = true
        }
    }

    private fun onRetryClicked(view: View) {
        testSolutionsSharedViewModel.loadLanguages()
    }

    private fun onCloseClicked(view: View) {
        // Finishes the whole host activity, not only this fragment.
        requireActivity().finish()
    }

    private fun setupFragments() {
        // Pages are built in tab order. Analysis gets the full argument set, solutions gets the
        // test, lesson, parent, course and pdf ids, and the leaderboard gets only the test id.
        fragments.clear()
        fragments.add(
            TestAnalysis2Fragment.newInstance(
                Bundle().apply {
                    putString("key_test_id", testId)
                    putBoolean("should_show_feedback", shouldShowFeedback)
                    putString("instance_from", instanceFrom)
                    putString("section_name", sectionName)
                    putString("section_id", sectionId)
                    putString("course_name", courseName)
                    putString("course_id", courseId)
                    putBoolean("is_demo_module", isDemoModule)
                    putBoolean("is_from_deeplink", isFromDeeplink)
                    putBoolean("started_from_live_course", startedFromIxbeVex)
                    putBoolean("is_from_non_course_lesson", isFromNonCourseLesson)
                    putString("lesson_id", lessonId)
                    putString("parent_id", parentId)
                    putString("parent_type", parentType)
                }
            )
        )
        fragments.add(
            TestSolutionFragment.newInstance(
                Bundle().apply {
                    putString("key_test_id", testId)
                    putBoolean("is_from_non_course_lesson", isFromNonCourseLesson)
                    putString("lesson_id", lessonId)
                    putString("parent_id", parentId)
                    putString("parent_type", parentType)
                    putString("course_id", courseId)
                    putString("pdf_Id", pdfId)
                }
            )
        )
        fragments.add(
            LeaderBoardFragment.newInstance(
                Bundle().apply {
                    putString("key_test_id", testId)
                }
            )
        )
        initAdapter()
    }

    private fun initViewModel() {
        // Scoped to the activity, so any fragment in the same activity that asks for this class
        // gets this same instance.
        testSolutionsSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not added twice when the view is recreated.
        testSolutionsSharedViewModel.getSearchQuery().observe(viewLifecycleOwner, ::onToolbarTitleChanged)
        // This stream and getLanguage both overwrite selectedLanguage, so whichever posts last
        // wins.
        testSolutionsSharedViewModel.getQueryText().observe(viewLifecycleOwner, ::onLanguageUpdated)
        testSolutionsSharedViewModel.getLanguageList().observe(
            viewLifecycleOwner,
            ::onLanguagesAvailable
        )
        testSolutionsSharedViewModel.getLanguage().observe(
            viewLifecycleOwner,
            ::onSelectedLanguageChanged
        )
    }


    private fun onToolbarTitleChanged(s: String?) {
        setToolbarTitle(s)
    }

    private fun onLanguageUpdated(language: String) {
        selectedLanguage = language
    }

    private fun onLanguagesAvailable(it: ArrayList<String>?) {
        handleLanguageOptions(it)
    }

    private fun onSelectedLanguageChanged(language: String) {
        selectedLanguage = language
    }

    private fun setToolbarTitle(s: String?) {
        // A null or empty title is ignored, and the previous title stays on screen.
        if (!s.isNullOrEmpty()) {
            binding.toolbar.titleText.text = s
        }
    }

    private fun populateTabTitles() {
        tabTitles.clear()
        tabTitles.add(requireContext().getString(R.string.analysis))
        tabTitles.add(requireContext().getString(R.string.test_solutions))
        tabTitles.add(requireContext().getString(R.string.leaderboard))
    }

    private fun setupPlaceholder() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container. No member may touch binding before this has
        // run.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_test_analysis_solutions,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because it needs both binding and viewLifecycleOwner, which exist only
        // once the view is created.
        init()
    }

}
