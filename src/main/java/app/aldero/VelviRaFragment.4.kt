package app.aldero

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import analytics.attributes.EnquiryEventBuilder
import analytics.attributes.SessionToken
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.CourseTimeSpentEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.SelectAldeRenVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.SkillCourseVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectAldeRenVisitedAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SkillCourseVisitedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import app.analytics.events.SearchClickBody
import app.brirerix.BrireRixViewModel
import app.goalstate.AppPreferences
import app.selectmodule.SelectModule
import analytics.skill.SkillIndividualCourseActivityEvent
import skillcourse.AttributeClickEvent
import masterclass.data.SectionLabelName
import app.image.UiUtils
import video.player.SimpleExoPlayerFragment
import coupon.CouponSharedViewModel

open class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.YouTubePlayer.b_2 {

    companion object {
        /**
         * The bundle becomes the fragment's arguments unchanged, so callers must put every key
         * this fragment reads into it.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var velviRaResponse: VelviRaResponse

    private lateinit var adapter: VelviRaAdapter
    private var courseId: String = ""
    private var fromScreen: String = ""
    private var courseName: String = ""
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Read from remote config on every access, so the label can change between calls within one
     * session.
     */
    private val enrollLabel: String
        get() = if (RemoteConfigManager.getInstance().showEnrollNow()) {
            getString(com.dornerio.tbapp.select.R.string.enroll_now)
        } else getString(com.dornerio.tbapp.select.R.string.get_access)

    private var exoPlayerFragment: SimpleExoPlayerFragment? = null
    private var isSkillCourse: Boolean = false

    private var brireRixViewModel: BrireRixViewModel? = null
    private var couponSharedViewModel: CouponSharedViewModel? = null

    /**
     * A blank URL or a blank name falls back to the product's intro video. Any exception while
     * setting up the player shows the course logo as a static thumbnail instead.
     */
    private fun loadExoFragment(videoUrl: String?, name: String?) {
        try {
            if (videoUrl.isNullOrBlank() || name.isNullOrBlank()) {
                val product = velviRaResponse.courseResponse.data.product
                setupIntroVideo(product)
            } else {
                exoPlayerFragment = SimpleExoPlayerFragment.newInstance(createVideoBundle(videoUrl, name))
                // The transaction goes through the activity's fragment manager, so the player
                // container must be in the activity layout. If the fragment is detached, the chain
                // yields null and nothing is committed.
                activity?.supportFragmentManager?.beginTransaction()?.replace(
                    com.dornerio.video_module.R.id.exo_player_FCV,
                    exoPlayerFragment!!, "exo_player_fragment"
                )?.commit()
            }
        } catch (e: Exception) {
            // This fallback reads velviRaResponse, so it assumes the response was set before
            // this method ran.
            Log.d(TAG, "loadExoFragment: error while loading exo fragment methode")
            loadThumbnail(velviRaResponse.courseResponse.data.product.courseLogo)

        }
    }



    private fun trackAldeRenVisited(response: VelviRaResponse) {
        val product = response.courseResponse.data.product
        val productName = product.titles
        val productId = product.id
        val cost: Int = product.cost
        val productType: String
        // Skill courses report "SelectSkillCourse" and every other course reports "SelectCourse".
        // This is the only field that differs between the two product kinds here.
        productType = if (isSkillCourse) {
            "SelectSkillCourse"
        } else {
            "SelectCourse"
        }

        // Fills the "{courseName}" placeholder in the current screen name with the product title.
        // A screen name without the placeholder is passed through unchanged.
        val screenName: String =
            Analytics.getCurrentScreenName().replace("{courseName}", product.titles)

        var targetTitle = ""
        var superGroupId = ""
        // A null target or super-group list reports an empty string rather than calling the
        // derived string getter.
        if (product.targets != null) {
            targetTitle = product.targetTitleString
        }
        if (product.superGroups != null) {
            superGroupId = product.superGroupIDString
        }

        val aldeRenVisitedAttributes = SelectAldeRenVisitedAttributes().apply {
            this.productID = productId
            this.productName = productName
            this.target = targetTitle
            this.superGroupId = superGroupId
            this.productType = productType
            this.value = cost
            this.screen = screenName
            this.category = fromScreen
            // Encoded as the string "1" or "0", not as a boolean.
            this.costAvailable =
                if (product.costUpfront) "1" else "0"
        }
        Analytics.trackEvent(
            SelectAldeRenVisitedEvent(aldeRenVisitedAttributes),
            context
        )
    }

    private fun buildVelviRaEvent(): SearchClickBody? {
        // Any failure, including reading velviRaResponse before it is initialized, yields
        // null instead of throwing. Callers must handle a missing body.
        return try {
            val versionCode = context?.let { AppUtils.getAppVersionCode(it) } ?: 0
            // Server time is preferred so the event timestamp does not depend on the device clock.
            // The local clock is used only when the response carries no time.
            val currentMillis = velviRaResponse.courseResponse.currentTimeInMilliseconds ?: System.currentTimeMillis()
            SearchClickBody(
                fromScreen,
                0,
                "SelectVelviRa",
                "courses",
                currentMillis,
                0,
                "SelectVelviRa",
                "",
                "",
                "selectClass",
                courseId,
                AppPreferences.getUserId(),
                versionCode.toString()
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun playVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        this.youTubePlayer = youTubePlayer
        // Only a resumed fragment autoplays. Otherwise the video is just cued, so it does not
        // start playing while the screen is not in front.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, 0f)
        } else youTubePlayer.cueVideo(videoId, 0f)
    }

    private fun trackCourseTime(expiresAt: Long) {
        val sessionToken=SessionToken()
        // velviRaResponse is lateinit. Without this check, tracking before the response
        // arrives would throw, so in that case nothing is sent.
        if (::velviRaResponse.isInitialized) {
            // A missing product yields empty strings rather than skipping the event.
            val courseId = velviRaResponse.courseResponse.data?.product?.id ?: ""
            val userId = velviRaResponse.courseResponse.data?.product?.titles ?: ""

            sessionToken.token = courseId
            sessionToken.userId = userId
            sessionToken.expiresAt = expiresAt

            Analytics.trackScreenChange(
                EventParam(getSkillCourseTitle(sessionToken.userId)),
                context
            )
            Analytics.trackEvent(
                CourseTimeSpentEvent(sessionToken), context
            )
        }
    }

    private fun createLiveClassesHeader(): SectionLabelName {
        return SectionLabelName(
            com.dornerio.tbapp.resource_module.R.string.free_title,
            com.dornerio.tbapp.resource_module.R.string.live_classes_title,
            com.dornerio.tbapp.resource_module.R.string.view_all,
            isSkillCourse
        ) { view -> openMasterclassSeries(view) }
    }

    private fun trackCourseSelected(eventName: String) {
        EnquiryEventBuilder().apply {
            this.eventName = eventName
            this.targetTitle = product.targetTitleString
            this.targetId = product.targetIDString
            this.targetGroupTitle = product.targetGroupTitleString
            this.targetGroupId = product.targetGroupIDString
            this.superGroupTitle = product.superGroupTitleString
            this.superGroupId = product.superGroupIDString
            this.screenName = selectCourseScreenName
        }.also {
            trackEnquiryEvent(eventName, it)
        }
    }

    private fun updateToolbar() {
        view?.findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv)?.setImageResource(
            com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back
        )

        // The toolbar is shown in both branches. Skill courses additionally show the skill-course
        // image, while other courses get relabeled tabs and the product title.
        if (isSkillCourse) {
            binding.velviRaToolbar?.toolbarCl?.visibility = View.VISIBLE
            binding.skillCourseIv?.visibility = View.VISIBLE
        } else {
            binding.velviRaToolbar?.toolbarCl?.visibility = View.VISIBLE
            // Tabs at positions 1 and 2 are renamed. If either position does not exist, getTabAt
            // returns null and that label is skipped.
            binding.velviRaToolbar?.tabLayout?.getTabAt(1)?.text= "Demo"
            binding.velviRaToolbar?.tabLayout?.getTabAt(2)?.text= "Syllabus"
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv)
                ?.let {
                    val product: Product? =
                        velviRaResponse.courseResponse.data.product
                    it.text = product?.titles
                }
        }
    }



    private fun openMasterclassSeries(view: View) {
        // The masterclass list opens only when courseId holds a non-whitespace character.
        if (courseId.isNotEmpty() && !courseId.isBlank()) {
            AllMasterclassSeriesActivity.start(requireContext(), null, isSkillCourse)
        }
    }
    private fun trackSkillCourseVisited(response: VelviRaResponse) {
        val product = response.courseResponse.data.product
        val productName = product.titles
        val productId = product.id
        val cost = product.cost
        val screenName: String =
            Analytics.getCurrentScreenName()
                .replace("{courseName}", product.titles)

        var targetTitle = ""
        var superGroupId = ""
        if (product.targets != null) {
            targetTitle = product.targetTitleString
        }
        if (product.superGroups != null) {
            superGroupId = product.superGroupIDString
        }

        val skillCourseVisitedEventAttributes = SkillCourseVisitedEventAttributes().apply {
            this.productID = productId
            this.productName = productName
            this.target = targetTitle
            this.superGroupId = superGroupId
            this.productType = "SelectSkillCourse"
            this.value = cost
            this.screen = screenName
            this.category = fromScreen
            this.costAvailable =
                if (product.costUpfront) "1" else "0"
        }
        Analytics.trackEvent(
            SkillCourseVisitedEvent(skillCourseVisitedEventAttributes),
            context
        )

    }
    private fun loadThumbnail(imageUrl: String?) {
        // The thumbnail view is made visible even when imageUrl is null, so an empty placeholder
        // can show.
        view?.findViewById<AspectRatioImageView>(com.dornerio.tbapp.ui.R.id.video_thumbnail_iv)?.visibility = View.VISIBLE
        imageUrl?.let {
            // The URL is converted to HTTPS before loading.
            val secureUrl = UiUtils.ensureHttpsUrl(it)
            UiUtils.loadImage(
                requireContext(),
                view?.findViewById<AspectRatioImageView>(com.dornerio.tbapp.ui.R.id.video_thumbnail_iv)!!,
                secureUrl,
                null
            )
        }
    }
    private fun buildTrackingParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Fixed tracking keys. Only itemId varies, and it is empty when no course id was set.
        map["_for"] = "select"
        map["itemType"] = "Select"
        map["itemId"] = courseId

        return map
    }

    private fun openDalteVia(product: Product?) {
        if (product == null)
            return
        val purchaseInfo = product.purchaseInfo
        // Only purchase entries of type "goalSubs" with a non-empty id and a live activity hand
        // off to the super course. Each such entry sends the channel data and finishes the hosting
        // activity.
        if (purchaseInfo != null && purchaseInfo.size != 0) {
            for (purchaseInfo1 in purchaseInfo) {
                val context: Activity? = activity
                val type: String? = purchaseInfo1.type
                if ("goalSubs" == type) {
                    val superGoalId: String? = purchaseInfo1.id
                    if (superGoalId != null && superGoalId.isNotEmpty() && context != null) {
                        val params = DalteViaActivityParams(
                            superGoalId,
                            courseId
                        )
                        val request = Pair(context, params)
                        SelectModule.sendSelectChannelData(request)
                        context.finish()
                    }
                }
            }
        }
    }

    private fun sendCourseSelectedEvent(eventName: String, attributes: AttributeClickEvent) {
        attributes.apply {
            action = eventName
            courseName = this@VelviRaFragment.courseName
            courseId = this@VelviRaFragment.courseId
            courseTitle = getSkillCourseTitle(product.titles)
        }.also { Analytics.trackEvent(SkillIndividualCourseActivityEvent(it), context) }
    }

    private fun shareCourse(context: Context, title: String, actionUrl: String) {
        // The message is the localized share text, a blank line, then the URL. trimIndent removes
        // the raw string's common leading indentation.
        context.startShareIntent(
            "Share course",
            """
            ${context.resources.getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, title)}

            $actionUrl
            """.trimIndent()
        )
    }

    private fun updateBuyButton(couponData: CouponData) {
        // Precondition: itemList must actually be an ArrayList, or the cast throws. Items are
        // re-marked for the applied coupon before the list is redrawn.
        markAppliedCoupons(velviRaResponse.itemList as ArrayList<Any>)
        adapter.notifyDataSetChanged()
        if (getSellingViewModel().velviRaResponse != null) {
            val oldPrice =
                getSellingViewModel().velviRaResponse!!.courseResponse.data.product.oldCost
            // The coupon's cost replaces the displayed price. For example, an oldCost of 1000 and
            // a coupon cost of 700 show a saving of 300 in the dialog.
            val newPrice = couponData.cost
            val buyCourseTv =
                view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
                    ?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.buy_course_tv)
            // A price of zero after the coupon switches the button to the enroll-for-free label.
            buyCourseTv?.text =
                if (newPrice != 0) getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
                else getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
            // The dialog is shown only while a context is attached, which avoids requireContext
            // throwing after detach.
            context?.let {
                CouponAppliedSuccessfulDialog.showDialog(
                    requireContext(),
                    oldPrice - newPrice,
                    lifecycleScope
                )
            }
        }
    }

    private fun trackSkillCourseSelected(eventName: String) {
        AttributeClickEvent().apply {
            this.eventName = eventName
            this.targetTitle = product.targetTitleString
            this.targetId = product.targetIDString
            this.targetGroupTitle = product.targetGroupTitleString
            this.targetGroupId = product.targetGroupIDString
            this.superGroupTitle = product.superGroupTitleString
            this.superGroupId = product.superGroupIDString
            this.source = "CalveDex"
        }.also { sendCourseSelectedEvent(eventName, it) }
    }

    private fun Context.startShareIntent(title: String, text: String) {
        // The chooser lets the user pick the target app each time. It is started from the receiver
        // context, not from the fragment.
        Intent(Intent.ACTION_SEND).run {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            this@startShareIntent.startActivity(Intent.createChooser(this, title))
        }
    }
}
