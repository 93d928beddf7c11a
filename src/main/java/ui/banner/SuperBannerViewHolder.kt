/*
 * Shows one sale banner in a RecyclerView row. bind loads the banner image with rounded corners
 * and sets a click listener. For a non-empty deeplink, that listener records an analytics event
 * and then hands the row's context and deeplink params to SuperModule's channel. The event's
 * fields are filled from the banner plus the joined titles of the stored target info.
 */
package ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutImageBinding
import app.goalstate.AppPreferences
import app.zaltetia.ui.SuperModule
import app.toast.join
import analytics.attributes.UserProfile
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.BannerViewEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.params.SuperPitchDeeplinkParams
import com.dornerio.tbapp.tb_super.R
import kotlin.Pair as NavigationRequest
import app.image.ImageUtils
import java.util.Date

class SuperBannerViewHolder(val binding: LayoutImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes: Int = R.layout.layout_super_landing_sale_banner

        /**
         * The layoutId property below would otherwise compile to a getter also named getLayoutId,
         * so its JVM getter is renamed to layoutIdValue.
         */
        fun getLayoutId() = layoutRes

        /** The layout id, as the stories list names it. */
        @get:JvmName("layoutIdValue")
        val layoutId: Int get() = layoutRes

        /**
         * Inflates without attaching to the parent, because the RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SuperBannerViewHolder {
            val binding: LayoutImageBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return SuperBannerViewHolder(binding)
        }

        /**
         * Does nothing when the deeplink is null or empty, so such banners ignore taps and log no
         * click. Tracking runs before the navigation request is posted.
         */
        private fun openDeeplink(bannerData: AppBanner, holder: SuperBannerViewHolder, view: View) {
            if (bannerData.deeplink?.isNotEmpty() == true) {
                val params = SuperPitchDeeplinkParams().apply {
                    this.deeplink = bannerData.deeplink!!
                }
                holder.trackBannerClick(bannerData)
                // NavigationRequest is an import alias for kotlin.Pair, so this posts a plain pair
                // of the row's context and the params.
                val navigationRequest = NavigationRequest(holder.binding.root.context, params)
                SuperModule.instance.postChannelData(navigationRequest)
            }
        }
    }

    fun bind(bannerData: AppBanner) {
        val imageUrl = bannerData.image_url
        if (imageUrl != null) {
            val imageView = binding.imageView
            loadImageInto(imageView, imageUrl)
        }
        // The listener is replaced on every bind, so a recycled row opens the banner it currently
        // shows.
        binding.rootLayout.setOnClickListener {
            openDeeplink(bannerData, this, it)
        }
    }

    /**
     * Each UserProfile field carries a banner value: userId gets the joined target titles, email
     * the title, phone the image URL, city the id, and so on. A show_from or show_till that fails
     * to parse becomes Date(0).
     */
    private fun trackBannerClick(banner: AppBanner) {
        Analytics.trackEvent(
            BannerViewEvent(
                UserProfile().apply {
                    userId = getTargetTitle() ?: ""
                    firstName = ""
                    lastName = ""
                    email = banner.title ?: ""
                    phone = banner.image_url ?: ""
                    avatarUrl = banner.deeplink ?: ""
                    createdAt = DateFormatting.parseYmdDateTime(banner.show_from) ?: Date(0)
                    updatedAt = DateFormatting.parseYmdDateTime(banner.show_till) ?: Date(0)
                    city = banner.id ?: ""
                    state = "GoalPage"
                    country = "${Analytics.getCurrentScreenName()}_TOP"
                    bio = banner.goalID ?: ""
                    website = banner.goalTitle ?: ""
                }
            ),
            itemView.context
        )
    }

    private fun loadImageInto(imageView: ImageView, url: String) {
        // The corner radius is the space_md dimension converted to pixels, so it follows the
        // screen density.
        val dimensionPixelSize =
            imageView.context.resources.getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.space_md)
        ImageUtils.loadImageInto(
            itemView.context,
            imageView,
            url,
            transformations = arrayOf(RoundedCorners(dimensionPixelSize))
        )
    }

    /**
     * Collects every non-empty title value across all stored target info entries and joins them.
     * Returns an empty string when no target info is stored.
     */
    fun getTargetTitle(): String {
        return AppPreferences.getTargetInfo()?.run {
            val listOfValues = mutableListOf<CharSequence>()
            forEach {
                it.title?.forEach { title ->
                    if (title.value.isNotEmpty()) {
                        listOfValues.add(title.value)
                    }
                }
            }
            listOfValues.join()
        } ?: ""
    }
}
