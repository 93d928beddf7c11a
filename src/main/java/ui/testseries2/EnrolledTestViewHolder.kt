/*
 * Shows one enrolled test series as a card and routes its clicks. bind fills in a gradient
 * background from the series colour, the name, an attempted-out-of-total progress line and the
 * icon, and installs the click listener on every call, replacing the previous one when the holder
 * is recycled. A click copies the super flag and goal fields onto the TestSeries, sends an
 * analytics event and the caller's callback only for super users, then emits a start-section
 * action through BaseTestSeriesModule. Instances are made through Factory.create.
 */
package ui.testseries2

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentRecord
import app.download4.PassOfferTimers.PassOfferHelper
import app.goalstate.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CategorySubjectChangedEvent
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.resource_module.R
import app.image.ImageUtils
import unnamed.EnrolledTestBindingBase

class EnrolledTestViewHolder(val binding : EnrolledTestBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(test: TestSeries,
             isSuper : Boolean,
             goalId : String?,
             goalTitle: String?,
             postTestClickedEvent: (testSeriesId : String, testSeriesName : String) -> Unit){


        this.bindClickListener(test, isSuper, goalId, goalTitle, postTestClickedEvent)
        // The !! throws if ImageUtils returns no drawable for this context and colour.
        val colours = ImageUtils.createGradientDrawable(
            itemView.context,
            test.colourHex,
            GradientDrawable.Orientation.TOP_BOTTOM
        )!!
        // The corner radius is in pixels, so the rounding is not scaled by screen density.
        colours.cornerRadius = 10f
        binding.cardBgLayout.background = colours
        binding.enrolledTestTv.text = test.name
        val attempted = test.studentStats.testsAttempted
        val freeCount = test.freeTestCount
        val paidCount = test.paidTestCount
        // Progress is shown only when all three counts are present; if any is null, both views
        // are cleared.
        if (attempted != null && freeCount != null && paidCount != null) {
            // The total is free plus paid, so 3 attempted with 2 free and 8 paid shows "3/10".
            binding.testProgressTv.text = "${attempted}/${freeCount + paidCount}"
            binding.testProgressPb.progress =
                AppUtils.percentage(attempted, freeCount, paidCount)
        } else {
            binding.testProgressTv.text = ""
            binding.testProgressPb.progress = 0
        }
        if (test.icon.isNotEmpty()) {
            // The icon value gets an https: prefix, so it is expected without a scheme; the
            // default exam logo is shown while loading and on error.
            Glide.with(itemView).load("https:" + test.icon).apply(
                RequestOptions().placeholder(R.drawable.default_logo_exam).error(
                    R.drawable.default_logo_exam
                )
            ).into(binding.enrolledTestIv)
        } else {
            Glide.with(itemView).load("https:" + test.icon).apply(
                RequestOptions().placeholder(R.drawable.default_logo_exam).error(
                    R.drawable.default_logo_exam
                )
            ).into(binding.enrolledTestIv)
        }

    }



    private fun bindClickListener(test: TestSeries,
                                  isSuper: Boolean,
                                  goalId : String?,
                                  goalTitle : String?,
                                  postTestClickedEvent: (testSeriesId : String, testSeriesName : String) -> Unit) {

        binding.root.setOnClickListener {
            // apply returns the same object, so these fields are written onto the TestSeries
            // passed to bind at click time, not onto a copy.
            val testSeries = test.apply {
                id
                this.isSuper = isSuper
                this.goalId = goalId
                this.goalTitle = goalTitle
            }

            val context = binding.root.context

            if (isSuper) {
                postTestClickedEvent(testSeries.id , testSeries.name)
                val  paymentRecord = PaymentRecord()
                // The goal comes from the stored selection in AppPreferences, not from the goalId
                // given to bind.
                paymentRecord.goalId = AppPreferences.getSelectedGoalId()
                paymentRecord.eventName = "ZalteTiaEnrolledTestSeries"
                paymentRecord.screenName = Analytics.getCurrentScreenName()
                paymentRecord.goalTitle = PassOfferHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
                Analytics.trackEvent(CategorySubjectChangedEvent(paymentRecord),binding.root.context)
            }

            // The click opens nothing itself; it hands the context, the updated series and the
            // action to BaseTestSeriesModule.
            BaseTestSeriesModule.emitTriple(
                Triple(
                    context,
                    testSeries,
                    BaseTestSeriesModule.ACTIONS.START_TEST_SERIES_SECTION_ACTIVITY
                )
            )
        }

    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledTestViewHolder{
            val binding =  DataBindingUtil.inflate<EnrolledTestBindingBase>(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.item_enrolled_tests,
                parent,
                false
            )
            // Elevation is set in pixels once at creation, so recycled holders keep it.
            ViewCompat.setElevation(binding.root, 4f)
            return EnrolledTestViewHolder(binding)
        }
    }

}
