/*
 * Hosts a single course-module screen: it reads the course, module and optional section, goal and
 * source extras set by its launchers, and places a ModuleStateHandlingFragment in flRootView when
 * the three required ids exist. A purchase moves through shared state. A transaction success sets
 * the first flag on FlagViewModel, any emission of its second flag starts course enrollment with a
 * progress dialog, and enrollment success hides the dialog and rebuilds the fragment.
 * Payment-completed events from EventBus also rebuild it.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.coursemodule.FlagViewModel
import app.coursemodule.ModuleStateHandlingFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.util3.IntentUtils
import de.greenrobot.event.EventBus

class ModuleStateHandlingActivity : BasePaymentActivity() {
    /**
     * Each extra getter rereads the intent on every access; the guarded ones yield null when
     * IntentUtils.containsKey does not report the key, which start leaves out whenever its value
     * is missing.
     */
    private val goalId
        get() = intent.takeIf { IntentUtils.containsKey(it, "goal_id") }?.getStringExtra("goal_id")

    private val goalTitle
        get() = intent.takeIf { IntentUtils.containsKey(it, "goal_title") }?.getStringExtra("goal_title")

    private val sectionName
        get() = intent.takeIf { IntentUtils.containsKey(it, "section_name") }?.getStringExtra("section_name")

    /**
     * Course id, module type and module id are put by both launchers; showModuleFragment needs all
     * three non-null.
     */
    private val courseId
        get() = intent.getStringExtra("COURSE_ID")

    private val productName
        get() = intent.takeIf { IntentUtils.containsKey(it, "product_name") }?.getStringExtra("product_name")

    private val instanceFrom
        get() = intent.takeIf { IntentUtils.containsKey(it, "INSTANCE_FROM") }?.getStringExtra("INSTANCE_FROM")

    private val moduleType
        get() = intent.getStringExtra("MODULE_TYPE")

    private val moduleId
        get() = intent.getStringExtra("MODULE_ID")

    private val sectionId
        get() = intent.takeIf { IntentUtils.containsKey(it, "section_id") }?.getStringExtra("section_id")

    private val isFromDeeplink
        get() = intent.getBooleanExtra("is_from_deeplink", false)

    private val isDalteVia
        get() = intent.getBooleanExtra("isDalteVia",false)



    /**
     * Set in initViewModel; onCreate must run that before initViewModelObservers, or the lateinit
     * access throws.
     */
    lateinit var sharedViewModel: FlagViewModel;
    /**
     * Kept so payment events can close the fragment's pass sheet; stays null when the required
     * extras are missing.
     */
    private var fragment: ModuleStateHandlingFragment? = null
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_state_handling)
        initViewModel()
        initViewModelObservers()
        showModuleFragment()
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // no op
    }

    private fun initViewModel() {
        // Scoped to this activity, so the provider returns the same FlagViewModel to every caller
        // using this activity as owner, also across configuration changes.
        sharedViewModel = ViewModelProvider(
            this
        ).get(FlagViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // The flag's value is ignored: every emission, false or null included, starts enrollment.
        sharedViewModel.secondFlag.observe(this, Observer { flag: Boolean? ->
            startCourseEnrollment()
        })
    }

    private fun showModuleFragment() {


        // Each successful check builds a fresh fragment and replaces what flRootView held, which
        // is how enrollment and payment success reload the screen; if an id is missing, the
        // previous fragment reference, if any, is kept and passed to replace again.
        if (courseId != null && moduleId != null && moduleType != null) {
            fragment = ModuleStateHandlingFragment.newInstance(
                courseId!!, moduleId!!,moduleType!!, instanceFrom,
                sectionId, sectionName, productName, isFromDeeplink,isDalteVia,goalId,goalTitle
            )
        }
        fragment?.let {
            FragmentUtils.replace(this, R.id.flRootView, it)
        }
    }

    override fun onDestroy() {
        // Posted before super on every destroy, including configuration changes, so the learn
        // screen is asked to reload.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so payment events posted while the screen is stopped
        // never reach onEventMainThread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onUiChangeShowTransactionSuccess(result: Any?) {
        super.onUiChangeShowTransactionSuccess(result)
        // Hands the success to the shared flags; enrollment starts only when the second flag later
        // emits.
        sharedViewModel.setFirstFlag()
    }

    override fun onPostCourseEnrollmentSuccess() {
        super.onPostCourseEnrollmentSuccess()
        hideLoading()
        // Rebuilds the fragment so it reflects the finished enrollment.
        showModuleFragment()
    }

    /**
     * EventBus finds this handler by its name and delivers on the main thread; event types other
     * than the two payment completions are ignored.
     */
    fun onEventMainThread(event: EventSuccess) {
        when (event.type) {
            EventSuccess.TYPE.PAYMENT_COMPLETED, EventSuccess.TYPE.PAYMENT_COMPLETED_FREE -> {
                fragment?.dismissPassBottomSheet()
                showModuleFragment()
            }
            else -> {}
        }
    }

    fun showLoading() {
        progressDialog.show()
    }

    fun hideLoading() {
        progressDialog.hide()
    }

    fun startCourseEnrollment() {
        showLoading()
        // The enrollment request is posted only when a course id is present.
        courseId?.let { postCourseEnrollment(it) }
    }

    companion object Launcher {

        /**
         * Deep links carry only the required ids, so the section, goal and source getters return
         * null and isDalteVia reads false.
         */
        fun startFromDeeplink(
            context: Context,
            moduleType: String,
            moduleID: String,
            courseID: String,
        ) {
            val intent = Intent(context,ModuleStateHandlingActivity::class.java)
            intent.putExtra("COURSE_ID", courseID)
            intent.putExtra("MODULE_TYPE", moduleType)
            intent.putExtra("MODULE_ID", moduleID)
            intent.putExtra("is_from_deeplink", true)
            context.startActivity(intent)
        }

        fun start(
            context: Context,
            moduleType: String,
            moduleId: String,
            courseId: String,
            instanceFrom: String?,
            sectionName: String?,
            sectionId: String?,
            productName: String?,
            isDalteVia: Boolean = false,
            goalId:String?=null,
            goalTitle:String?=null
        ) {
            val intent = Intent(context, ModuleStateHandlingActivity::class.java)
            intent.putExtra("COURSE_ID", courseId)
            intent.putExtra("MODULE_TYPE", moduleType)
            intent.putExtra("MODULE_ID", moduleId)
            intent.putExtra("is_from_deeplink", false)
            instanceFrom?.let {
                intent.putExtra("INSTANCE_FROM", instanceFrom)
            }
            // Section extras are written only as a full set of three and goal extras only as a
            // pair, so one null drops its whole group.
            if (sectionName != null && sectionId != null && productName != null) {
                intent.putExtra("section_id", sectionId)
                intent.putExtra("section_name", sectionName)
                intent.putExtra("product_name", productName)
            }
            if(goalId!=null && goalTitle!=null){
                intent.putExtra("goal_id", goalId)
                intent.putExtra("goal_title", goalTitle)
            }
            intent.putExtra("isDalteVia", isDalteVia)
            context.startActivity(intent)
        }

        /** [start] in the form the course module routes call it (the page name is the instance). */
        fun launchFromModule(
            context: Context,
            moduleContentType: String,
            moduleId: String,
            courseId: String,
            pageName: String?,
            sectionName: String?,
            sectionId: String?,
            courseName: String?
        ) = start(context, moduleContentType, moduleId, courseId, pageName, sectionName, sectionId, courseName)

        /**
         * [start] by the names the course and schedule screens pass: the module type and id, the
         * course (category) id, the instance, the section's name and id (category and topic) and
         * the course name.
         */
        fun start(
            context: Context,
            selectedType: String,
            entityId: String,
            categoryId: String,
            topicId: String?,
            categoryName: String?,
            topicName: String?,
            courseName: String?
        ) = start(context, moduleType = selectedType, moduleId = entityId, courseId = categoryId,
            instanceFrom = topicId, sectionName = categoryName, sectionId = topicName, productName = courseName)
    }

}
