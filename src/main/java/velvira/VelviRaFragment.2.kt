package velvira

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.LearnCoursePageVisitedEvent
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.select.R as SelectR
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.ui.R as UiR
import app.selectmodule.SelectModule
import coupon.CouponSharedViewModel
import app.brirerix.BrireRixViewModel
import app.databinding5.VelviRaBinding
import analytics.attributes.KeyValue

open class VelviRaFragment : BaseFragment(), YouTubePlayer.b_2 {
    private val isFeatureEnabled = SelectModule.isInitialized

    private var youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer? = null

    lateinit var binding: VelviRaBinding

    private var isDataLoaded = false
    private var isSkillCourse = false
    private var courseResponse: CourseResponse? = null
    private var courseType: String? = null
    private var brireRixViewModel: BrireRixViewModel? = null
    private var couponSharedViewModel: CouponSharedViewModel? = null
    private var courseId: String? = null
    private var courseName: String? = null

    private fun onResultReceived(result: RequestResult<VelviRaResponse>) {
        handleResult(result)
    }

    private fun trackVelviRaPage(response: VelviRaResponse) {
        val keyValue = KeyValue()
        keyValue.key = "SelectVelviRa"
        // Screen-visit value has the form "SelectVelviRa~<productId>".
        keyValue.value = "SelectVelviRa~" + response.getCourseResponse().data.product.id
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    private fun trackProductViewed(response: VelviRaResponse) {
        val product = response.courseResponse.data.product
        val screenTitle = getSkillCourseTitle(product.titles)
        Analytics.trackScreenChange(EventParam(screenTitle), context)
        val titles = product.titles
        val productId = product.id
        val productCost = product.cost
        // Labels the purchase source by course kind: skill courses report "CalveDex", others
        // "SelectCourse".
        val productPurchasedLabelRelease = if (isSkillCourse) "CalveDex" else "SelectCourse"
        // A cost of exactly 0 marks the product as free in analytics.
        val isProductFree = product.cost == 0
        val startTime = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val endTime = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        // Skill courses use a fixed page-name template, and other courses fill the current screen
        // name, both replacing "{courseName}" with the product titles.
        val analyticsPageName = if (isSkillCourse) {
            "Specific Skill Course - {courseName}".replace("{courseName}", product.getTitles(), false)
        } else {
            Analytics.getCurrentScreenName().replace("{courseName}", product.getTitles())
        }
        var durationInDays = 0
        if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // Course duration is given in nanoseconds
            durationInDays = (response.courseResponse.data.product.classProperties.classType.courseDuration / (1000 * 1000 * 1000) / 86400).toInt()
        }
        // Falls back to the day gap between the class start and end times, rounded up, when the
        // duration is missing or shorter than a day.
        if (durationInDays <= 0) {
            durationInDays = DateFormatting.getDaysDiffCeil(endTime, startTime)
        }
        // Target, group and super-group strings stay empty when the matching list is null, so the
        // event always receives non-null strings.
        var targetIdString = ""
        var targetTitleString = ""
        if (product.targets != null) {
            targetIdString = product.targetIDString
            targetTitleString = product.targetTitleString
        }

        var targetGroupTitleString = ""
        var targetGroupIDString = ""
        if (product.targetGroups != null) {
            targetGroupIDString = product.targetGroupIDString
            targetGroupTitleString = product.targetGroupTitleString
        }

        var superGroupTitleString = ""
        var superGroupIDString = ""
        if (product.superGroups != null) {
            superGroupIDString = product.superGroupIDString
            superGroupTitleString = product.superGroupTitleString
        }

        Analytics.trackEvent(
            LearnCoursePageVisitedEvent(
                titles,
                productId,
                productPurchasedLabelRelease,
                analyticsPageName,
                isProductFree,
                productCost,
                durationInDays,
                startTime,
                endTime,
                targetTitleString,
                targetIdString,
                targetGroupTitleString,
                targetGroupIDString,
                superGroupTitleString,
                superGroupIDString
            ),
            context
        )

    }

    private fun setupTabScrollListener() {
        view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.l(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout manager is looked up again on each scroll event instead of being
                // captured once.
                val layoutManager = view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.layoutManager as LinearLayoutManager
                // Holds the adapter position of the first visible row, which is compared with list
                // indices below.
                val firstVisiblePosition = layoutManager.i2()
                // Selects the tab whose section is at the top of the list
                for ((i, item) in velviRaResponse.getItemList().withIndex()) {
                    // The pricing FAQ title is matched both with and without the alternate-title
                    // flag, because either form may be in the list depending on isLoaded.
                    if (item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.pricing_faq) ||
                            item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.pricing_faq, showAlternateTitle = isLoaded(this@VelviRaFragment))
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(3, 0f, true)
                    }
                    // Equality depends on every field of the title info, so isVelviRa must
                    // match how the list item was built, or the tab never moves.
                    if (item == VelviRaPageComponentTitleInfo(titleString = ResourceR.string.placement_support) ||
                            item == VelviRaPageComponentTitleInfo(isVelviRa = true, titleString = SelectR.string.syllabus_course_selling)
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(2, 0f, true)
                    }
                    if (item == VelviRaPageComponentTitleInfo(titleString = SelectR.string.syllabus_and_about_program) ||
                            item == VelviRaPageComponentTitleInfo(isVelviRa = true, titleString = SelectR.string.free_demo_modules)
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(1, 0f, true)
                    }
                    // Matched by type rather than equality, because any course header at the top
                    // means the first tab.
                    if (item is CalveDexCourseTitleInfo ||
                            item is VelviRaInfo
                    ) {
                        if (firstVisiblePosition == i) binding.calveDexTabs?.tabLayout?.setScrollPosition(0, 0f, true)
                    }
                }
            }
        })
    }

    private fun setupIntroVideo(product: Product) {
        // Registers the player view with the fragment lifecycle before either branch, so it is
        // attached even when only the thumbnail is shown.
        lifecycle.a(view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!)
        val introVideoUrl = product.classInfo.introVideoUrl
        if (!introVideoUrl.isNullOrEmpty()) {
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.visibility = View.VISIBLE
            view?.findViewById<AspectRatioImageView>(UiR.id.video_thumbnail_iv)?.visibility = View.GONE
            // Expects the URL to contain "/watch?v=" and takes the text after the first
            // occurrence, so ".../watch?v=abc123" yields "abc123".
            val videoId = introVideoUrl.split("/watch?v=")[1]
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.initialize({ loadVideoWhenReady(videoId, it) }, true)
            // Hides the fullscreen and YouTube buttons so playback stays inside this screen.
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!.getPlayerUIController().showFullscreenButton(false)
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)!!.getPlayerUIController().showYouTubeButton(false)
        } else {
            view?.findViewById<YouTubePlayerView>(UiR.id.youTubePlayerView)?.visibility = View.GONE
            // With no intro video, the course logo is shown in place of the player.
            loadThumbnail(velviRaResponse.getCourseResponse().data.product.courseLogo)
        }
    }

    companion object {
        /**
         * Arguments are set through the Bundle so Android can restore them when it recreates the
         * fragment.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val velviRaFragment = VelviRaFragment()
            velviRaFragment.arguments = bundle
            return velviRaFragment
        }
    }

    private fun onCurriculumDownloadClick(
            isSelectCourse: Boolean,
            curriculum: Curriculum?,
            curriculumDownloadTextView: Button,
            courseTitleTextView: View
    ) {

        // Select courses post a curriculum-download event, which needs a non-null curriculum.
        // Other courses log the click and open the curriculum screen at position 0.
        if (isSelectCourse) {
            onEventMainThread(CurriculumDownloadClickEvent(curriculum!!, courseId, courseName, "CurriculumDownloaded - Bottom"))
            // The button's current label is sent with the event, so the logged text follows
            // whatever the button shows.
            val downloadButtonText = curriculumDownloadTextView.text.toString()
            postDownloadCurriculumEvent("SelectCourse", downloadButtonText)
        } else {
            val downloadButtonText = curriculumDownloadTextView.text.toString()
            postDownloadCurriculumEvent("SkillCourse", downloadButtonText)
            trackSkillCourseSelected("StartFreeDemoClicked")
            SelectCourseCurriculumActivity.launchCourse(requireContext(), courseId, 0, courseName, isSkillCourse)
        }
    }

}
