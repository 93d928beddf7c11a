/*
 * Draws one course card and turns taps into enroll actions or navigation. bind resets the spinner,
 * fills in title, teacher, lesson count and progress, then picks one of three looks from the
 * enroll and unenroll flags. A tap on the enroll area hides the label, shows the spinner and hands
 * the course and its adapter position to the listener, whose result is expected to rebind the
 * card. A tap on the card either posts a bundle through SuperModule or opens DalteViaActivity,
 * depending on the label text that bind wrote.
 */
package app.daltevia.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CourseCardBaseBinding
import app.download4.PassOfferTimers
import app.goalstate.AppPreferences
import app.image.PhoneNumberHelper
import app.image.UiUtils
import app.zaltetia.ui.SuperModule
import analytics.attributes.PaymentRecord
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import kotlin.math.abs

class CourseItemViewHolder(
    val binding: CourseCardBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set again on every bind so they capture the item now shown; a recycled holder
     * would otherwise act on its previous course.
     */
    private fun bindClickListeners(item: PerticularSuperCoursesDetails, clickListener: CourseItemListener,goalId: String,goalTitle:String) {
        binding.linearAllClass.setOnClickListener {
            onEnrollClick(item, clickListener, it)
        }

        binding.courseCard.setOnClickListener {
            onStartLearningClick(item,goalId,goalTitle,it)
        }
    }

    private fun onEnrollClick(item: PerticularSuperCoursesDetails, clickListener: CourseItemListener,it: View?) {
        // Hides the enroll label and shows the spinner until a rebind restores them after the
        // listener reports back; when no listener is called they are restored at once.
        binding.enrollIcon.visibility = View.GONE
        binding.enrollTextTv.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // Not added and previously removed both lead to onCourseClicked, while added leads to
        // onCourseSelected. Both flags true, or a null flag, matches no branch and falls to the
        // restore case.
        if(item.enroll==false && item.unenroll==false){
            clickListener.onCourseClicked(item, absoluteAdapterPosition)
        }else  if(item.enroll==true && item.unenroll==false) {
            clickListener.onCourseSelected(item, absoluteAdapterPosition)
        }else if(item.enroll==false && item.unenroll==true){
            clickListener.onCourseClicked(item, absoluteAdapterPosition)
        }else{
            binding.enrollIcon.visibility = View.VISIBLE
            binding.enrollTextTv.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }

        // The analytics event is sent on every tap, whichever branch ran, and uses the stored
        // selected goal rather than the holder's goalId.
        val paymentRecord = PaymentRecord()
        paymentRecord.goalId = AppPreferences.getSelectedGoalId()
        paymentRecord.eventName = "AddCourse"
        paymentRecord.screenName = Analytics.getCurrentScreenName()
        paymentRecord.goalTitle =
            PassOfferTimers.PassOfferHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
        Analytics.trackEvent(ZalteTiaIndividualPageActivityEvent(paymentRecord), binding.root.context)

    }

    private fun onStartLearningClick(item: PerticularSuperCoursesDetails, goalId: String, goalTitle: String, it: View?) {
            // bind writes this label for both the added and the removed state, so those cards post
            // a bundle. A never-added card opens the course page, and a course with no id does
            // nothing.
            if(binding.sectionIdTv.text == "Start Learning"){
                val bundle = SelvoLiaBundle(item.id, item.titles)
                bundle.isDalteVia = true
                bundle.goalId = goalId
                bundle.goalTitle = goalTitle
                val request = Pair(binding.root.context, bundle)
                SuperModule.postChannelData(request)
            }else{
                item.id?.let { DalteViaActivity.start(itemView.context, it, goalId,"ZalteTia All Courses") }

            }

    }

    @SuppressLint("ResourceAsColor")
    fun bind(item: PerticularSuperCoursesDetails, clickListener: CourseItemListener,goalId: String,goalTitle:String) {
        // A recycled holder may still show a spinner from an earlier tap, so the idle enroll look
        // is restored first.
        binding.enrollIcon.visibility = View.VISIBLE
        binding.enrollTextTv.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        bindClickListeners(item, clickListener,goalId,goalTitle)

        item.courseLogo?.run{
            val secureUrl = UiUtils.ensureHttpsUrl(this)
        UiUtils.loadImage(itemView.context, binding.courseLogoIv, secureUrl, null)
        }
        binding.courseTitleTv.text = item.titles
        if(item.teacherName !=null){
            binding.teacherNameTv.visibility = View.VISIBLE
            binding.teacherNameTv.text = "By ${item.teacherName}"
        }else{
            // INVISIBLE, unlike GONE, keeps the space of the teacher line.
            binding.teacherNameTv.visibility = View.INVISIBLE
        }
        if(item.videoModule!=null){
            binding.videoCtaTv.text = "${item.videoModule} Video lessons"
        }else{
            binding.videoCtaTv.text = "0 Video lessons"
        }
        binding.featuresTv.text = item.language
        // Share of completed modules in percent; null when the completed count is unknown
        val percentage = try {
            if (item.totalModules == 0)
                0.0
            else
                item.completedModules?.toDouble()?.div(item.totalModules!!)?.times(100)
        } catch (e: Exception) {
            0.0
        }

        // abs drops any negative sign before formatting; the formatted text feeds both the label
        // and the progress bar.
        val perAcc = if (percentage != null)
            PhoneNumberHelper.formatter.format(abs(percentage))
        else null
        if (perAcc == null || perAcc == Double.NaN) {
            // A null percentage shows as 0% with an empty bar.
            binding.languageInfoTv.text = "0%"
            binding. progressBarEnroll.setProgress(0)
        } else {
            binding. languageInfoTv.text = "$perAcc%"
            binding.  progressBarEnroll.setProgress((perAcc).toInt())
        }
        // Added: the label reads "Added" in green with an arrow icon, and progress is shown
        // instead of the lesson count and features.
        if(item.enroll==true && item.unenroll == false) {
            binding.enrollTextTv.text = "Added"
            binding.sectionIdTv.text = "Start Learning"
            binding.enrollIcon.setImageResource(R.drawable.arrow___right)
            binding.enrollTextTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.green))
            binding.videoCtaTv.visibility = View.GONE
            binding.horizontalDivider.visibility = View.GONE
            binding.featuresTv.visibility = View.GONE
            binding.languageInfoTv.visibility = View.VISIBLE
            binding.progressBarEnroll.visibility = View.VISIBLE
        }else if(item.enroll==false  && item.unenroll==true) {
            binding.enrollTextTv.text ="Add Again"
            binding.sectionIdTv.text = "Start Learning"
            binding.enrollIcon.setImageResource(R.drawable.arrow___plus)
            binding.enrollTextTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
            binding.videoCtaTv.visibility= View.GONE
            binding.horizontalDivider.visibility = View.GONE
            binding.featuresTv.visibility = View.GONE
            binding.languageInfoTv.visibility = View.VISIBLE
            binding.progressBarEnroll.visibility = View.VISIBLE
        }else {
            binding.enrollTextTv.setText(R.string.add_Course)
            binding.sectionIdTv.setText(R.string.view_course)
            binding.enrollIcon.setImageResource(R.drawable.arrow___plus)
            binding.enrollTextTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
            binding.videoCtaTv.visibility = View.VISIBLE
            binding.horizontalDivider.visibility = View.VISIBLE
            binding.featuresTv.visibility = View.VISIBLE
            binding.languageInfoTv.visibility = View.GONE
            binding.progressBarEnroll.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Doubles as the adapter view type for course rows.
         */
        private val layoutRes: Int = R.layout.item_all_courses

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseItemViewHolder {
            val binding = DataBindingUtil.inflate<CourseCardBaseBinding>(inflater, layoutRes, viewGroup, false)
            return CourseItemViewHolder(binding)
        }

        val LayoutRes: Int get() = layoutRes
    }
}
