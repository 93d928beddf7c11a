/*
 * Binds a RecyclerView card for a subscription that is about to expire. It fills the renew title
 * with the goal name, then shows either a live per-second countdown (expiry status 1) or a day
 * count with the right plural form (expiry status 2). The holder keeps at most one
 * ExpiryCountDownTimer, tied to the model it was started for. bind cancels that timer when the
 * holder is rebound to a different item, and startCountdown creates a timer only when none is
 * held. When the countdown finishes, or when the card is tapped, the expiry data is passed to the
 * listener's onSubExpired.
 */
package postpurchase

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goal.callbacks.GoalSubExpiryListener
import com.dornerio.tbapp.models.tb_super.postPurchase.AboutToExpireUIModel
import com.dornerio.tbapp.tb_super.R
import app.toast.HtmlUtil
import java.util.concurrent.TimeUnit
import app.databinding.TextPairBinding

class AboutToExpireViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The countdown for the item currently bound. It is null before any countdown starts and after
     * bind drops a timer that belonged to another item.
     */
    private var timer: ExpiryCountDownTimer? = null

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_about_to_expire

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AboutToExpireViewHolder {
            val binding: TextPairBinding = DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return AboutToExpireViewHolder(binding)
        }
    }

    fun bind(item: AboutToExpireUIModel, listener: GoalSubExpiryListener) {
        // The check uses the model's equals, so rebinding an equal item keeps its running timer
        // instead of restarting it from timeDifference.
        if (timer?.model != item) {
            timer?.cancel()
            timer = null
        }
        val renewTitleString = binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.renew_card_title_text)
        // The goal name is empty when there are no titles. Otherwise it is a space followed by the
        // first title's value, so a first title "Physics" becomes " Physics" in place of the
        // {{goal-name}} placeholder.
        val goalName = if (item.goalSubExpiryDataModel?.goalSubData?.goalTitle.isNullOrEmpty()) {
            ""
        } else {
            " ${item.goalSubExpiryDataModel?.goalSubData?.goalTitle!![0].value}"
        }

        val titleText = renewTitleString.replace("{{goal-name}}", goalName)
        binding.secondaryText.text = titleText

        if(item.goalSubExpiryDataModel?.expiryStatus == 1){

            item.goalSubExpiryDataModel?.let {
                it.timeDifference
                startCountdown(binding.expiryTimeTv, item, listener)
            }
        } else if(item.goalSubExpiryDataModel?.expiryStatus == 2){
            val resources = binding.root.context.resources
            // A null days value selects the plural form for 0. The case-insensitive {day}
            // replacement then inserts the count, or an empty string when days is null.
            val dayText = resources.getQuantityString(
                com.dornerio.tbapp.resource_module.R.plurals.plural_day,
                item.goalSubExpiryDataModel?.days?.toInt() ?: 0
            )
            binding.expiryTimeTv.text = HtmlUtil.fromHtml(
                dayText.replace("{day}", item.goalSubExpiryDataModel?.days?.toString() ?: "", true))
        }
        // A tap reports the expiry data through onSubExpired. When goalSubExpiryDataModel is null,
        // the tap does nothing.
        binding.root.setOnClickListener { onRootClick(item, listener, it) }
    }

    // A new countdown is created when the holder is bound to another item with expiry status 1.
    private fun startCountdown(
        textView: TextView,
        model: AboutToExpireUIModel,
        listener: GoalSubExpiryListener
    ) {
        // A timer of an earlier, different item was cancelled at the start of bind; the same item
        // keeps its running countdown.
        if (timer == null) {
            // timeDifference is the countdown length in milliseconds. It must be non-null here,
            // because the !! throws otherwise.
            timer = ExpiryCountDownTimer(
                textView,
                model,
                listener,
                model.goalSubExpiryDataModel?.timeDifference!!
            ).also { it.start() }
        }
    }

    private fun onRootClick(
        model: AboutToExpireUIModel,
        listener: GoalSubExpiryListener,
        view: View
    ) {
        model.goalSubExpiryDataModel?.let {
            listener.onSubExpired(it)
        }
    }

    /**
     * Ticks every 1000 ms. It keeps the model so that bind can tell whether the running timer
     * belongs to the item being bound.
     */
    private class ExpiryCountDownTimer(
        val textView: TextView,
        val model: AboutToExpireUIModel,
        val listener: GoalSubExpiryListener,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {

            // Splits the remaining time into whole hours, minutes within the hour and seconds
            // within the minute. For example, 3,725,000 ms gives 1h, 62 − 60 = 2m and 3725 − 3720
            // = 5s, so the text is "1h : 02m : 05s". Hours are not capped at 24.
            @SuppressLint("DefaultLocale") val hms: String =
                String.format(
                    "%01dh : %02dm : %02ds",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )

            textView.text = " $hms"
        }

        /**
         * At zero it shows the expired text and notifies the listener through the same
         * onSubExpired callback that a tap uses.
         */
        override fun onFinish() {

            textView.text = textView.context.getString(com.dornerio.tbapp.resource_module.R.string.subscription_expired)
            model.goalSubExpiryDataModel?.let {
                listener.onSubExpired(it)
            }
        }
    }
}
