/*
 * Drives a RecyclerView list that mixes four item classes: TotalEarning, Conversion,
 * NoReferredUser and InviteMoreFriends. getItemViewType maps each item's runtime class to one of
 * four view-type numbers. onCreateViewHolder inflates the matching layout into its nested holder,
 * and onBindViewHolder picks a bind method by holder class and casts the item to the class that
 * type implies. Invite and no-referred rows let the user copy the referral code or hand a share
 * text to ShareHelper. Conversion rows show payment status and forward remind taps to the
 * ReferralListener given at construction.
 */
package app.referral

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.models.referral.InviteMoreFriends
import com.dornerio.tbapp.models.referral.NoReferredUser
import com.dornerio.tbapp.models.referral.TotalEarning
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.NetworkCircularImageView
import java.util.Locale
import referral.ui.ShareHelper
import app.image.ImageUtils
import app.image.ThemeUtils

/**
 * items is read by position in getItemCount, getItemViewType and onBindViewHolder, so its order is
 * the row order. context must be an Activity for the Facebook shares, which cast it.
 */
class ReferralAdapter(private val context: Context, private val items: ArrayList<Any>, private val referralListener: ReferralListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type numbers 0 to 3; onCreateViewHolder compares against these same fields, so they
     * must stay distinct.
     */
    private var earningViewType: Int = 0
    private val referredViewType: Int = 1
    private val noReferredViewType: Int = 2
    private val inviteViewType: Int = 3
    /**
     * One ShareHelper built from the adapter context serves every share button in every row.
     */
    private val shareHelper = ShareHelper(context)

    /**
     * Receives the Conversion whose remind button was tapped; the adapter itself only forwards the
     * click.
     */
    interface ReferralListener {
        fun onConversionClicked(conversion: Conversion)
    }

    private fun notifyConversionClicked(conversion: Conversion, view: View) {
        referralListener.onConversionClicked(conversion)
    }

    private fun bindEarning(holder: EarningViewHolder, earning: TotalEarning, position: Int) {
        holder.earningText.text = earning.earning
    }

    /**
     * Puts the code on the clipboard as plain text labeled referral_code, replacing what was
     * there, then confirms with a toast.
     */
    private fun copyReferralCode(referralCode: String) {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this yields the system
        // ClipboardManager.
        val clipboard = context.getSystemService("clipboard") as ClipboardManager
        val clip = ClipData.newPlainText("referral_code", referralCode)
        clipboard.primaryClip = clip
        Common.showToast(context, context.getString(R.string.transation_id_copied))
    }

    // The share text depends only on the referral code
    private fun buildShareText(referralCode: String, cashbackAmount: Int): String {
        // The code is uppercased with the root locale, so the shared text can differ in case from
        // the code shown in the row.
        return Common.buildReferralMessage(referralCode.uppercase(Locale.ROOT))
    }

    /**
     * Each bind sets fresh click listeners that capture this row's item, so a recycled holder
     * never acts on the item it showed before.
     */
    private fun bindInviteMoreFriends(holder: InviteViewHolder, friends: InviteMoreFriends, position: Int) {
        holder.referralCodeText.text = friends.referralCode

        // Tapping the code area copies the code as stored, not the uppercased form used in share
        // texts.
        holder.referralCodeLayout.setOnClickListener { view -> copyInviteCode(friends, view) }
        holder.whatsappShare.setOnClickListener { view -> shareInviteWithAmount(friends, view) }
        holder.fbShare.setOnClickListener { view -> shareInviteViaIntent(friends, view) }
        holder.messengerShare.setOnClickListener { view -> sendInviteViaFacebook(friends, view) }
        holder.moreShare.setOnClickListener { view -> sendInviteText(friends, view) }
    }

    private fun copyInviteCode(friends: InviteMoreFriends, view: View) {
        copyReferralCode(friends.referralCode)
    }

    /**
     * Passes the share text and the cashback amount to ShareHelper's WhatsApp share.
     */
    private fun shareInviteWithAmount(friends: InviteMoreFriends, view: View) {
        shareHelper.shareToWhatsApp(
            buildShareText(friends.referralCode, friends.cashbackAmount),
            friends.cashbackAmount,
            ""
        )
    }

    /**
     * Calls ShareHelper's Facebook share with a Play Store link whose referrer parameter carries
     * the referral code after a URL-encoded equals sign (%3D). The Activity cast throws
     * ClassCastException if the adapter was built with a non-Activity context.
     */
    private fun shareInviteViaIntent(friends: InviteMoreFriends, view: View) {
        shareHelper.shareToFacebook(
            context as Activity,
            buildShareText(friends.referralCode, friends.cashbackAmount),
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=testbook_id%3D${friends.referralCode}"
        )
    }

    /**
     * Sends the share text through ShareHelper's Messenger share.
     */
    private fun sendInviteViaFacebook(friends: InviteMoreFriends, view: View) {
        shareHelper.shareToMessenger(buildShareText(friends.referralCode, friends.cashbackAmount))
    }

    /**
     * Hands the share text to ShareHelper's generic share.
     */
    private fun sendInviteText(friends: InviteMoreFriends, view: View) {
        shareHelper.shareGeneric(buildShareText(friends.referralCode, friends.cashbackAmount))
    }

    /**
     * Same copy and share actions as the invite row, plus a prompt text and an offer image above
     * the code.
     */
    private fun bindNoReferredUser(holder: NoReferredViewHolder, user: NoReferredUser, position: Int) {
        // The prompt is read from the RemoteConfigManager singleton on every bind, not from a
        // string resource.
        holder.shareText.text = RemoteConfigManager.getInstance().shareYourReferralCodeText

        // The placeholder shows while the image loads. DiskCacheStrategy.ALL keeps both the source
        // and the transformed result on disk, and Priority.HIGH orders this request ahead of
        // normal-priority loads.
        val options = RequestOptions().placeholder(R.drawable.paytm_cashback_empty)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        // into() cancels any earlier Glide request on the same ImageView, so a recycled row does
        // not end up with the previous user's image.
        Glide.with(context).load(user.referrerCashbackImage).apply(options).into(holder.offerImage)

        holder.referralCodeText.text = user.referralCode

        holder.referralCodeLayout.setOnClickListener { view -> copyNoReferredCode(user, view) }
        holder.whatsappShare.setOnClickListener { view -> shareNoReferredWithAmount(user, view) }
        holder.fbShare.setOnClickListener { view -> shareNoReferredViaIntent(user, view) }
        holder.messengerShare.setOnClickListener { view -> sendNoReferredViaFacebook(user, view) }
        holder.moreShare.setOnClickListener { view -> sendNoReferredText(user, view) }
    }

    private fun copyNoReferredCode(user: NoReferredUser, view: View) {
        copyReferralCode(user.referralCode)
    }

    /**
     * cashbackAmount is converted with toInt() for both the share text and the Int amount
     * ShareHelper takes.
     */
    private fun shareNoReferredWithAmount(user: NoReferredUser, view: View) {
        shareHelper.shareToWhatsApp(
            buildShareText(user.referralCode, user.cashbackAmount.toInt()),
            user.cashbackAmount.toInt(),
            ""
        )
    }

    /**
     * Same Play Store link pattern as the invite row, built from this user's code; context must
     * again be an Activity.
     */
    private fun shareNoReferredViaIntent(user: NoReferredUser, view: View) {
        shareHelper.shareToFacebook(
            context as Activity,
            buildShareText(user.referralCode, user.cashbackAmount.toInt()),
            "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=testbook_id%3D${user.referralCode}"
        )
    }

    private fun sendNoReferredViaFacebook(user: NoReferredUser, view: View) {
        shareHelper.shareToMessenger(buildShareText(user.referralCode, user.cashbackAmount.toInt()))
    }

    private fun sendNoReferredText(user: NoReferredUser, view: View) {
        shareHelper.shareGeneric(buildShareText(user.referralCode, user.cashbackAmount.toInt()))
    }

    /**
     * Every visibility in the row is set in both branches because holders are reused. Leaving one
     * out would show a remind button or tick left over from another conversion.
     */
    private fun bindConversion(holder: ReferredUserViewHolder, conversion: Conversion, position: Int) {
        holder.nameText.text = conversion.name
        ImageUtils.loadImageInto(context, holder.avatar, conversion.image)

        // stage is compared ignoring case, so "Success" or "SUCCESS" count as paid; any other
        // stage is shown as signed up without purchase.
        if (conversion.stage.equals("success", ignoreCase = true)) {
            holder.statusText.text = context.getString(R.string.payment_success)
            // Fixed green for success, while the other branch resolves its color from the current
            // theme attribute.
            holder.statusText.setTextColor(Color.parseColor("#42A458"))
            // paytmAmount is appended straight after the string resource, with no extra separator
            // or number formatting.
            holder.youEarnedText.text = context.getString(R.string.you_earned_rs_space) + conversion.paytmAmount
            holder.youEarnedText.visibility = View.VISIBLE
            holder.remindButton.visibility = View.GONE
            holder.greenTick.visibility = View.GONE
            holder.remindedText.visibility = View.GONE
        } else {
            holder.statusText.text = context.getString(R.string.signed_up_didnt_purchase)
            holder.statusText.setTextColor(ThemeUtils.getThemeColor(context, R.attr.color_textSecondary))
            // For unpaid conversions, isReminded chooses between the remind button and the tick
            // plus reminded label, so exactly one of the two shows.
            if (conversion.isReminded) {
                holder.remindButton.visibility = View.GONE
                holder.greenTick.visibility = View.VISIBLE
                holder.remindedText.visibility = View.VISIBLE
            } else {
                holder.remindButton.visibility = View.VISIBLE
                holder.greenTick.visibility = View.GONE
                holder.remindedText.visibility = View.GONE
            }
            // youEarnedText may keep text from an earlier bind here, but it is hidden, so that
            // amount is never seen.
            holder.youEarnedText.visibility = View.GONE
        }

        // The listener is set even when the button is hidden, replacing any earlier one, so a tap
        // always reports the conversion currently bound.
        holder.remindButton.setOnClickListener { view -> notifyConversionClicked(conversion, view) }
    }

    /**
     * One row per element of items, with no extra header or footer rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: [TotalEarning, Conversion, Conversion, InviteMoreFriends] yields types 0, 1, 1, 3.
     * An element of any other class also gets 0, and onBindViewHolder then casts it to
     * TotalEarning, which throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TotalEarning -> earningViewType
            is Conversion -> referredViewType
            is NoReferredUser -> noReferredViewType
            is InviteMoreFriends -> inviteViewType
            else -> earningViewType
        }
    }

    /**
     * The holder class, not the view type, selects the bind method. The cast holds because
     * RecyclerView only reuses a holder for the same view type, which getItemViewType derived from
     * this item's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is EarningViewHolder -> bindEarning(holder, item as TotalEarning, position)
            is ReferredUserViewHolder -> bindConversion(holder, item as Conversion, position)
            is NoReferredViewHolder -> bindNoReferredUser(holder, item as NoReferredUser, position)
            is InviteViewHolder -> bindInviteMoreFriends(holder, item as InviteMoreFriends, position)
        }
    }

    /**
     * Layouts come from com.dornerio.tbapp.R, while strings, drawables and attributes come from
     * the imported resource-module R. Inflating with attachToRoot false lets RecyclerView attach
     * the view, while parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null

        if (viewType == earningViewType) {
            holder = EarningViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_referral_earning, parent, false))
        } else if (viewType == referredViewType) {
            holder = ReferredUserViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_referred_user, parent, false))
        } else if (viewType == noReferredViewType) {
            holder = NoReferredViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_no_referred_user, parent, false))
        } else if (viewType == inviteViewType) {
            holder = InviteViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_invite_more_friends, parent, false))
        }
        // holder stays null only for a viewType outside 0 to 3, which makes !! throw
        // NullPointerException; getItemViewType returns only those four values.
        return holder!!
    }

    /**
     * Views are looked up once per holder and kept as fields, so binding needs no repeated
     * findViewById calls.
     */
    class InviteViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val referralCodeText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.referral_code)
        val referralCodeLayout = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.referralCode)
        val whatsappShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.whatsapp_share)
        val fbShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.fb_share)
        val messengerShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.messenger_share)
        val moreShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.more_share)
    }

    /**
     * Shares the code and share-button ids with InviteViewHolder and adds shareTV and paytmOffer;
     * all must exist in list_item_no_referred_user.
     */
    class NoReferredViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val shareText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.shareTV)
        val offerImage = itemView.findViewById<ImageView>(com.dornerio.tbapp.R.id.paytmOffer)
        val referralCodeText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.referral_code)
        val referralCodeLayout = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.referralCode)
        val whatsappShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.whatsapp_share)
        val fbShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.fb_share)
        val messengerShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.messenger_share)
        val moreShare = itemView.findViewById<LinearLayout>(com.dornerio.tbapp.R.id.more_share)
    }

    /**
     * avatar is filled by ImageUtils.loadImageInto in bindConversion.
     */
    class ReferredUserViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val avatar = itemView.findViewById<NetworkCircularImageView>(com.dornerio.tbapp.R.id.referredUserIV)
        val nameText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.referredUserNameTV)
        val statusText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.referredStatusTV)
        val remindButton = itemView.findViewById<Button>(com.dornerio.tbapp.R.id.remindBTN)
        val greenTick = itemView.findViewById<ImageView>(com.dornerio.tbapp.R.id.greenTickIV)
        val youEarnedText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.youEarnedTV)
        val remindedText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.remindedTV)
    }

    class EarningViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val earningText = itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.earningTV)
    }
}
