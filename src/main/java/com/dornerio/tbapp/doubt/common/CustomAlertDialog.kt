/*
 * Shows a title-less dialog on a transparent window background, filled from a
 * CustomAlertDialogExtras once it is created. The negative button only dismisses it. The positive
 * button calls the DialogListener's onConfirm and does not dismiss on its own, so closing it is up
 * to the listener. The extras can travel in a Parcel, written and read as four strings in the same
 * order.
 */
package com.dornerio.tbapp.doubt.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.annotation.Keep
import com.dornerio.tbapp.doubt.R
import kotlinx.android.synthetic.main.custom_alert_dialog.*

class CustomAlertDialog(
    context: Context,
    private val extras: CustomAlertDialogExtras,
    private val listener: DialogListener,
) : Dialog(context) {

    // Refers to this dialog itself and is assigned in init. The negative click dismisses through
    // it.
    lateinit var dialog: Dialog

    // requestWindowFeature has to run before any content is set, and content is only set later in
    // onCreate, so it sits in init.
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog = this
    }

    // The views come from synthetic layout accessors, so bindContent and bindClickListeners only
    // work after setContentView has run here.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_alert_dialog)
        bindContent()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        negative_button_tv.setOnClickListener(this::onNegativeClick)
        positive_button_btn.setOnClickListener(this::onPositiveClick)
    }

    private fun onNegativeClick(view: View) {
        dialog.dismiss()
    }

    private fun onPositiveClick(view: View) {
        listener.onConfirm()
    }

    private fun bindContent() {
        title_tv.text = extras.title
        description_tv.text = extras.description
        positive_button_btn.text = extras.positiveButton
        negative_button_tv.text = extras.negativeButton
    }

    @Keep
    data class CustomAlertDialogExtras (
        var title: String = "",
        var description: String = "",
        var positiveButton: String = "",
        var negativeButton: String = ""
    ): Parcelable {
        /**
         * Reads the four strings in the same order writeToParcel writes them. The !! throws on a
         * null entry.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(positiveButton)
            parcel.writeString(negativeButton)
        }

        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomAlertDialogExtras> {
            override fun createFromParcel(parcel: Parcel): CustomAlertDialogExtras {
                return CustomAlertDialogExtras(parcel)
            }

            override fun newArray(size: Int): Array<CustomAlertDialogExtras?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface DialogListener {
        fun onConfirm()
    }
}
