/*
 * Shows a previous-year paper PDF in a page pager once a loading fragment hands back the file
 * details. onCreate reads the launch extras and passes a bundle to PermissionHelper.showPdf. When
 * a PdfBundleData arrives through onBundleSelected, the activity copies its fields, pops the
 * loading fragment, and rebuilds the pager, toolbar, title button and options menu. Menu items
 * switch language (which re-adds the loading fragment), open the file in another app, or share a
 * deep link. Analytics go out on load, on share and on destroy; the destroy event reports the
 * highest page reached.
 */
package com.dornerio.tbapp.pyp_submodule.pdfviewer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import analytics.attributes.BatchScheduleInfo
import analytics.attributes.DoubtSolutionState
import analytics.attributes.OrderPaymentInfo
import app.core.NameUtils
import app.databinding4.PdfViewerBaseBinding
import app.goalstate.AppPreferences
import app.image.PdfDownloadState
import app.image.ShareHelper2
import app.image.UiUtils
import app.pdf.viewer.PdfBundleListener
import app.pdf.viewer.PermissionHelper
import app.pdf.viewer.PypLoadingFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.PypPdfDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.PypPdfSharedEvent
import com.dornerio.tbapp.analytics.analytics_events.PypPdfViewedEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.common.pyp.PdfBundleData
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import feedback.CommonFeedbackDialog
import messages.MessageHelper

class PreviousYearPaperPDFActivity : BaseActivity(), PdfBundleListener {

    private lateinit var binding: PdfViewerBaseBinding
    /**
     * Assigned in onCreateView and handed to every PypLoadingFragment this activity adds, so the
     * fragment can call back into onBundleSelected or onDismissed.
     */
    private var callbacks: PdfBundleListener? = null
    private var pdfPagerAdapter: PDFPagerAdapter? = null

    private var absolutePath: String = ""
    private var pdfName: String = ""
    private var targetTitle: String = ""
    /**
     * Replaced from the bundle data; openPdfExternally force-unwraps it, so a null here would
     * throw there.
     */
    private var fileUri: Uri? = Uri.EMPTY
    private var testInfo: Test = Test()
    var resourceId: String? = ""
        private set
    private var targetId: String = ""
    private var deepLink: String = ""
    private var testAvailable: Boolean = false
    private var shouldShowRating: Boolean = false
    private var canTestUnlock: Boolean = false
    private var analyticsEnabled: Boolean = true
    /**
     * Nullable because it comes from a safe-call getBoolean; the title button is shown only when
     * this is exactly false, so null hides it like true does.
     */
    private var fromAnalysis: Boolean? = false
    private var optionsMenu: Menu? = null
    private var showShareItems: Boolean = false
    private var showLanguageItem: Boolean = false
    /**
     * Zero-based pager index, only ever raised by trackMaxPageReached.
     */
    private var maxPageReached: Int = 0

    companion object Launcher {
        private val pdfMimeType = PdfDownloadState.pdfMimeType
        /**
         * Lives in the companion, so one value is shared by every instance in the process; it
         * keeps "English" until launch extras or bundle data overwrite it.
         */
        private var language: String = "English"

        /**
         * The extras written here are read back by readIntentExtras; with a null context nothing
         * is started.
         */
        fun launch(context: Context?, rId: String, language: String, isDeepLink: Boolean) {
            val intent = Intent(context, PreviousYearPaperPDFActivity::class.java)
            intent.putExtra("resourceId", rId)
            intent.putExtra("language", language)
            intent.putExtra("isDeepLink", isDeepLink)
            context?.startActivity(intent)
        }

        /**
         * The isDeepLink argument is stored under the "fromAnalysis" key, and no language extra is
         * written, so the shared language keeps whatever value it already had.
         */
        fun launchFromAnalysis(context: Context?, rId: String, isDeepLink: Boolean = false) {
            val intent = Intent(context, PreviousYearPaperPDFActivity::class.java)
            intent.putExtra("resourceId", rId)
            intent.putExtra("fromAnalysis", isDeepLink)
            context!!.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_previous_year_paper_pdf)
        init()
    }

    /**
     * Sets callbacks as a side effect of view inflation; until this has run, the loading fragments
     * would receive null.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        callbacks = this
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Item visibility follows the flags, which start false; onBundleSelected calls
     * invalidateOptionsMenu so this reruns and reveals the items after a load.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        optionsMenu = menu
        inflater.inflate(R.menu.menu_pyp_pdf_viewer, menu)
        updateShareMenuItems(menu)
        updateLanguageMenuItem(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Exit analytics are sent here without checking analyticsEnabled, so they go out even after
     * onDismissed; closing the adapter releases the open PDF.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendViewerExitAnalytics()
        if (binding.pdfPager.adapter != null) {
            (binding.pdfPager.adapter as BasePDFPagerAdapter).close()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.change_language -> showChangeLanguageFragment()
            R.id.open_with -> openPdfExternally()
            R.id.share -> {
                val sharingText = "$deepLink?${'$'}deeplink_path=exampleapp://app.example/pyp/pdf/$resourceId/$language"
                ShareHelper2.share(this, "Share PDF", sharingText)
                sendShareAnalytics()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Skipped once onDismissed has cleared analyticsEnabled; the test id is copied only when it is
     * non-null.
     */
    private fun sendShareAnalytics() {
        if (analyticsEnabled) {
            with(BatchScheduleInfo()) {
                content_type = "PDFViewerScreen"
                item_id = targetTitle
                item_name = pdfName
                content_category = if (testAvailable) 1 else 0
                testInfo.id?.let { currency = it }
                price = language
                index_value = resourceId
                Analytics.trackEvent(PypPdfSharedEvent(this), applicationContext)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults)
    }

    /**
     * Field copies come first because sendLoadingAnalytics and the setup calls below read them.
     */
    override fun onBundleSelected(pdfData: PdfBundleData) {
        absolutePath = pdfData.absolutePath
        pdfName = pdfData.pdfName
        fileUri = pdfData.fileURI
        language = pdfData.language
        testInfo = pdfData.testInfo
        targetTitle = pdfData.targetTitle
        deepLink = pdfData.deepLink
        testAvailable = pdfData.isTestAvailable
        targetId = pdfData.targetID

        // Removes the "loading" fragment that showLoadingFragment or showChangeLanguageFragment
        // pushed onto the back stack.
        supportFragmentManager.popBackStack()
        if (testAvailable && fromAnalysis == false) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
        sendLoadingAnalytics()
        canTestUnlock = pdfData.canTestUnlock
        showLanguageItem = pdfData.shouldShowChangeLanguage
        showShareItems = true
        // A rating is requested on back press only for papers not already rated.
        shouldShowRating = !pdfData.alreadyRated
        invalidateOptionsMenu()
        setupPdfViewer()
        setupToolbar()
        setupClickListeners()
    }

    /**
     * The bundle carries the current language under "languageChange" and marks the request with
     * "changeLang", so the fragment can load the other language and report back through
     * onBundleSelected.
     */
    private fun showChangeLanguageFragment() {
        binding.titleText.visibility = View.GONE
        val intent = Bundle()
        intent.putString("resourceId", resourceId)
        intent.putString("instanceFrom", "changeLang")
        intent.putString("languageChange", language)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, PypLoadingFragment.newInstance(callbacks, intent))
            addToBackStack("loading")
            commit()
        }
    }

    fun openPdfInfo() {
        PdfDownloadState.showStoragePermissionDenied(this)
    }

    fun openPdfSupport() {
        PdfDownloadState.showPermissionDeniedDialog(this)
    }

    /**
     * Finishing here still triggers onDestroy, so only the share event is suppressed by the flag.
     */
    override fun onDismissed() {
        analyticsEnabled = false
        finish()
    }

    /**
     * The first back press after a load on an unrated paper shows the rating dialog and clears the
     * flag; the next press exits with a fade.
     */
    override fun onBackPressed() {
        if (shouldShowRating) {
            showRatingFeedback()
        } else {
            finish()
            super.onBackPressed()
            overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
    }

    /**
     * When the state is already saved, the request is dropped rather than committed, avoiding the
     * IllegalStateException a commit would raise after onSaveInstanceState.
     */
    fun showLoadingFragment(bundle: Bundle) {
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, PypLoadingFragment.newInstance(callbacks, bundle))
                addToBackStack("loading")
                commit()
            }
        }
    }

    private fun showRatingFeedback() {
        shouldShowRating = false
        // Takes the first word of the stored name and normalizes its whitespace, then substitutes
        // it for "{student}" in the prompt.
        val firstName = NameUtils.normalizeWhitespace(NameUtils.extractFirstWord(AppPreferences.getName()))
        val feedbackItem = pdfName
        val rateThis = getString(com.dornerio.tbapp.resource_module.R.string.rate_pdf_quality)
            .replace("{student}", firstName)
        val commonFeedbackExtras = CommonFeedbackExtras(
            resourceId ?: "",
            "tests",
            "pyp_pdfs",
            "",
            feedbackItem,
            rateThis,
            "PreviousYearPaperPDFActivityScreen",
            false
        )
        CommonFeedbackDialog.show(this, supportFragmentManager, commonFeedbackExtras)
    }

    /**
     * On the first run from init the path is still empty, so the pager stays empty until
     * onBundleSelected supplies a path; any previous adapter is closed before it is replaced.
     */
    private fun setupPdfViewer() {
        if (absolutePath != "") {
            pdfPagerAdapter?.close()
            pdfPagerAdapter = PDFPagerAdapter(this, absolutePath)
            binding.pdfPager.adapter = pdfPagerAdapter
            binding.titleText.text = getString(com.dornerio.tbapp.resource_module.R.string.attempt_this_test_online)
            // Page tracking is driven by scroll events rather than page-change callbacks, reading
            // currentItem each time the view tree scrolls.
            binding.pdfPager.viewTreeObserver.addOnScrollChangedListener(
                ViewTreeObserver.OnScrollChangedListener {
                    trackMaxPageReached()
                }
            )
        }
    }

    private fun updateLanguageMenuItem(menu: Menu?) {
        val menuItem = menu?.findItem(R.id.change_language)
        menuItem?.isVisible = showLanguageItem
    }

    private fun updateShareMenuItems(menu: Menu?) {
        val openWithItem = menu?.findItem(R.id.open_with)
        val shareItem = menu?.findItem(R.id.share)
        openWithItem?.isVisible = showShareItems
        shareItem?.isVisible = showShareItems
    }

    /**
     * Hides the title button until a bundle confirms a test is available. Everything except
     * fromAnalysis depends on a resourceId extra being present.
     */
    private fun readIntentExtras() {
        binding.titleText.visibility = View.GONE
        if (intent.extras != null && intent.extras!!.containsKey("resourceId")) {
            val bundle = Bundle()
            // toString on a missing value yields the text "null" rather than a null reference.
            resourceId = intent.extras?.getString("resourceId").toString()
            if (intent.extras != null && intent.extras!!.containsKey("isDeepLink")) {
                // The stored value is passed on as the deep-link flag.
                bundle.putBoolean("isDeepLink", intent.extras!!.getBoolean("isDeepLink"))
            } else {
                bundle.putBoolean("isDeepLink", false)
            }
            // Without a language extra, the bundle has no language and the shared language is left
            // unchanged.
            if (intent.extras != null && intent.extras!!.containsKey("language")) {
                language = intent.extras?.getString("language").toString()
                bundle.putString("language", intent.getStringExtra("language"))
            }
            bundle.putString("resourceId", intent.getStringExtra("resourceId"))
            PermissionHelper.showPdf(this, bundle)
        }
        // Read regardless of whether resourceId was present.
        if (intent.extras != null && intent.extras!!.containsKey("fromAnalysis")) {
            fromAnalysis = intent.extras?.getBoolean("fromAnalysis")
        }
    }

    /**
     * The read grant lets the chosen app open the URI. NO_HISTORY keeps that app's screen out of
     * the back stack. With no app able to view the type, an error message is shown.
     */
    private fun openPdfExternally() {
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri!!, pdfMimeType)
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also {
            val intent = Intent.createChooser(it, pdfName)
            try {
                this.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                MessageHelper.showError(
                    baseContext,
                    getString(com.dornerio.tbapp.resource_module.R.string.no_pdf_viewer_installed)
                )
            }
        }
    }

    /**
     * Sent on every load, including each language change, and not gated by analyticsEnabled.
     */
    private fun sendLoadingAnalytics() {
        with(OrderPaymentInfo()) {
            paid_reattempt = if (testAvailable) 1 else 0
            testInfo.id?.let { order_id = it }
            pdf_id = resourceId
            pdf_name = pdfName
            pdf_language = language
            screen_name = "PYPLoading"
            target_name = targetTitle
            Analytics.trackEvent(PypPdfDownloadedEvent(this), this@PreviousYearPaperPDFActivity)
        }
    }

    private fun sendViewerExitAnalytics() {
        with(DoubtSolutionState()) {
            topTags = if (testAvailable) 1 else 0
            testInfo.id?.let { doubtId = it }
            resourceId?.let { status = it }
            subject = targetId
            topic = pdfName
            questionText = targetTitle
            subjectName = "PDFViewerScreen"
            source = language
            // Converts the zero-based index to a page count: reaching index 4 reports 5, and a
            // pager never scrolled reports 1.
            totalQuestions = maxPageReached + 1
            Analytics.trackEvent(PypPdfViewedEvent(this), applicationContext)
        }
    }

    /**
     * Extras must be read first so resourceId and language are set before the other setup steps
     * run.
     */
    private fun init() {
        readIntentExtras()
        setupPdfViewer()
        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // With a target title "Exam", the subtitle reads "PYP > Exam"; otherwise it is empty.
        if (targetTitle.isNotEmpty()) {
            UiUtils.setupBackToolbar(toolbar, pdfName, "PYP > $targetTitle").setOnClickListener { onBackPressed() }
        } else {
            UiUtils.setupBackToolbar(toolbar, pdfName, "").setOnClickListener { onBackPressed() }
        }
        // Set after setup so the options menu attaches to this toolbar.
        setSupportActionBar(toolbar)
    }

    private fun setupClickListeners() {
        binding.titleText.setOnClickListener { openTestQuestions() }
    }

    /**
     * Free tests are always marked unlockable; otherwise the flag from the bundle data is used.
     * This activity finishes, so backing out of the test does not return here.
     */
    private fun openTestQuestions() {
        val testData = Test().apply {
            id = testInfo.id
            isFree = testInfo.isFree
        }
        val intent = Intent(baseContext, TestQuestionsActivity::class.java)
        intent.putExtra("test_id", testInfo.id)
        intent.putExtra("show_instructions", true)
        intent.putExtra("show_test_data", testData)
        intent.putExtra("test_activity_spec_exam", AppPreferences.getLastAttemptedExamValue(AppPreferences.getSelectedExam() ?: ""))
        intent.putExtra("is_pdf_available", true)
        if (testInfo.isFree) {
            intent.putExtra("can_test_unlock", true)
        } else {
            intent.putExtra("can_test_unlock", canTestUnlock)
        }
        intent.putExtra("is_from_pyp", true)
        intent.putExtra("pdf_id", resourceId)
        intent.putExtra("target_name", targetTitle)
        intent.putExtra("test_name", pdfName)

        startActivity(intent)
        finish()
    }

    /**
     * Only raises the value, so scrolling back to earlier pages never lowers it.
     */
    private fun trackMaxPageReached() {
        val pageNumber = binding.pdfPager.currentItem
        if (maxPageReached < pageNumber) {
            maxPageReached = pageNumber
        }
    }
}
