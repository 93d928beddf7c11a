/*
 * Renders the referral header for a course selection, with the same copy-and-share flow as the
 * pass variant. bind loads the course logo with Glide, sets the course title, card subtitle,
 * heading and HTML description lines, and gives ShareHelper the card's share image. Tapping the
 * code copies it and sets the copied flag, which updateButtons turns into a Copied button and
 * startCopiedResetTimer clears after two seconds. The invite tap needs bind to have run, since
 * shareHelper is set there.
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
import app.payment.binding.ReferralEarnBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.payment.R
import app.goalstate.AppPreferences
import referral.ui.ShareHelper
import app.image.ToastUtils
import app.image.setThrottledClickListener

class ReferralSelectTitleViewHolder(val binding: ReferralEarnBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Read once when the holder is constructed; later changes to the stored id don't reach an
     * existing holder.
     */
    val referralCode = AppPreferences.getRefId()
    private lateinit var shareHelper: ShareHelper
    var copied = false

    fun bind(item: PostPaymentReferralSelectTitle) {
        binding.apply {
            val context = itemView.context
            val response: ReferralCardResponse = item.referralCardResponse

            val imageUrl = item.courseResponse.data?.product?.courseLogo ?: ""
            val titleText = item.courseResponse.data?.product?.titles ?: ""
            Glide.with(itemView.context).load("https:" + imageUrl).into(referralImage)
            referEarnText.text = titleText
            backArrowReferIv.setThrottledClickListener {
                (itemView.context as Activity).finish()
            }

            // Unlike the heading, the subtitle is always assigned: with no card or subtitle the
            // text becomes null and the view shows empty.
            studentsEarnedText.text =
                response.data?.card?.subTitle?.let {
                    HtmlCompat.fromHtml(
                        it,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

            //setup Share Image
            val image = response.data?.card?.shareInfo?.image
            // Built anew on each bind with the card's share image, possibly null, and the flag
            // true; the invite tap relies on this instance.
            shareHelper = ShareHelper(context, image,true)
            updateButtons(copied)
            if (!referralCode.isNullOrEmpty()) {
                couponCodeCopiedButton.apply {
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
                    // isBlank covers the empty case too, so only a heading with visible characters
                    // replaces mainHeadingText; otherwise the old text stays.
                    if (!it.isBlank() && it.isNotEmpty()) {
                        titleText?.let { it1 ->
                            mainHeadingText.text = HtmlCompat.fromHtml(
                                it1,
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                    }
                }
                val descriptionLines = descriptionThread
                // A non-empty list rebuilds referralItemLayout with one row per line and a null or
                // empty one clears it; with no card the layout is left as is.
                if (descriptionLines != null && descriptionLines.isNotEmpty()) {
                    addDescriptionLines(descriptionThread as MutableList<String?>)
                } else {
                    referralItemLayout.removeAllViews()
                }
            }

            //share referral functionality
            inviteFriendsLayout.setOnClickListener {
                // Resolved on each tap from the response of the bind that set this listener; null
                // is passed to shareGeneric unchanged.
                val response = response.data?.card?.referralInfo?.postPurchase
                shareHelper.shareGeneric(response)
            }
        }
    }

    /**
     * Removes existing rows first so rebinds don't stack them, then inflates one
     * item_referral_text per entry; a null entry gets null text, which shows as empty.
     */
    private fun addDescriptionLines(
        descriptionThread: List<String?>?
    ) {
        binding.referralItemLayout.removeAllViews()
        descriptionThread?.let { descriptionList ->
            for (description in descriptionList) {
                val child = LayoutInflater.from(itemView.context)
                    .inflate(com.dornerio.tbapp.referral.R.layout.item_referral_text, binding.referralItemLayout, false)
                child.findViewById<TextView>(R.id.referral_pointer_first_tv)
                    .setText(
                        description?.let {
                            HtmlCompat.fromHtml(
                                it,
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        }
                    )

                binding.referralItemLayout.addView(child)
            }
        }
    }

    /**
     * Acts only when copied is true: a 2000 ms CountDownTimer, ticking every 1000 ms with the
     * ticks ignored, clears the holder's flag and restores the code button. Timers are never
     * cancelled, so taps at 0 s and 1.5 s trigger resets at 2 s and 3.5 s.
     */
    fun startCopiedResetTimer(copied: Boolean) {
        if (copied) {
            object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    this@ReferralSelectTitleViewHolder.copied = false
                    updateButtons(this@ReferralSelectTitleViewHolder.copied)
                }
            }.start()
        }
    }

    /**
     * Leaves exactly one button visible: couponCodeShownButton labelled Copied when copied, else
     * couponCodeCopiedButton showing the code.
     */
    fun updateButtons(copied: Boolean) {
        if (copied) {
            binding.couponCodeCopiedButton.visibility = View.GONE
            binding.couponCodeShownButton.visibility = View.VISIBLE
            binding.couponCodeShownButton.text = "Copied"
            val root = binding.buttonsCardview
            val constraintSet = ConstraintSet()
            // Cloning the card's constraints and reconnecting only the invite layout's start keeps
            // the rest; the 8 is a margin in pixels.
            constraintSet.clone(root)
            // keep the invite button right after whichever button is shown
            constraintSet.connect(
                binding.inviteFriendsLayout.id,
                ConstraintSet.START,
                binding.couponCodeShownButton.id,
                ConstraintSet.END,
                8
            )
            constraintSet.applyTo(root)

        } else {
            binding.couponCodeShownButton.visibility = View.GONE
            binding.couponCodeCopiedButton.visibility = View.VISIBLE
            binding.couponCodeCopiedButton.text = referralCode
            val root = binding.buttonsCardview
            val constraintSet = ConstraintSet()
            constraintSet.clone(root)
            constraintSet.connect(
                binding.inviteFriendsLayout.id,
                ConstraintSet.START,
                binding.couponCodeCopiedButton.id,
                ConstraintSet.END,
                8
            )
            constraintSet.applyTo(root)

        }
    }

    companion object ReferralSelectTitleFactory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ReferralSelectTitleViewHolder {
            val binding =
                DataBindingUtil.inflate<ReferralEarnBaseBinding>(
                    inflater,
                    LayoutRes,
                    viewGroup,
                    false
                )
            return ReferralSelectTitleViewHolder(
                binding
            )
        }

        val LayoutRes = R.layout.item_post_payment_referral_select_screen_title
    }
}
