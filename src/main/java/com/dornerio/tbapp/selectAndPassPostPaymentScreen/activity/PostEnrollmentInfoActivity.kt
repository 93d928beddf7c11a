/*
 * Opens a screen shown after an enrollment or pass purchase, which hosts one ReferralFragment,
 * imported here under the name PostEnrollmentInfoFragment. Callers go through Launcher.start,
 * which packs the course details into intent extras; onCreate inflates the layout and hands those
 * same extras, unchanged, to the fragment. The nullable overload needs its own JVM name because
 * String and String? are the same JVM type, so both overloads would otherwise share one signature.
 * When the screen is destroyed it posts a TestbookPassAddActivityDestroyedEvent on the default
 * EventBus.
 */
package com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R
import de.greenrobot.event.EventBus
import events.TestbookPassAddActivityDestroyedEvent
import referral.ReferralFragment as PostEnrollmentInfoFragment

class PostEnrollmentInfoActivity : BaseActivity() {

    companion object Launcher{

        /**
         * Every parameter becomes an extra, the defaulted ones included, so the fragment always
         * receives all nine keys, and these key strings are exactly the names its bundle carries.
         */
        fun start(context: Context,
                  courseId:String,
                  courseTitle:String,
                  courseStartingTime:String,
                  state:Int,
                  courseIcon:String,
                  isSelectPurchase:Boolean,
                  passValidity:String = "",
                  isSkillCourse:Boolean = false,
                  isCoachNotAvailable:Boolean = false){
            val intent = Intent(context, PostEnrollmentInfoActivity::class.java)
            val extras = Bundle()
            extras.putString("course_id",courseId)
            extras.putString("course_title",courseTitle)
            extras.putString("course_starting_time",courseStartingTime)
            extras.putString("course_icon",courseIcon)
            extras.putBoolean("is_select_purchase",isSelectPurchase)
            extras.putInt("state",state)
            extras.putString("pass_validity",passValidity)
            extras.putBoolean("is_skill_course",isSkillCourse)
            extras.putBoolean("is_coach_not_available",isCoachNotAvailable)
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        /**
         * The form the PDF screen uses: isFromSelectPage is the select-purchase flag; a missing
         * title, start time or icon is passed on empty.
         */
        @JvmName("startFromSelectPage")
        fun start(context: Context,
                  courseId: String,
                  courseTitle: String?,
                  courseStartingTime: String?,
                  state: Int,
                  courseIcon: String?,
                  isFromSelectPage: Boolean,
                  passValidity: String = "",
                  isSkillCourse: Boolean = false,
                  isCoachNotAvailable: Boolean = false) =
            start(context, courseId, courseTitle.orEmpty(), courseStartingTime.orEmpty(), state, courseIcon.orEmpty(),
                isSelectPurchase = isFromSelectPage, passValidity = passValidity, isSkillCourse = isSkillCourse,
                isCoachNotAvailable = isCoachNotAvailable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_enrollment_info)
        initFragment()
    }

    /**
     * The event is posted after super.onDestroy, once for every destruction, including one caused
     * by a configuration change that recreates the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Let subscribers know this screen was closed
        EventBus.getDefault().post(TestbookPassAddActivityDestroyedEvent())
    }

    /**
     * Without extras nothing is added and the container stays empty; otherwise the fragment is
     * built from the activity's own extras, so it reads exactly what start put there.
     */
    private fun initFragment() {
        intent.extras?.let {
            PostEnrollmentInfoFragment.newInstance(it)
            FragmentUtils.addFragment(this, R.id.select_post_payment_fragment_container, PostEnrollmentInfoFragment.newInstance(it), "PostEnrollmentInfoFragment")
        }
    }
}
