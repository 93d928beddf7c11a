/*
 * Shows the test series list for a pass screen, driven by intent extras. onCreate inflates the
 * layout and calls init, which stores CLASS_TYPE, builds the toolbar title from it, then adds the
 * list fragment into the container. The title reports either how many tests the pass includes,
 * read from remote config, or how many tests are not included, read from the count extra. A
 * screen-view analytics event fires on every resume.
 */
package com.dornerio.tbapp.android.ui.activities.testPassSeries

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.toast.FragmentUtils
import testpass.TestPassIncludedSeriesFragment
import app.image.UiUtils

class TestPassSeriesActivity : BaseActivity() {

    companion object {
        private const val countExtraKey = "count"
    }

    private var classType: String = ""
    /**
     * Class type value that switches buildTitle to the included-tests wording.
     */
    private val tbPassType = "TBPass"

    private fun readCount(): String? {
        return intent.extras!!.getString(countExtraKey)
    }

    private fun readClassType(): String {
        // Requires extras that contain a CLASS_TYPE string; a missing bundle or key throws here.
        return intent.extras!!.getString("CLASS_TYPE")!!
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = buildTitle()
        UiUtils.setupBackToolbar(toolbar, "Tests", title).setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    private fun init(){
        // Must run before setupToolbar, since buildTitle reads classType.
        classType = readClassType()
        setupToolbar()
        initFragment()
    }


    private fun initFragment(){
        var fragment : TestPassIncludedSeriesFragment?
        if(supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as TestPassIncludedSeriesFragment? == null){
            fragment = TestPassIncludedSeriesFragment.newInstance(readClassType())
            FragmentUtils.replaceFragmentWithoutAnimation(this, R.id.fragment_container_fl, fragment)
        }

    }

    private fun buildTitle():String{
        return if(classType == tbPassType){
            val includedTestStr = getString(com.dornerio.tbapp.resource_module.R.string.tests_included)
            val includedTest = RemoteConfigManager.getInstance().includedTestsCount
            includedTestStr.replace("{number}", includedTest)

        }else{
            val count = readCount()!!
            // Example: count "1" gives "1 " plus the singular test string and a space, then the
            // not-included text with {are} replaced by "is"; count "3" uses the plural string and
            // "are".
            val are = if(count == "1") "is" else "are"
            var temp = "$count "
            temp += (if(count == "1") "${getString(com.dornerio.tbapp.resource_module.R.string.test)} " else "${getString(com.dornerio.tbapp.resource_module.R.string.tests)} ")
            val notIncludedStr = getString(com.dornerio.tbapp.resource_module.R.string.not_included_in_pass)
            temp += notIncludedStr.replace("{are}", are)
            temp
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_pass)
        init()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("Test Pass Series"), this)
    }

}
