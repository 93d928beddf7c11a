/*
 * Hosts EditProfileFragment in fragmentContainer and reports RESULT_OK to the caller when the user
 * leaves with Back.
 */
package com.dornerio.tbapp.userprofile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.userprofile.R
import app.profile.edit.EditProfileFragment
import app.profile.edit.EditProfileViewModel

class EditProfileActivity : BaseActivity() {

    companion object {}

    /**
     * ViewModelProvider(this) creates or returns the EditProfileViewModel instance tied to this
     * activity.
     */
    private fun initViewModel() {
        val viewModel =
            ViewModelProvider(this).get(EditProfileViewModel::class.java)
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK with an empty Intent.
        setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_profile_activity)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would create a duplicate.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            supportFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer,
                EditProfileFragment.newInstance()
            ).commitAllowingStateLoss()
        }
        initViewModel()
    }
}
