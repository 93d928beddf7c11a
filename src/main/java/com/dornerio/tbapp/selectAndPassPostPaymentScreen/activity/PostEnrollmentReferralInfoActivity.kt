/*
 * Opens a referral screen after enrollment. Launcher.start puts the course title, icon,
 * select-purchase flag and course id into intent extras, and onCreate inflates the layout and adds
 * a ReferralFragment built from those extras to its container. Unlike PostEnrollmentInfoActivity,
 * it sends no start time, state or pass details and posts no event on destroy.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R
import referral.ReferralFragment

class PostEnrollmentReferralInfoActivity :BaseActivity() {

    companion object Launcher{

        fun start(context: Context,
                  courseTitle:String,
                  courseIcon:String,
                  isSelectPurchase:Boolean,
                  courseId: String
        ){
            val intent = Intent(context, PostEnrollmentReferralInfoActivity::class.java)
            val extras = Bundle()
            extras.putString("course_title", courseTitle)
            extras.putString("course_icon", courseIcon)
            extras.putBoolean("is_select_purchase", isSelectPurchase)
            extras.putString("course_id", courseId)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activtiy_post_enrollment_referral_info)
        initFragment()
    }


    /**
     * If the intent has no extras, the fragment is never added and the container stays empty.
     */
    private fun initFragment() {
        intent.extras?.let {
            ReferralFragment.newInstance(it)
            FragmentUtils.addFragment(this, R.id.select_post_payment_referral_info_fragment_container, ReferralFragment.newInstance(it), "PostEnrollmentReferralInfoFragment")
        }
    }
}
