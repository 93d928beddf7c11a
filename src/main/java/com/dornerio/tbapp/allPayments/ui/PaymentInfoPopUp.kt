/*
 * Shows a payment option's info (title and subtitle) as text views in a PopupWindow below an
 * anchor. While the pop-up is open, a lifecycle observer closes it on ON_DESTROY. The window's
 * dismiss listener removes that observer again. showAt closes any earlier pop-up first, so at most
 * one is open.
 */
package com.dornerio.tbapp.allPayments.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dornerio.tbapp.models.payment.PaymentUiInfo

/**
 * The small pop-up beside a payment option's info icon: the info's title and text. It closes on
 * an outside tap and when the given lifecycle is destroyed.
 */
class PaymentInfoPopUp(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val info: PaymentUiInfo
) {
    /**
     * Null while no pop-up is shown.
     */
    private var popupWindow: PopupWindow? = null

    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) dismiss()
    }

    /** Shows the pop-up below the anchor. */
    fun showAt(anchor: View) {
        // Closing the old window runs its dismiss listener, which removes the observer before it
        // is added again below.
        dismiss()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 12dp in pixels; at a density of 2.0 this is 24.
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // A null title or subtitle is skipped; if both are null, only an empty padded box
            // shows.
            info.title?.let { addView(TextView(context).apply { text = it }) }
            info.subtitle?.let { addView(TextView(context).apply { text = it }) }
        }
        popupWindow = PopupWindow(
            content,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // The window is focusable, so a tap outside it closes it.
            isOutsideTouchable = true
            setOnDismissListener { lifecycle.removeObserver(observer) }
            showAsDropDown(anchor)
        }
        // Added after the window is shown and removed by the dismiss listener.
        lifecycle.addObserver(observer)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        // Nulling the field makes a later call do nothing.
        popupWindow = null
    }
}
