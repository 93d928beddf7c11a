/*
 * Shows a coupon-entry dialog that sends the typed code to CouponRepo off the main thread and
 * reports the outcome to TbPassBottomSheetViewModel. A success goes to applyCouponCode and a
 * mapped error goes to onCouponFailed. The button click is wired in onCreate once the layout
 * exists, and it starts applyCoupon. The request's subscription is held in a CompositeDisposable
 * that dismiss clears.
 */
package app.pass.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.repo.repositories.CouponRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CouponCodeDialog(context : Context, private val viewModel : TbPassBottomSheetViewModel, private val _for: String, private val itemType: String, private val itemId: String) : Dialog(context){

    private lateinit var repo : CouponRepo
    private var couponCode : String = ""

    private fun onCouponResponse(couponCode: String, response: CouponCodeResponse) {

        showResponse(response, couponCode)
    }

    private fun onCouponError(couponCode: String, error: Throwable) {
        // repo is assigned in applyCoupon before subscribing, so it is set by the time an error
        // arrives. When mapCouponError yields null, the view model is not notified at all.
        val errorState: Throwable? = repo.mapCouponError(error)
        if (errorState != null) showError(errorState, couponCode)

    }


    private fun setupListeners(){
        findViewById<MaterialButton>(R.id.coupon_code_button).setOnClickListener { view -> onButtonClick(view) }
    }

    private fun onButtonClick(view: View){
        applyCoupon()
    }

    private fun showError(errorState: Throwable, couponCode: String) {
        viewModel.onCouponFailed(errorState, couponCode)
    }

    private fun showResponse(response: CouponCodeResponse, couponCode: String) {
        viewModel.applyCouponCode(response, couponCode)
    }


    private val disposables = CompositeDisposable()

    /**
     * The subscription is kept, so dismissing the dialog cancels a request still in flight.
     */
    @SuppressLint("CheckResult")
    fun applyCoupon(){

        repo = CouponRepo()
        // Nothing in this class assigns the private couponCode field, so it stays empty and the
        // code is read from the edit text with every space removed, e.g. "AB 12 C" becomes
        // "AB12C".
        val couponCode = if (TextUtils.isEmpty(this.couponCode)) {
            findViewById<AppCompatEditText>(R.id.redeem_coupon_code_et).text.toString().replace(" ", "")
        }else {
            this.couponCode
        }


        val single = repo.applyCoupon(couponCode, _for, itemType, itemId)

        // A null Single from the repo means nothing is subscribed. Otherwise the request runs on
        // the io scheduler and both callbacks run on the main thread.
        single?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response -> onCouponResponse(couponCode, response) },
                { error -> onCouponError(couponCode, error) }
            )?.let { disposables.add(it) }
    }

    override fun dismiss() {
        // clear disposes a pending request but leaves the container usable, so the dialog can be
        // shown again and apply another coupon.
        disposables.clear()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before setupListeners, because findViewById looks up the button
        // inside it.
        setContentView(R.layout.dilaog_coupon_code)



        setupListeners()
    }
}
