/*
 * Hosts the referral earnings screen: onCreate inflates a fragment-container layout and calls
 * setupToolbar. setupToolbar sets the title and back action, then calls initFragment. initFragment
 * puts a ReferralsFragment in the frame and builds a ReferralEarningsPresenter that joins it to
 * the ReferralsRepo instance, so fragment setup happens only through the toolbar step.
 */
package com.dornerio.tbapp.android.referral.earnings

import android.os.Bundle
import app.referral.ReferralsFragment
import app.toast.FragmentUtils
import cards.ReferralEarningsPresenter
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.resource_module.R

class ReferralsActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
    }

    private fun setupToolbar() {
        val tag = getString(R.string.earnings_title)
        FragmentUtils.setupActionBar(this, tag, "") { onBackPressed() }
        initFragment()
    }

    private fun initFragment() {
        // Checking the frame first reuses a fragment the FragmentManager restored after
        // recreation, so a second copy is not added on top.
        var referralFragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout)
                as ReferralsFragment?
        if (referralFragment == null) {
            referralFragment = ReferralsFragment.newInstance()
            FragmentUtils.addFragment(this, com.dornerio.tbapp.doubt.R.id.frameLayout, referralFragment)
        }
        // The presenter is not kept in a field, and a new one is built on every onCreate, whether
        // the fragment is new or restored.
        ReferralEarningsPresenter(this, ReferralsRepo.getInstance(), referralFragment)
    }
}
