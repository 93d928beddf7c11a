/*
 * Shows the scholarship test detail screen: it inflates a data-bound layout and places a
 * ScholarshipTestDetailFragment, built from the launching intent's extras, into R.id.container.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.scholarship_module.R
import app.scholarship.binding.ScholarshipTestBinding
import app.scholarship.detail.ScholarshipTestDetailFragment

class ScholarshipTestDetailActivity : BaseActivity() {

    lateinit var binding: ScholarshipTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras

        binding = DataBindingUtil.setContentView(this, R.layout.scholarship_test_detail_activity)

        // On recreation the fragment manager restores the fragment already placed there, so
        // replacing it again here would build a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ScholarshipTestDetailFragment.newInstance(bundle))
                .commit()
        }
    }

}
