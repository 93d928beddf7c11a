/*
 * Binds one notification row of a RecyclerView from a Result. bind takes the result's first
 * activity and fills the icon, label, time, body text and up to two call-to-action buttons, then
 * reports a viewed event if the result is unseen. Taps on the row or a button go through
 * openAction or openActivityAction. Each of these records an opened event and then launches an
 * ACTION_VIEW intent for the stored URI. Tapping the icon gathers the ids of every activity in the
 * result and asks the shared NotificationViewModel to delete them, showing an overlay while it
 * waits.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AddressFormState
import analytics.attributes.ReportHeader
import app.databinding5.ProgressCardBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.NotificationOpenedEvent
import com.dornerio.tbapp.analytics.analytics_events.NotificationViewedEvent
import com.dornerio.tbapp.models.notification.Activity_
import com.dornerio.tbapp.models.notification.Cta
import com.dornerio.tbapp.models.notification.Result
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.resource_module.R
import common.util.AppUtils
import app.image.ImageUtils

/**
 * context is used for image loading and analytics, while intents are started from the root view's
 * context; viewModel receives delete requests.
 */
class NotificationViewHolder(
    val context: Context,
    val binding: ProgressCardBaseBinding,
    private val viewModel: NotificationViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Renders the HTML-marked title into label, and a null title becomes empty text. API 24 and
     * later take the flags overload; older releases have only the one-argument form.
     */
    private fun bindTitle(activity: Activity_) {
        val title = activity.title ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.label.text =
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.label.text =  Html.fromHtml(title)
        }
    }

    /**
     * Loads the icon into thumbnail as a circle, using the same drawable as the placeholder while
     * loading and as the fallback on failure. The URL is built by ImageUtils from icon, or from an
     * empty string when icon is null.
     */
    private fun bindIcon(activity: Activity_) {
        // Writing options
        val requestOptions: RequestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.ic_exam_updates_home_svg)
            .error(R.drawable.ic_exam_updates_home_svg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)

        //Loading the Image in ImageView using URL
        val url: String = ImageUtils.getFullUrl(activity.icon ?: "")
        Glide.with(context)
            .load(Uri.parse(url))
            .apply(requestOptions)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.thumbnail)
    }


    /**
     * Sends a NotificationOpenedEvent. The header carries verb and objectX only when verb is
     * non-empty; otherwise it holds just the fixed Notifications title and empty date and footer
     * fields.
     */
    private fun trackClick(activity: Activity_) {
        val header = ReportHeader()
        if (activity.verb != null && activity.verb.length > 0) {
            header.author = activity.verb
            header.reportId = activity.objectX.toString()
        }
        header.reportTitle = "Notifications"
        header.startDate = ""
        header.endDate = ""
        header.footerText = ""
        Analytics.trackEvent(NotificationOpenedEvent(header), context)
    }

    /**
     * Sends a NotificationViewedEvent only when isSeen is explicitly false; a null isSeen sends
     * nothing. The fields are filled the same way as in trackClick, with verb and objectX only
     * when verb is non-empty.
     */
    private fun trackSeen(activity: Activity_, result: Result) {
        if (result.isSeen != null && result.isSeen == false) {
            val addressFormState = AddressFormState()
            if (activity.verb != null && activity.verb.length > 0) {
                addressFormState.postalCode = activity.verb
                addressFormState.addressLine1 = activity.objectX.toString()
            }
            addressFormState.city = "Notifications"
            addressFormState.state = ""
            addressFormState.country = ""
            addressFormState.addressLine2 = ""
            Analytics.trackEvent(NotificationViewedEvent(addressFormState), context)
        }
    }

    /**
     * The click is recorded before launching, so the event is sent even when no app can open the
     * URI. A null action becomes an empty URI, and any failure to start the activity is silently
     * dropped by the catch.
     */
    private fun openAction(action: String?, activity: Activity_) {
        trackClick(activity)
        val action = action ?: ""
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action))
            // NEW_TASK lets startActivity succeed even when the context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            binding.root.context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Does the same launch as openAction but reads the URI from the activity itself. The activity
     * must be non-null, because the !! throws before anything is tracked.
     */
    private fun openActivityAction( it: Activity_?, notificationRepo: NotificationRepo) {
        trackClick(it!!)
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.action ?: ""))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            binding.root.context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * All three button views are hidden first because rows are recycled, so a row never keeps
     * buttons from an earlier notification. One CTA shows in price; two or more show the first two
     * in subtitle and duration; an empty or null list shows none.
     */
    private fun bindCtas(activity: Activity_) {
        binding.price.visibility = View.GONE
        binding.subtitle.visibility = View.GONE
        binding.duration.visibility = View.GONE
        val ctas = activity.ctas
        if (ctas != null) {
            val ctasSize = ctas.size
            if (ctasSize == 1) {
                binding.price.visibility = View.VISIBLE
                binding.price.text = ctas[0]?.name
                binding.price.setOnClickListener { onCtaClick(ctas, this, activity, it) }
            } else {
                if (ctas.isNotEmpty()) {
                    binding.subtitle.visibility = View.VISIBLE
                    binding.subtitle.text = ctas[0]?.name
                    binding.subtitle.setOnClickListener { onCta0Click(ctas, this, activity, it) }
                }
                if (ctas.size > 1) {
                    binding.duration.visibility = View.VISIBLE
                    binding.duration.text = ctas[1]?.name
                    binding.duration.setOnClickListener { onCta1Click(ctas, this, activity, it) }
                }
            }
        }
        // This replaces the root listener set in bind, so once a first activity is bound, a row
        // tap opens that activity's own action through onItemClick.
        binding.root.setOnClickListener { onItemClick(this, activity, it) }
    }

    private fun bindTime(activity: Activity_) {
        // When on is present, the badge shows the AppUtils relative text plus " ago"; a null on
        // falls back to the fixed "1 d".
        val time = if (activity.on != null) AppUtils.formatTimeAgo(activity.on) + " ago" else "1 d"
        binding.badge.text = time
        // The body text gets the same HTML handling as bindTitle but goes into title.
        val title = activity.text ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.title.text =
                Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.title.text =  Html.fromHtml(title)
        }
    }

    /**
     * Order matters here: the root listener and the hidden overlay are set first. The sub-binders
     * then run only when a non-null first activity exists, and bindCtas may replace the root
     * listener. Activities after the first are not displayed.
     */
    fun bind(result: Result, notificationRepo: NotificationRepo) {
        binding.root.setOnClickListener {
            onRootClick(result, this, notificationRepo, it)
        }

        val holder = this
        // container is the overlay that onIdsClick reveals during a delete; hiding it here clears
        // it from a recycled row.
        binding.container.visibility = View.GONE
        binding.icon.setOnClickListener {
            onIdsClick(result, holder, it)
        }
        val activities = result.activities
        if (activities != null) {
            if (activities.isNotEmpty()) {
                val activity = activities[0]
                if (activity != null) {
                    bindIcon(activity)
                    bindTitle(activity)
                    bindTime(activity)
                    bindCtas(activity)
                    trackSeen(activity, result)
                }
            }
        }
    }

    /**
     * Joins the ids of the non-null activities with commas, so ids 5 and 7 give "5,7". It then
     * shows the overlay and progress and hands the string and the current adapter position to the
     * view model, which performs the delete.
     */
    private fun onIdsClick(result: Result, holder: NotificationViewHolder, it: View?) {
        val idsList = StringBuilder()
        result.activities?.let {
            it.forEachIndexed { index, activity ->
                if (activity != null) {
                    val currentId = activity.id
                    if (currentId != null) {
                        idsList.append(currentId)
                        if (index != it.size - 1) {
                            idsList.append(",")
                        }
                    }
                }
            }

        }
        holder.binding.container.visibility = View.VISIBLE
        holder.binding.progress.visibility = View.VISIBLE
        holder.viewModel.deleteNotification(idsList.toString(), holder.adapterPosition)
    }

    /**
     * Opens each activity that has an action or a CTA list, but only when isRead is explicitly
     * false. A null isRead skips every activity because let does not run.
     */
    private fun onRootClick(result: Result, holder: NotificationViewHolder, notificationRepo: NotificationRepo, it: View?) {
        result.activities?.forEach {
            if (it?.action != null || it?.ctas != null) {
                result.isRead?.let { isRead ->
                    if (result.isRead == null || !isRead) {
                        holder.openActivityAction(it, notificationRepo)
                    }
                }
            }
        }
    }

    /**
     * Reading index 1 holds only because bindCtas attaches this listener when the list has more
     * than one entry. A null CTA or a null action makes the tap do nothing.
     */
    private fun onCta1Click(
        ctas: List<Cta?>,
        holder: NotificationViewHolder,
        activity: Activity_,
        it: View?
    ) {
        ctas?.let {
            val cta = it[1]
            if (cta != null) {
                cta.action?.let { action ->
                    holder.openAction(action, activity)
                }
            }
        }
    }

    /**
     * Opens the first CTA's action; a null entry or a null action leaves the tap without effect.
     */
    private fun onCta0Click(
        ctas: List<Cta?>,
        holder: NotificationViewHolder,
        activity: Activity_,
        it: View?
    ) {
        ctas?.let {
            val cta = it[0]
            if (cta != null) {
                cta.action?.let { action ->
                    holder.openAction(action, activity)
                }
            }
        }
    }

    /**
     * Handles the single-CTA case and behaves like onCta0Click, opening entry 0.
     */
    private fun onCtaClick(
        ctas: List<Cta?>,
        holder: NotificationViewHolder,
        activity: Activity_,
        it: View?
    ) {
        ctas?.let {
            val cta = it[0]
            if (cta != null) {
                cta.action?.let { action ->
                    holder.openAction(action, activity)
                }
            }
        }
    }

    /**
     * A null action is still passed on, and openAction turns it into an empty URI.
     */
    private fun onItemClick(holder: NotificationViewHolder, activity: Activity_, it: View?) {
        holder.openAction(activity.action, activity)
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: NotificationViewModel
        ): NotificationViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<ProgressCardBaseBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.item_notification,
                viewGroup,
                false
            )
            return NotificationViewHolder(context, binding, viewModel)
        }
    }
}
