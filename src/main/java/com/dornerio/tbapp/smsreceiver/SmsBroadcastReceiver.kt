/*
 * Listens for one SMS through the Play services SMS Retriever API and reports the result to a
 * SmsReceiverCallback. startSmsRetriever must be called first: it stores the callback and starts
 * the retriever. Only after that task succeeds does it register this same object for the
 * retrieved-SMS broadcast. onReceive reads the status from the broadcast extras and passes either
 * the message text or a timeout to the stored callback.
 */
package com.dornerio.tbapp.smsreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import smscallback.SmsReceiverCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Set only through startSmsRetriever, so onReceive has no callback to notify until that method
     * has run.
     */
    var callback: SmsReceiverCallback? = null
        private set

    fun startSmsRetriever(context: Context, action: SmsReceiverCallback) {
        callback = action
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        val client = SmsRetriever.getClient(context)
        client.startSmsRetriever()
            .addOnSuccessListener {
                // The SEND_PERMISSION argument means only senders that hold that permission can
                // deliver to this receiver. With a null handler, onReceive runs on the main
                // thread.
                context.registerReceiver(this, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            }
            .addOnFailureListener {
                callback?.onRetrieverFailed();
            }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
                val statusCode: Int? = smsStatus?.getStatusCode()
                // Status codes other than SUCCESS and TIMEOUT fall through with no callback. A
                // SUCCESS that carries no message text is also dropped without a callback.
                when (statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Full text of the retrieved SMS
                        val details =
                            extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                        details?.let {
                            callback?.onSmsReceived(it)
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        callback?.onRetrieverFailed();
                    }
                }
            }
        }
    }
}
