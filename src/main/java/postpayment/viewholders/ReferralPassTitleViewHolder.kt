/*
 * Renders the referral header shown after a pass purchase. bind fills the heading, subtitle and
 * HTML description lines from the response's card, shows the stored referral code on a
 * copy-to-clipboard button, and hands the card's post-purchase info to ShareHelper when the share
 * area is tapped. The copied flag drives updateButtons and is cleared two seconds later by
 * startCopiedResetTimer. shareHelper is only initialised in bind, so bind must run before a share
 * tap.
 */
package postpayment.viewholders

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.BasePaymentOptionsBinding
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.payment.R
import app.goalstate.AppPreferences
import referral.ui.ShareHelper
import app.image.ToastUtils
import app.image.setThrottledClickListener

class ReferralPassTitleViewHolder(val binding: BasePaymentOptionsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Read from AppPreferences once, when the holder is constructed; bind and updateButtons both
     * use this copy, so an id stored later is not seen by an existing holder.
     */
    val referralCode = AppPreferences.getRefId()
    private lateinit var shareHelper: ShareHelper
    /**
     * True from a code tap until that tap's reset timer fires; it is kept on the holder across
     * rebinds, so bind re-applies it through updateButtons.
     */
    var copied = false

    fun bind(item: PostPaymentReferralPassTitle) {
        binding.apply {
            backArrowReferIv.setThrottledClickListener {
                (itemView.context as Activity).finish()
            }
            val context = itemView.context
            val response: ReferralCardResponse = item.referralCardResponse

            val subTitleText =
                response.data?.card?.subTitle
            subTitleText?.let {
                // isBlank already covers the empty case, so only text with a non-whitespace
                // character replaces priceText; otherwise priceText keeps what it already shows.
                if (!it.isBlank() && it.isNotEmpty()) {
                    priceText.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            shareHelper = ShareHelper(itemView.context)
            // Syncs the buttons with the current flag before the click is wired, so a rebind
            // inside the two-second window still shows Copied.
            updateButtons(copied)
            if (!referralCode.isNullOrEmpty()) {
                cancelButton.apply {
                    visibility = View.VISIBLE
                    text = referralCode
                    setOnClickListener { v ->
                        copied = true
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData =
                            ClipData.newPlainText("referral_code", referralCode)
                        clipboard.setPrimaryClip(clip)
                        ToastUtils.showToast(context, context.getString(com.dornerio.tbapp.resource_module.R.string.coupon_code_copied))
                        updateButtons(copied)
                        startCopiedResetTimer(copied)
                    }
                }
            }
            response.data?.card?.apply {
                val titleText = heading
                titleText?.let {
                    if (!it.isBlank() && it.isNotEmpty()) {
                        titleText?.let { it1 ->
                            binding.titleText.text = HtmlCompat.fromHtml(
                                it1,
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                    }
                }
                val descriptionLines = descriptionThread
                // A non-empty list rebuilds footerLayout with one row per line and a null or empty
                // list clears it; with no card at all the footer is left as is.
                if (descriptionLines != null && descriptionLines.isNotEmpty()) {
                    addDescriptionLines(descriptionThread as MutableList<String?>)
                } else {
                    footerLayout.removeAllViews()
                }
            }

            //share referral functionality
            optionsLayout.setOnClickListener {
                // Resolved on each tap from the response of the bind that set this listener; a
                // null value is passed to shareGeneric unchanged.
                val response = response.data?.card?.referralInfo?.postPurchase
                shareHelper.shareGeneric(response)
            }
        }
    }

    /**
     * Clears footerLayout first so repeated binds don't stack rows, then inflates one
     * item_referral_text view per entry and adds it; a null entry gives that row null text, which
     * a TextView shows as empty.
     */
    private fun addDescriptionLines(
        descriptionThread: List<String?>?
    ) {
        binding.footerLayout.removeAllViews()
        descriptionThread?.let { descriptionList ->
            for (description in descriptionList) {
                val child = LayoutInflater.from(itemView.context)
                    .inflate(com.dornerio.tbapp.referral.R.layout.item_referral_text, binding.footerLayout, false)
                child.findViewById<TextView>(R.id.referral_pointer_first_tv)
                    .setText(
                        description?.let {
                            HtmlCompat.fromHtml(
                                it,
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                    )

                binding.footerLayout.addView(child)
            }
        }
    }

    /**
     * Acts only when copied is true: a CountDownTimer of 2000 ms, with its 1000 ms ticks ignored,
     * clears the holder's flag in onFinish and restores the code button. No timer is cancelled, so
     * taps at 0 s and 1.5 s trigger resets at 2 s and again at 3.5 s.
     */
    fun startCopiedResetTimer(copied: Boolean) {
        if (copied) {
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    this@ReferralPassTitleViewHolder.copied = false
                    updateButtons(this@ReferralPassTitleViewHolder.copied)
                }
            }.start()
        }
    }

    /**
     * Leaves exactly one of the two buttons visible: payButton labelled Copied when copied,
     * otherwise cancelButton showing the referral code.
     */
    fun updateButtons(copied: Boolean) {
        if (copied) {
            binding.cancelButton.visibility = View.GONE
            binding.payButton.visibility = View.VISIBLE
            binding.payButton.text = "Copied"
            val root = binding.buttonsCardview
            val constraintSet = ConstraintSet()
            // Cloning the card's current constraints and reconnecting only the share layout's
            // start keeps every other constraint; the 8 is a margin in pixels.
            constraintSet.clone(root)
            // keep the share button right after whichever button is shown
            constraintSet.connect(
                binding.optionsLayout.id,
                ConstraintSet.START,
                binding.payButton.id,
                ConstraintSet.END,
                8
            )
            constraintSet.applyTo(root)

        } else {
            binding.payButton.visibility = View.GONE
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.text = referralCode
            val root = binding.buttonsCardview
            val constraintSet = ConstraintSet()
            constraintSet.clone(root)
            constraintSet.connect(
                binding.optionsLayout.id,
                ConstraintSet.START,
                binding.cancelButton.id,
                ConstraintSet.END,
                8
            )
            constraintSet.applyTo(root)

        }
    }

    companion object ReferralPassTitleFactory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ReferralPassTitleViewHolder {
            val binding =
                DataBindingUtil.inflate<BasePaymentOptionsBinding>(
                    inflater,
                    LayoutRes,
                    viewGroup,
                    false
                )
            return ReferralPassTitleViewHolder(
                binding
            )
        }

        val LayoutRes = R.layout.item_post_payment_referral_pass_screen_title
    }
}
