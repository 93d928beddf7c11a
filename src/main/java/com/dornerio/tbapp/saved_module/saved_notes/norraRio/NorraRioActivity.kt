/*
 * Hosts the saved-questions screens and shares their state through NorraRioSharedViewModel.
 * Startup reads the parameters from the "pageBundle" extra, puts any passed question data into the
 * view model, and then adds one fragment to the content container: either the question details or
 * the subject list. applySubjectSearch sets up the toolbar SearchView for one subject and sends
 * debounced queries to the view model. On back, pending removed IDs are sent to the server first;
 * then search and filters are reset, or the screen pops. When the view model reports
 * shouldRemoveOnServer, the activity finishes and, as it is destroyed, posts a refresh event.
 */
package com.dornerio.tbapp.saved_module.saved_notes.norraRio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.norraRio.SavedQuestionActivityParams
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import databinding.ActivitySavedQuestionsBinding
import de.greenrobot.event.EventBus
import norrario.ui.SavedQuestionSubjectsFragment
import norrario.ui.NorraRioFragment
import norrario.ui.SubjectQuestionDetailsFragment
import app.binding.vars.DebouncingQueryTextListener
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.UiUtils
import viewutils.setDebouncedClickListener
import com.dornerio.tbapp.saved_module.R as SavedModuleR
import com.dornerio.tbapp.ui.R as UiR

class NorraRioActivity : BaseActivity() {
    lateinit var binding: ActivitySavedQuestionsBinding
    /**
     * Set only by the shouldRemoveOnServer observer; onDestroy reads it to decide whether to post
     * the refresh event.
     */
    private var shouldRefresh: Boolean = false
    /**
     * Decides which fragment initFragment adds: true adds the question details, false adds the
     * subject list.
     */
    private var openQuestionPager = false
    var questionListData: SavedQuestionListData? = null

    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    var pageParams = SavedQuestionActivityParams()

    /**
     * Kept so that backing out of the details fragment can set up the search again for the same
     * subject.
     */
    private var currentSubjectId = ""

    companion object {
        /**
         * The params go under the key "pageBundle", which readIntentParams reads back, so the two
         * keys must match.
         */
        fun start(context: Context, params: SavedQuestionActivityParams) {
            context.startActivity(Intent(context, NorraRioActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("pageBundle", params)
                })
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, SavedModuleR.layout.activity_saved_questions)
        init()
    }

    /**
     * Order matters. readIntentParams fills questionListData before loadQuestionList uses it.
     * initViewModel must run before observeViewModel, loadQuestionList and the lang icon click
     * touch the lateinit view model.
     */
    private fun init() {
        readIntentParams()
        initViewModel()
        observeViewModel()
        loadQuestionList()
        initFragment()
        setupToolbar()
        setupLangIcon()
    }

    private fun setupLangIcon() {
        findViewById<ImageView>(UiR.id.lang_ic).setDebouncedClickListener {
            norraRioSharedViewModel.requestFeedback()
        }
    }

    private fun readIntentParams() {
        val pageBundle = intent.getParcelableExtra<SavedQuestionActivityParams>("pageBundle")
        // With no extra the defaults stay: openQuestionPager is false, so the subject list is
        // shown, and questionListData is null, so nothing goes into the view model.
        if(pageBundle != null) {
            pageParams = pageBundle
            openQuestionPager = pageBundle.openQuestionViewPager
            questionListData = pageBundle.savedQuestionListData
        }
    }

    private fun initFragment() {
        if (openQuestionPager) {
            // Collects the id of each global concept's s and skips nulls; if questionListData is
            // null the list stays empty.
            val subjectIdList = ArrayList<String>()
            questionListData?.globalConcepts?.forEach {
                it.s?.id?.let { id ->
                    subjectIdList.add(id)
                }
            }
            val bundle = Bundle().apply {
                putStringArrayList("subject_id_list", subjectIdList)
                putParcelable("question_data", questionListData)
                putString("subject_name", "")
                // A null qid becomes an empty string.
                putString("scroll_to_question_id", questionListData?.qid ?: "")
            }
            val questionDetailsFragment = SubjectQuestionDetailsFragment.newInstance(bundle)
            // commitNowAllowingStateLoss runs at once, so the fragment is already in the container
            // while init goes on. It is not added to the back stack.
            supportFragmentManager.beginTransaction()
                .add(binding.content.id, questionDetailsFragment,
                    "QuestionsReAttemptFragment")
                .commitNowAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .add(binding.content.id, SavedQuestionSubjectsFragment.newInstance(),
                    "NorraRioSubjectFragment")
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Only when the intent carried question data: hasQuestionData is flagged and the data is added
     * to the view model's list.
     */
    private fun loadQuestionList() {
        questionListData?.let {
            norraRioSharedViewModel.hasQuestionData.value = true
            norraRioSharedViewModel.addQuestionToList(it)
        }
    }

    private fun setupToolbar() {
        findViewById<TextView>(UiR.id.title_tv).text = getString(R.string.saved_questions)
        findViewById<ImageView>(UiR.id.back_arrow_iv).setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewModel() {
        norraRioSharedViewModel = ViewModelProvider(this).get(NorraRioSharedViewModel::class.java)
    }

    fun popFragmentBackStack() {
        supportFragmentManager.popBackStackImmediate()
    }

    fun hideSearch() {
        findViewById<SearchView>(UiR.id.action_search).visibility = View.GONE
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(UiR.id.title_tv).text = title
    }

    fun setLangIconVisible(flag: Boolean) {
        if (flag)
            findViewById<ImageView>(UiR.id.lang_ic).visibility = View.VISIBLE
        else
            findViewById<ImageView>(UiR.id.lang_ic).visibility = View.GONE
    }

    /**
     * Collapses the SearchView, resets its width to wrap content, shows it, and installs listeners
     * that capture this subjectId and one shared layoutParams object.
     */
    fun applySubjectSearch(subjectId: String) {
        currentSubjectId = subjectId

        findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
        val layoutParams = findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(UiR.id.action_search).layoutParams = layoutParams
        findViewById<SearchView>(UiR.id.action_search).visibility = View.VISIBLE

        // Every debounced non-null query is written to searchText, even an empty one. Only a
        // non-empty query calls getSearchResult for this subject, so clearing the text does not
        // start a search.
        findViewById<SearchView>(UiR.id.action_search).setOnQueryTextListener(DebouncingQueryTextListener(this.lifecycle) { newText ->
            newText?.let { query ->
                norraRioSharedViewModel.searchText.value = query
                if (query.isNotEmpty()) {
                    norraRioSharedViewModel.getSearchResult(query, subjectId)
                }
            }
        })

        // On expand the title is hidden and the width set to 0, which ConstraintLayout treats as
        // match-constraint, so the search field stretches across the space its constraints allow.
        findViewById<SearchView>(UiR.id.action_search).setOnSearchClickListener {
            findViewById<TextView>(UiR.id.title_tv).visibility = View.GONE
            layoutParams.width = UiUtils.dpToPx(0)
            findViewById<SearchView>(UiR.id.action_search).layoutParams = layoutParams
        }

        // Restores the title and the wrap-content width, and clears searchText with searchStatus
        // set true. Returning false lets SearchView run its default close handling.
        findViewById<SearchView>(UiR.id.action_search).setOnCloseListener {
            findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
            norraRioSharedViewModel.searchText.value = null
            norraRioSharedViewModel.searchStatus.value = true
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(UiR.id.action_search).layoutParams = layoutParams
            return@setOnCloseListener false
        }
    }

    fun clearSearchFocus() {
        findViewById<SearchView>(UiR.id.action_search).clearFocus()
    }

    private fun observeViewModel() {
        // The observer is bound to this activity's lifecycle; a false value is ignored.
        norraRioSharedViewModel.shouldRemoveOnServer.observe(this){
            if(it) {
                shouldRefresh = true
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // When exactly two fragments are attached, the toolbar title is restored before the back
        // navigation.
        if (supportFragmentManager.fragments.size == 2) {
            findViewById<TextView>(UiR.id.title_tv).text = getString(R.string.saved_questions)
        }
        // Pending removed IDs are sent on every back press, before the navigation choice, even
        // when back only clears the search.
        if (!norraRioSharedViewModel.removedQuestionIds.isNullOrEmpty()) {
            norraRioSharedViewModel.removeQuestionIdsListFromServer()
        }
        // What happens depends on which fragment is currently in the content container.
        if (supportFragmentManager.findFragmentById(binding.content.id) is NorraRioFragment) {
            val savedQuestionFragment = supportFragmentManager.findFragmentById(binding.content.id)
                    as NorraRioFragment
            // Back leaves only when no filters are applied and there is no search text. Otherwise
            // this press clears search and filters and stays on the screen.
            if (!savedQuestionFragment.filtersApplied && norraRioSharedViewModel.searchText.value.isNullOrEmpty()) {
                showNorraRio()
                super.onBackPressed()
            } else {
                resetSearchState(savedQuestionFragment)
            }
        } else if (supportFragmentManager.findFragmentById(binding.content.id) is SubjectQuestionDetailsFragment) {
            // Flags a reset and sets up the search again for the remembered subject, then lets the
            // default back pop the details.
            norraRioSharedViewModel.resetRequested.value = true
            applySubjectSearch(currentSubjectId)
            super.onBackPressed()
        } else {
            // Any other fragment: the search is collapsed before the default back handling.
            findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
            super.onBackPressed()
        }
    }

    /**
     * Brings back the unfiltered view: filters and search are cleared, and the stored questionList
     * is published again as a Success result.
     */
    private fun showNorraRio() {
        norraRioSharedViewModel.resetFilters()
        hideSearch()
        norraRioSharedViewModel.searchText.value = null
        norraRioSharedViewModel.norraRioList.value =
            RequestResult.Success(norraRioSharedViewModel.questionList)
        findViewById<TextView>(UiR.id.title_tv).text = getString(R.string.saved_questions)
    }

    /**
     * Clears the chapter filter, search text and filtersApplied, and collapses the SearchView back
     * to wrap-content width with no focus. The fragment then reloads its questions.
     */
    private fun resetSearchState(savedQuestionFragment: NorraRioFragment) {
        norraRioSharedViewModel.clearChapterFilter()
        norraRioSharedViewModel.searchText.value = null
        norraRioSharedViewModel.saveSucceeded.value = true
        savedQuestionFragment.filtersApplied = false
        findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
        norraRioSharedViewModel.searchText.value = null
        norraRioSharedViewModel.searchStatus.value = true
        val layoutParams = findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(UiR.id.action_search).layoutParams = layoutParams
        clearSearchFocus()
        savedQuestionFragment.loadQuestions()
    }

    /**
     * The refresh event, tagged "savedQuestion", is posted before super.onDestroy, and only when
     * the shouldRemoveOnServer observer set shouldRefresh.
     */
    override fun onDestroy() {
        if(shouldRefresh)
            EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh("savedQuestion"))

        super.onDestroy()
    }
}
