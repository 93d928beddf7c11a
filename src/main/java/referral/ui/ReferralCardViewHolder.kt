/*
 * Shows a referral card in a list: the stored referral code on a copy button, an HTML heading, a
 * stack of HTML description lines and an invite button. bind fills the views from a
 * ReferralCardResponse and wires the clicks. A copy click puts the code on the clipboard, swaps
 * the copy button for a "Copied" button through updateCopyButtons, and starts a two-second timer
 * that swaps them back. The copied field is the state shared by the click, the timer and later
 * binds. Inviting shares the card's text through ShareHelper, then logs analytics and posts an
 * explore event.
 */
package referral.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.ToastUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.InviteFriendsEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.referral.R
import referralbinding.ItemReferralTextBinding
import referralbinding.ReferralCardLayoutBinding
import de.greenrobot.event.EventBus

class ReferralCardViewHolder(
    val binding: ReferralCardLayoutBinding,
    private val pageType: String?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.referral_card_layout
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            pageType: String?
        ): ReferralCardViewHolder {
            val binding = DataBindingUtil.inflate<ReferralCardLayoutBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return ReferralCardViewHolder(binding, pageType)
        }
    }

    private lateinit var inviteShare : ShareHelper
    /**
     * Read once when the holder is built, so a code saved to preferences later does not appear on
     * this holder.
     */
    val referralCode = AppPreferences.getRefId()
    /**
     * True from a copy click until the reset timer finishes, and kept on the holder, so it
     * survives a rebind of the same holder.
     */
    var copied = false

    fun bind(referralCardResponse: ReferralCardResponse){
        val context = itemView.context
        // Rebuilt on every bind so that sharing uses the image of the card currently bound.
        inviteShare = ShareHelper(context,
            referralCardResponse.data?.card?.shareInfo?.image, true)
        // Restores the buttons for the current copied flag first, because a reused holder may
        // still be inside its two-second Copied window.
        updateCopyButtons(copied)
        // The copy button is only made visible and clickable when a non-empty code is stored.
        if(referralCode?.isNotEmpty() == true){
            binding.copyCodeButton.apply {
                visibility = View.VISIBLE
                text = referralCode
                setOnClickListener { view -> onCopyClick(context, view) }
            }
        }
        // The heading is set only when non-blank. Description lines are rebuilt when the list is
        // non-empty; otherwise the container is emptied so lines from an earlier bind do not
        // remain.
        referralCardResponse.data?.card?.also { card ->
            card.heading
                ?.takeIf { !it.isBlank() && it.isNotEmpty() }
                ?.let {
                    val string = it
                    val spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.headingText.text = spanned
                }
            card.descriptionThread
                ?.takeIf { it.isNotEmpty() }
                ?.let { renderDescription(it) }
                ?: run { binding.descriptionContainer.removeAllViews() }
        }
        binding.inviteButton.apply { setOnClickListener { view ->
            onShareClick(referralCardResponse, view)
        } }
    }

    /**
     * Order matters: the flag is set before updateCopyButtons and startResetTimer run, and both
     * act only on the value passed to them.
     */
    private fun onCopyClick(context: Context, view: View) {
        copied = true
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("referral_code", referralCode)
        manager.setPrimaryClip(clip)
        ToastUtils.showToast(context, context.getString(com.dornerio.tbapp.resource_module.R.string.coupon_code_copied))
        updateCopyButtons(copied)
        startResetTimer(copied)
    }

    private fun onShareClick(referralCardResponse: ReferralCardResponse, view: View) {
        val text = referralCardResponse.data?.card?.shareInfo?.text
            inviteShare.shareGeneric(text)
        logShareEvent()
    }

    private fun renderDescription(threads: List<String?>?) {
        binding.descriptionContainer.apply {
            // Cleared first so that rebinding the holder does not append to the lines of an
            // earlier card.
            removeAllViews()
            threads?.forEach { s ->
                val itemBinding: ItemReferralTextBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(itemView.context),
                    R.layout.item_referral_text, binding.descriptionContainer, false
                )
                // A null entry still adds a row, with null text.
                itemBinding.referralText.text = s?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
                addView(itemBinding.root)
            }
        }
    }

    private fun logShareEvent() {
        // pageType is copied into the attributes only when non-null, while client and source are
        // fixed values.
        InviteFriendsEvent(ReferralEventAttributes().also { attr ->
            attr.sid = AppPreferences.getStudent()._id
            pageType?.also {
                attr.pageType = pageType
            }
            attr.client = "tbApp"
            attr.source = "normal"
        }).also {event ->
            Analytics.trackEvent(event, itemView.context)
        }
        // Posted on the default greenrobot EventBus, after the analytics event has been tracked.
        EventBus.getDefault().post(SelectExploreEvent("InviteFriends", "Invite Friends"))
    }

    // Switches back from the "Copied" state after two seconds.
    fun startResetTimer(copied: Boolean){
        if (copied) {
            // Runs for 2000 ms with 1000 ms ticks; the ticks do nothing and only onFinish has an
            // effect.
            object : CountDownTimer(2 * 1000, 1 * 1000) {
                override fun onTick(p0: Long) {}

                override fun onFinish() {
                    // The qualifier is needed because the parameter copied shadows the field; this
                    // line resets the field, not the parameter.
                    this@ReferralCardViewHolder.copied = false
                    updateCopyButtons(this@ReferralCardViewHolder.copied)
                }
            }.start()
        }
    }

    /**
     * Shows exactly one of the copy and copied buttons, then re-anchors the invite button's start
     * to the end of whichever one is visible, with a margin of 8.
     */
    fun updateCopyButtons(copied: Boolean) {
        when (copied) {
            true -> {
                binding.copyCodeButton.visibility = View.GONE
                binding.copiedButton.visibility = View.VISIBLE
                binding.copiedButton.text = "Copied"
                // Cloning the current constraints and applying them back changes only this one
                // connection and keeps the rest of the layout as it is.
                ConstraintSet().apply {
                    clone(binding.buttonsCardview)
                    connect(
                        binding.inviteButton.id,
                        ConstraintSet.START,
                        binding.copiedButton.id,
                        ConstraintSet.END,
                        8
                    )
                    applyTo(binding.buttonsCardview)
                }
            }
            false -> {
                binding.copiedButton.visibility = View.GONE
                binding.copyCodeButton.visibility = View.VISIBLE
                binding.copyCodeButton.text = referralCode
                ConstraintSet().apply {
                    clone(binding.buttonsCardview)
                    connect(
                        binding.inviteButton.id,
                        ConstraintSet.START,
                        binding.copyCodeButton.id,
                        ConstraintSet.END,
                        8
                    )
                    applyTo(binding.buttonsCardview)
                }
            }
        }
    }
}
