/*
 * Hosts OrderSummaryFragment. It inflates the order-summary layout through data binding, then on
 * first creation places the fragment in the container with the intent's extras. On recreation the
 * fragment manager restores the existing fragment, so no second copy is added.
 */
package com.dornerio.tbapp.orderSummary

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.payment.binding.BaseFrameBinding2
import app.payment.orders.OrderSummaryFragment

import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.payment.R

class OrderSummaryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the activity was started without extras, and it is passed on as is.
        val bundle = this.intent.extras
        val binding: BaseFrameBinding2 =
            DataBindingUtil.setContentView(this, R.layout.activity_order_summary)
        setBinding(binding)

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, OrderSummaryFragment.newInstance(bundle))
                .commit()
        }
    }

    fun setBinding(binding: BaseFrameBinding2) {
    }
}
