/*
 * Hosts the scholarship survey by setting a data-bound layout and putting a
 * ScholarshipSurveyFragment, made from the intent extras, into R.id.container.
 */
package com.dornerio.tbapp.scholarship_module.scholarshipTest.survey

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.scholarship_module.R
import app.scholarship.binding.ScholarshipFrameBinding
import scholarship.survey.ScholarshipSurveyFragment

class ScholarshipSurveyActivity : BaseActivity() {

    lateinit var binding: ScholarshipFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras

        binding = DataBindingUtil.setContentView(this, R.layout.scholarship_survey_activity)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ScholarshipSurveyFragment.newInstance(bundle))
                .commit()
        }
    }
}
