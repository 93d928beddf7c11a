/*
 * Shows the previous-year papers of one target. The intent extras give its id, its name and a flag
 * for arriving from the exam screen. When no name came in, the view model is asked for one, and
 * its answer rebuilds the toolbar and sends the visit event. The fragment receives all intent
 * extras, with the id and name overwritten by the normalized values read here.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import app.home.PreviousYearPaperViewModel
import app.pyp.ui.IndividualYearwisePypFragment
import app.toast.toSingleEvent
import app.viewmodel2.SimpleViewModelFactory

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SpecificPypVisitedEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.test.R

import app.image.UiUtils

class IndividualYearWisePaperActivity : BaseActivity() {

    /**
     * The view model is created lazily on first use, from a repository built over this activity's
     * resources.
     */
    private val viewModel by viewModels<PreviousYearPaperViewModel> {
        SimpleViewModelFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }

    lateinit var fragment : IndividualYearwisePypFragment
    /**
     * Set from IsFromExamScreenKey; when true it switches the toolbar to the previous-papers title
     * and stops the title fetch.
     */
    private var showPrevPapers  = false
    private var sourceId = ""
    private var targetName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_individual_year_wise_paper)
        init()
    }

    /**
     * readIntentExtras must run first, because fetchPapers, setupToolbar and the analytics check
     * all read the fields it fills.
     */
    private fun init() {
        readIntentExtras()
        fetchPapers()
        initViewModelObservers()
        setupToolbar()
        // The visit event is sent here only when a name arrived in the intent; otherwise it waits
        // for handleTargetName.
        if(!targetName.isNullOrEmpty()) sendAnalyticsEvent()
        initFragment()
    }

    private fun fetchPapers() {
        // Example: startWithGoal is called with a null name, so showPrevPapers is false and
        // targetName is empty, and the title is fetched for sourceId.
        if(!showPrevPapers && targetName.isNullOrEmpty())  viewModel.fetchToolbarTitle(sourceId)
    }

    private fun initFragment() {
        val pypBundle = Bundle().apply {
            // Copying every extra first passes the goal keys and IsSuper on to the fragment. The
            // two puts then replace the raw id and name, so a null stored by start reaches the
            // fragment as an empty string.
            intent.extras?.let { putAll(it) }
            putString(IndividualYearwisePypFragment.TargetIdKey, sourceId)
            putString("TargetName", targetName)
        }

        fragment = IndividualYearwisePypFragment.newInstance(pypBundle)

        // put the fragment into the container
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }


    private fun initViewModelObservers() {
        viewModel.getToolbarTitleResult().toSingleEvent().observe(this){
            handleTargetName(it)
        }
    }

    private fun handleTargetName(name : String?) {
        // A null or empty answer keeps the current title and sends no event.
        if(name.isNullOrEmpty()) return
        targetName = name
        setupToolbar()
        sendAnalyticsEvent()
    }

    private fun readIntentExtras() {
        intent?.let { intent ->
            if(intent.hasExtra(IndividualYearwisePypFragment.TargetIdKey)){
                // A null extra leaves sourceId empty.
                sourceId = intent.getStringExtra(IndividualYearwisePypFragment.TargetIdKey) ?: ""
            }
            if(intent.hasExtra("TargetName")){
                // hasExtra is true even when start stored null, so a null name falls back to an
                // empty string here.
                targetName = intent.getStringExtra("TargetName") ?: ""
            }
            if(intent.hasExtra(IndividualYearwisePypFragment.IsFromExamScreenKey)){
                showPrevPapers = intent.getBooleanExtra(IndividualYearwisePypFragment.IsFromExamScreenKey,false)
            }
        }
    }

    private fun setupToolbar() {
        // Also called from handleTargetName, which rebuilds the title and sets the same toolbar
        // again.
        val toolBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarTitle = createToolbarTitle(toolBar)
        toolbarTitle.setOnClickListener { view -> navigateBack(view) }
        setSupportActionBar(toolBar)
    }

    private fun createToolbarTitle(toolbar: Toolbar): ImageView {
        // Example: with the flag set, the title is the prev_papers string and targetName is passed
        // as the second text. Otherwise targetName "X" gives the pyp_dash string, a space and "X";
        // before a fetched name arrives, that title ends in a bare space.
        return if(showPrevPapers) UiUtils.setupBackToolbar(toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.prev_papers),
            targetName)
        else  UiUtils.setupBackToolbar(
            toolbar,
            resources.getString(com.dornerio.tbapp.resource_module.R.string.pyp_dash) +" "+targetName,
            "")
    }

    private fun navigateBack(view: View?) {
        onBackPressed()
    }

    private fun sendAnalyticsEvent() {
        if (targetName != null) {
            val targetNameEvent = SpecificPypVisitedEvent(targetName!!)
            Analytics.trackEvent(targetNameEvent, this)
        }
    }

    companion object {
        fun start(context: Context, sourceId: String?, targetName: String?, showPrevPapers: Boolean = false) {
            val intent = Intent(context, IndividualYearWisePaperActivity::class.java)
            val bundle = Bundle().apply {
                putString(IndividualYearwisePypFragment.TargetIdKey, sourceId)
                putString("TargetName", targetName)
                putBoolean(IndividualYearwisePypFragment.IsFromExamScreenKey,showPrevPapers)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * The goal extras and IsSuper are not read by readIntentExtras; initFragment hands them on
         * to the fragment. showPrevPapers stays false.
         */
        fun startWithGoal(context: Context, sourceId: String?, targetName: String?, isSuper: Boolean, goalTitle: String?, goalId: String?) {
            val intent = Intent(context, IndividualYearWisePaperActivity::class.java)
            val bundle = Bundle().apply {
                putString(IndividualYearwisePypFragment.TargetIdKey, sourceId)
                putString("TargetName", targetName)
                putString("GoalId", goalId)
                putString("GoalTitle", goalTitle)
                putBoolean("IsSuper", isSuper)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
