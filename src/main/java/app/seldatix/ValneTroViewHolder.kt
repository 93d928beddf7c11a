/*
 * Binds one course-pass card in a RecyclerView: the Factory inflates the data-bound layout and
 * bind fills it for a ValneTro item. bind first writes the module and click text onto the item,
 * then fills the title, prices, unlock text, offer section and coupon badge. Finally it hands the
 * item and listener to the data binding. The offer section is shown or hidden as a whole from the
 * item's offer metadata, and the claimed-count text is written back into that metadata before it
 * is displayed.
 */
package app.seldatix

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AbstractValneTroBinding
import app.goalstate.AppPreferences
import app.image.ThemeUtils
import app.pass.notice.OfferCountdown
import com.dornerio.tbapp.R.id.claimed_count_tv
import com.dornerio.tbapp.R.id.claimed_users_iv
import com.dornerio.tbapp.R.id.coupon_applied_tv
import com.dornerio.tbapp.R.id.include_offer_timer_layout
import com.dornerio.tbapp.R.id.offer_descriptions_tv
import com.dornerio.tbapp.R.id.offer_endtime_tv
import com.dornerio.tbapp.R.id.offer_icon_iv
import com.dornerio.tbapp.R.id.offer_ll
import com.dornerio.tbapp.R.id.space
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.resource_module.R
import course.pass.ValneTroClickListener
import java.util.Date

/**
 * context supplies the strings and theme colours used below; the Factory receives it separately
 * from the inflater.
 */
class ValneTroViewHolder constructor(private val context: Context,private val binding: AbstractValneTroBinding) :  RecyclerView.ViewHolder(binding.root){

    companion object Factory {
        fun create(context:Context, inflater: LayoutInflater, viewGroup: ViewGroup): ValneTroViewHolder {
            val binding: AbstractValneTroBinding = DataBindingUtil.inflate(inflater,com.dornerio.tbapp.R.layout.all_courses_course_pass_item, viewGroup, false)
            return ValneTroViewHolder(context,binding)
        }
    }

    /**
     * This writes into the item's metadata rather than a view. Special Offer cards fill the
     * claimed template with numUsed, and all others fill the remaining template with remaining, by
     * replacing the brace placeholder in the localized string.
     */
    private fun bindClaimedText(item: ValneTro) {
        if(item.valneTroOffersMetadata.offerName=="Special Offer"){
            item.valneTroOffersMetadata.claimedText = context.getString(R.string.x_claimed).replace("{passesClaimed}",item.valneTroOffersMetadata.numUsed)
        }else{
            item.valneTroOffersMetadata.claimedText = context.getString(R.string.x_passes_remaining).replace("{passesRemainingCount}",item.valneTroOffersMetadata.remaining)
        }
    }

    private fun bindOfferTimer(binding:AbstractValneTroBinding,item: ValneTro) {
        // Any card without an available offer goes to the else branch, which hides all five offer
        // views, so a recycled row does not keep a previous item's offer.
        if(item.valneTroOffersMetadata!=null && item.valneTroOffersMetadata.isOfferAvailable){
            itemView.findViewById<View>(include_offer_timer_layout).visibility=View.VISIBLE
            itemView.findViewById<LinearLayout>(offer_ll).visibility=View.VISIBLE
            itemView.findViewById<Space>(space).visibility=View.VISIBLE
            bindClaimedText(item)
            // This compares the finished, localized string, so it only hides the counter when the
            // formatted text is the claimed text for a zero count.
            if(item.valneTroOffersMetadata.claimedText==context.getString(R.string.x_claimed).replace("{passesClaimed}","0")){
                itemView.findViewById<TextView>(claimed_count_tv).visibility=View.GONE
                itemView.findViewById<ImageView>(claimed_users_iv).visibility=View.GONE
            }else{
                itemView.findViewById<TextView>(claimed_count_tv).visibility=View.VISIBLE
                itemView.findViewById<ImageView>(claimed_users_iv).visibility=View.VISIBLE
                itemView.findViewById<TextView>(claimed_count_tv).text=item.valneTroOffersMetadata.claimedText
                val color_textSecondary =  ThemeUtils.resolveColor(context,R.attr.color_textSecondary)
                itemView.findViewById<TextView>(claimed_count_tv).setTextColor(color_textSecondary)
            }
            itemView.findViewById<TextView>(offer_descriptions_tv).text=item.valneTroOffersMetadata.offerDescription
            // Lightning deals hide the claimed-users icon even when the count text was just made
            // visible above.
            if(item.valneTroOffersMetadata.offerType==item.valneTroOffersMetadata.OFFER_TYPE_LIGHTNINGDEAL){
                itemView.findViewById<ImageView>(offer_icon_iv).setImageResource(R.drawable.lightning)
                itemView.findViewById<ImageView>(claimed_users_iv).visibility=View.GONE
            }else{
                itemView.findViewById<ImageView>(offer_icon_iv).setImageResource(R.drawable.ic_offers)
            }

            // A new countdown is started on each bind, measured from the current time to
            // offerEndTime.
            val offerCountdown=OfferCountdown()
            offerCountdown.startCountdown(itemView.findViewById<TextView>(offer_endtime_tv),item.valneTroOffersMetadata.offerEndTime, Date())
        }else{
            itemView.findViewById<View>(include_offer_timer_layout).visibility=View.GONE
            itemView.findViewById<LinearLayout>(offer_ll).visibility=View.GONE
            itemView.findViewById<Space>(space).visibility=View.GONE
            itemView.findViewById<TextView>(claimed_count_tv).visibility=View.GONE
            itemView.findViewById<ImageView>(claimed_users_iv).visibility=View.GONE

        }
    }

    private fun bindPrice(binding:AbstractValneTroBinding,item: ValneTro) {
        binding.sectionBinding.oldPrice.run {
            text = "\u20B9 " + item.oldFullPrice
            // OR keeps the existing paint flags, so repeating this on a recycled row still leaves
            // a single strike-through flag.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.sectionBinding.newPrice.text ="\u20B9 " + item.newFullPrice
    }

    private fun bindUnlockText(binding:AbstractValneTroBinding,item: ValneTro) {
        // The self-paced count comes from preferences rather than the item, so every card bound at
        // the same time shows the same number.
        val text = AppPreferences.getSelfPacedCount().toString()
        val unlockText = context.getString(R.string.course_pass_unlock_text, text)
        binding.sectionBinding.unlockText.text = unlockText
    }

    fun bindTitle(binding:AbstractValneTroBinding, valneTro: ValneTro) {
        binding.sectionBinding.title.text = valneTro.title
    }

    /**
     * presentPosition 7 gives TopBanner and 8 gives BottomBanner. The module and click text are
     * stored on the item itself, so they travel with it into the data binding.
     */
    fun bind(listener: ValneTroClickListener?, valneTro: ValneTro, presentPosition:Int) {

        // Positions before 8 belong to the top banner
        valneTro.module =
            if (presentPosition < 8) "TopBanner" else "BottomBanner"

        valneTro.clickText = context.getString(R.string.buy_course_pass)

        bindTitle(binding, valneTro)
        bindPrice(binding,valneTro)
        bindUnlockText(binding,valneTro)
        bindOfferTimer(binding,valneTro)
        // Both branches set visibility, so a recycled row never keeps a stale coupon badge.
        if (valneTro.isCouponApplied) {
            itemView.findViewById<TextView>(coupon_applied_tv).visibility = View.VISIBLE

        } else {
            itemView.findViewById<TextView>(coupon_applied_tv).visibility = View.GONE
        }

        // Binding variables are set after the manual view updates, and executePendingBindings
        // applies them now instead of on the next frame.
        binding.apply {
            this.valneTro=valneTro
            practiceHandler = listener
            executePendingBindings()
        }

        // An empty listener still makes the root clickable, so taps on it are consumed with no
        // action.
        binding.rootLayout.setOnClickListener { }
    }
}
