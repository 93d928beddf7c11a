package com.dornerio.study_module.ui.subjectScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.toast.FragmentUtils
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import de.greenrobot.event.EventBus
import galvevan.SubjectFragment
import unnamed.SubjectBaseBinding

class SubjectActivity : BaseActivity() {
    private lateinit var binding: SubjectBaseBinding
    /**
     * Set when onClose is received, so that onClose is posted again on destroy
     */
    private var closeOnDestroy = false
    /**
     * Hook for page setup before the fragment is loaded; does nothing
     */
    private fun setup() {

    }

    /**
     * Runs page setup and loads the fragment
     */
    private fun init() {
        setup()
        initFragment()
    }

    /**
     * Puts the fragment made by [SubjectFragment] into the content frame
     */
    private fun initFragment() {
        // With no "pageBundle" extra nothing is loaded, so the content frame stays empty.
        intent?.getParcelableExtra<SubjectPageBundle?>("pageBundle")
            ?.also { bundle ->
                FragmentUtils.replaceFragment(
                        activity = this,
                        containerId = binding.contentFrame.id,
                        fragment = SubjectFragment.newInstance(pageBundle = bundle)
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init(), because initFragment reads binding.contentFrame.
        binding = DataBindingUtil.setContentView(this, R.layout.subject_activity)
        init()
    }

    override fun onDestroy() {
        // If this page is still registered when it posts, it would receive its own event, but
        // closeOnDestroy is already true, so nothing else changes.
        if (closeOnDestroy) {
            EventBus.getDefault().post(EventLessonExplore.OnClose())
        }
        super.onDestroy()
    }

    /**
     * Marks the page for posting onClose on destroy
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        // Only marks the page; the event is posted again from onDestroy, so a received OnClose
        // travels on to the next subscriber once this page goes away.
        closeOnDestroy = true
    }

    override fun onStart() {
        super.onStart()
        // Registration only lasts from onStart to onStop, so OnClose events posted while the page
        // is stopped are not received and do not set closeOnDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Page launching functions
     */
    companion object SubjectLauncher {
        /**
         * Launches the page with selected bundle params
         */
        fun start(context: Context, pageBundle: SubjectPageBundle) {
            // The key "pageBundle" must match the one initFragment reads back.
            val bundle = Bundle().apply {
                putParcelable("pageBundle", pageBundle)
            }
            val intent = Intent(context, SubjectActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }

        /**
         * Launches the page with subjectId selected
         */
        fun startWithSubject(context: Context, subjectId: String,
                             defaultScreen: String) = start(context, pageBundle = SubjectPageBundle(
                subjectId = subjectId, isFromSubjectText = true,
                defaultScreen = defaultScreen
                ))
    }
}
