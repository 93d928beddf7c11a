package com.dornerio.tbapp.allPayments.fragment

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The blocking progress shown while the payment screen works through its loading steps: it shows
 * while the step list is not empty and is dismissed by its screen, or when the screen's lifecycle
 * ends.
 */
class PaymentLoadingDialog private constructor(
    context: Context,
    lifecycle: Lifecycle
) : Dialog(context), DefaultLifecycleObserver {

    init {
        setCancelable(false)
        setContentView(ProgressBar(context))
        lifecycle.addObserver(this)
    }

    /** Shows the dialog for the steps still running. */
    fun updateLoadingState(steps: List<String>) {
        if (steps.isNotEmpty() && !isShowing) {
            show()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    class Factory {
        fun create(context: Context, lifecycle: Lifecycle): PaymentLoadingDialog =
            PaymentLoadingDialog(context, lifecycle)
    }

    companion object {
        val factory = Factory()
    }
}
