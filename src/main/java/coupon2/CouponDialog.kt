/*
 * Shows a dialog where the user enters a coupon code and applies it to the item given by _for,
 * itemType and itemId. onCreate inflates the binding and wires the apply button. A click strips
 * spaces from the entered text and starts a repository request on the IO scheduler. The outcome
 * comes back on the main thread as a CouponEvent on the default EventBus and as a RequestResult in
 * result; on success the code is also saved to AppPreferences. Dismissing the dialog clears any
 * pending subscription.
 */
package coupon2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepo
import app.coupon.CouponEvent
import app.payment.binding.CouponCodeDialogBinding
import de.greenrobot.event.EventBus
import app.goalstate.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.toast.SingleLiveEvent

class CouponDialog(
    context: Context,
    private val _for: String,
    private val itemType: String,
    private val itemId: String
) : Dialog(context) {

    private lateinit var binding: CouponCodeDialogBinding

    private val couponLiveData = MutableLiveData<Any>()

    val result = SingleLiveEvent<RequestResult<Any>>()

    private lateinit var repository: CouponRepo

    private val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    private fun applyCoupon(couponCode: String) {

        // A new repository is created on each apply click; this is the only place the lateinit
        // field is set.
        repository = CouponRepo()

        repository.applyCoupon(
            couponCode,
            _for,
            itemType,
            itemId
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // The response is stamped with the code that was sent, so receivers of both the
                // event and result can read it.
                it.couponCode = couponCode
                AppPreferences.setCouponCode(couponCode)
                EventBus.getDefault().post(CouponEvent(it, "coupon_applied"))
                result.value = RequestResult.Success<Any>(it)
            }, {
                EventBus.getDefault().post(CouponEvent(it, "coupon_failed"))
                result.value = RequestResult.Error<Any>(it)
            })?.let { disposables.add(it) }
    }

    private fun setupClickListener() {
        binding.applyButton.setOnClickListener {
            // Only space characters are removed, e.g. "AB 12 C" becomes "AB12C"; an empty field
            // still sends a request.
            val couponCode = binding.couponEditText.text.toString().replace(" ", "")
            applyCoupon(couponCode)
        }
    }

    override fun dismiss() {
        // Clearing disposes in-flight requests, so their callbacks no longer post events or set
        // result after dismissal. clear, unlike dispose, keeps the container usable if the dialog
        // is shown again.
        disposables.clear()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponCodeDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Must come after inflation, because it reads the lateinit binding.
        setupClickListener()
    }
}
